// Stand-in for androidx.coordinatorlayout's CoordinatorLayout.LayoutParams, under the obfuscated name C.d_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package C;

public class d_2 extends android.view.ViewGroup.LayoutParams {

    public Object a;

    public d_2(int width, int height) {
        super(width, height);
    }
}
