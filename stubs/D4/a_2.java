// Stand-in for BouncyCastle's signer, under the obfuscated name D4.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package D4;

public class a_2 {
}
