// Stand-in for iText 5's MessageLocalization, under the obfuscated name x3.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package x3;

public class a_2 {

    public static String b(String key) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static String b(String key, Object value) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
