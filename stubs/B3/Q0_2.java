// Stand-in for iText 5's PdfObject, under the obfuscated name B3.Q0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class Q0_2 {

    public int g;
    public B3.J0_2 h_2;

    public final boolean q() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final boolean t() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
