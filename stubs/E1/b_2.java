// Stand-in for Glide's asset URI loader, under the obfuscated name E1.b_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package E1;

public class b_2 implements E1.t_2 {

    public b_2(android.content.res.AssetManager assetManager, int kind, E1.a_2 factory) {
    }
}
