// Stand-in for Glide's wrapping model loader, under the obfuscated name F1.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package F1;

public class a_2 implements E1.t_2 {

    public a_2(E1.u_2 factory) {
    }
}
