// Stand-in for androidx.core's AccessibilityViewCommand, under the obfuscated name Q.w_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package Q;

public interface w_2 {

    boolean d(android.view.View view);
}
