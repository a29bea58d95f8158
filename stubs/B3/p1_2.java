// Stand-in for iText 5's PdfBody, under the obfuscated name B3.p1_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class p1_2 {

    public final B3.I0_2 a(B3.Q0_2 object, int number, int generation, boolean inObjStm) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final int d() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final B3.J0_2 e() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final int f() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
