// Stand-in for iText 5's PdfDictionary, under the obfuscated name B3.p0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class p0_2 extends B3.Q0_2 {

    public java.util.HashMap i;

    public p0_2() {
    }

    public p0_2(B3.M0_2 type) {
    }

    public final B3.Q0_2 x(B3.M0_2 key) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final void G(B3.M0_2 key, B3.Q0_2 value) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final B3.p0_2 A(B3.M0_2 key) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final B3.k1_2 D(B3.M0_2 key) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final B3.Q0_2 z(B3.M0_2 key) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final B3.c0_2 y(B3.M0_2 key) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final B3.Q0_2 E(B3.M0_2 key) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
