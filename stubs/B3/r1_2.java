// Stand-in for iText 5's PdfWriter, under the obfuscated name B3.r1_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class r1_2 {

    public static B3.M0_2 a0, Y, Z, b0, c0, d0;
    public boolean g;
    public boolean J;
    public int K;

    public static void w(B3.i1_2 writer, int key, Object value) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final void a() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
