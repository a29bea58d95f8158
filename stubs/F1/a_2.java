// Stand-in for Glide's wrapping model loader, under the obfuscated name F1.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package F1;

public class a_2 implements com.bumptech.glide.load.model.ModelLoader {

    public a_2(E1.u_2 factory) {
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader.LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    @Override
    public boolean handles(Object model) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
