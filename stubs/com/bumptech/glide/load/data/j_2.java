// Stand-in for Glide's asset path fetcher, under the obfuscated name com.bumptech.glide.load.data.j_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package com.bumptech.glide.load.data;

public class j_2 implements com.bumptech.glide.load.data.DataFetcher {

    public j_2(android.content.res.AssetManager assetManager, String path, int kind) {
    }

    @Override
    public void loadData(com.bumptech.glide.Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback callback) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    @Override
    public void cleanup() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    @Override
    public void cancel() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    @Override
    public Class getDataClass() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
