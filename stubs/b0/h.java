// Stand-in for androidx emoji2's TextView helper, under the obfuscated name b0.h that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package b0;

public class h {

    public h(android.widget.TextView view) {
    }
}
