// Stand-in for Glide's asset fetcher factory, under the obfuscated name E1.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package E1;

public interface a_2 {

    com.bumptech.glide.load.data.DataFetcher j(android.content.res.AssetManager assetManager, String path);
}
