// Stand-in for androidx.core's OnApplyWindowInsetsListener, under the obfuscated name P.p that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package P;

public interface p {

    P.t0_2 p(android.view.View view, P.t0_2 insets);
}
