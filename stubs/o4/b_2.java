// Stand-in for a precondition helper, under the obfuscated name o4.b_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package o4;

public class b_2 {

    public static Object j(Object value, String message) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
