// Stand-in for iText 5's PdfStamperImp, under the obfuscated name B3.i1_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class i1_2 extends B3.r1_2 {

    public boolean k0, l0, p0;
    public java.util.HashSet o0;
    public B3.d1_2 h0;
    public J3.a_2 q;
    public B3.b_2 m0;
    public B3.u0_2 h;
    public java.util.HashSet M;
    public B3.p0_2 O;
    public B3.p1_2 k;
    public byte[] r;
    public B3.z0_2 t;
    public java.util.HashMap r0, g0, j0;
    public B3.M_2 i0;
    public int[] n0;
    public com.itextpdf.text.log.Logger s0;
    public int q0;

    public i1_2(B3.u0_2 document, java.io.OutputStream stream) {
    }

    public final void R(B3.Q0_2 object) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final B3.I0_2 r(B3.Q0_2 object) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final B3.I0_2 t(B3.Q0_2 object) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final void n() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final void y() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final void N(B3.J0_2 info, int skipInfo) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static B3.c0_2 P(B3.p0_2 tree) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
