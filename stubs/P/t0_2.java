// Stand-in for androidx.core's WindowInsetsCompat, under the obfuscated name P.t0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package P;

public class t0_2 {

    public P.r0_2 a;

    public final int d() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
