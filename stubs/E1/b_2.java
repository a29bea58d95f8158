// Stand-in for Glide's asset URI loader, under the obfuscated name E1.b_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package E1;

public class b_2 implements com.bumptech.glide.load.model.ModelLoader {

    public b_2(android.content.res.AssetManager assetManager, int kind, E1.a_2 factory) {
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
