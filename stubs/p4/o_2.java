// Stand-in for BouncyCastle's ASN1Sequence, under the obfuscated name p4.o_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package p4;

public class o_2 {
}
