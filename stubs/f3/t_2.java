// Stand-in for material's SwipeDismissBehavior.OnDismissListener, under the obfuscated name f3.t_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package f3;

public interface t_2 {

    void j(android.view.View view);
}
