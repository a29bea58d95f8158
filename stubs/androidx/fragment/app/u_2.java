// Stand-in for androidx.fragment's FragmentHostCallback, under the obfuscated name androidx.fragment.app.u_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package androidx.fragment.app;

public class u_2 {

    public androidx.fragment.app.u_2 j;
    public Object n;
}
