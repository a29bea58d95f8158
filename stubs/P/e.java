// Stand-in for androidx.core's ContentInfoCompat.Compat, under the obfuscated name P.e that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package P;

public interface e {

    android.content.ClipData a();

    android.view.ContentInfo m();

    int i();

    int n();
}
