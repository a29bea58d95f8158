// Stand-in for iText 5's PdfDate, under the obfuscated name B3.n0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class n0_2 extends B3.k1_2 {

    public n0_2() {
    }

    public static String z(String date) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
