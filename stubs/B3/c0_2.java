// Stand-in for iText 5's PdfArray, under the obfuscated name B3.c0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class c0_2 extends B3.Q0_2 {

    public java.util.ArrayList i;

    public c0_2() {
    }

    public final void x(B3.Q0_2 value) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final B3.p0_2 A(int index) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
