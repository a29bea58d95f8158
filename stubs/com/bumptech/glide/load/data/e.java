// Stand-in for Glide's DataFetcher, under the obfuscated name com.bumptech.glide.load.data.e that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package com.bumptech.glide.load.data;

public interface e {
}
