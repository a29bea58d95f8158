// Stand-in for androidx.core's WindowInsetsCompat implementation, under the obfuscated name P.r0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package P;

public class r0_2 {

    public final boolean m() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
