// Stand-in for iText 5's PdfName, under the obfuscated name B3.M0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class M0_2 extends B3.Q0_2 {

    public static B3.M0_2 n, Z0, C1, Z1, K, a2, i1, Q5, e3, S4, z5, a6, b6, H0, G5, f3, r2, g1, s3, r3, G0, x3_3, Z3, v3, D, n2, S3, c3, Z2, x5, V5, F0, w1, Q0, T2, S2, O4, A3, P0;

    public M0_2(String name, boolean lengthChecked) {
    }

    public final int x(B3.M0_2 other) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
