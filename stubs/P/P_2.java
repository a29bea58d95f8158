// Stand-in for androidx.core's ViewCompat, under the obfuscated name P.P_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package P;

public class P_2 {

    public static java.util.WeakHashMap a;

    public static void k(android.view.View view, int offset) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
