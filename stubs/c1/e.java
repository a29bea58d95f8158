// Stand-in for androidx.core's font provider query wrapper, under the obfuscated name c1.e that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package c1;

public interface e {

    android.database.Cursor e(android.net.Uri uri, String[] projection, String[] queryArgs);

    void close();
}
