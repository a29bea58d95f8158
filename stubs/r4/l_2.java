// Stand-in for BouncyCastle's CMS digest algorithms, under the obfuscated name r4.l_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package r4;

public class l_2 {
}
