// Stand-in for an androidx helper built from a Context, under the obfuscated name H2.e that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package H2;

public class e {

    public e(android.content.Context context, int kind) {
    }
}
