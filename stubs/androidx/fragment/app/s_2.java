// Stand-in for androidx.fragment's Fragment, under the obfuscated name androidx.fragment.app.s_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package androidx.fragment.app;

public class s_2 {

    public androidx.fragment.app.u_2 x;

    public final androidx.fragment.app.u_2 M() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
