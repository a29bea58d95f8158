// Stand-in for iText 5's PdfDocument, under the obfuscated name B3.u0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class u0_2 {

    public java.util.HashMap O;
    public java.util.HashMap P;
    public boolean g;

    public final void t(B3.i1_2 writer) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
