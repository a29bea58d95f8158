// Stand-in for Glide's ModelLoaderFactory, under the obfuscated name E1.u_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package E1;

public interface u_2 {

    com.bumptech.glide.load.model.ModelLoader c(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory);
}
