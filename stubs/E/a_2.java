// Stand-in for androidx's focus runnable, under the obfuscated name E.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package E;

public class a_2 implements Runnable {

    public a_2(android.view.View view, int kind) {
    }

    public final void run() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
