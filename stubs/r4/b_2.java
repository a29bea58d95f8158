// Stand-in for BouncyCastle's CMS ContentInfo, under the obfuscated name r4.b_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package r4;

public class b_2 {

    public Object g;

    public static r4.b_2 k(Object object) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
