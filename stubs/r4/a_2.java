// Stand-in for BouncyCastle's CMS object identifiers, under the obfuscated name r4.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package r4;

public class a_2 {

    public static r4.a_2 e;
    public Object f;
}
