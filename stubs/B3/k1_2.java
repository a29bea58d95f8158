// Stand-in for iText 5's PdfString, under the obfuscated name B3.k1_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class k1_2 extends B3.Q0_2 {

    public String i;
    public boolean m;

    public k1_2() {
    }

    public k1_2(String value) {
    }

    public k1_2(String value, String encoding) {
    }

    public final String y() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
