// Stand-in for iText 5's PdfTemplate, under the obfuscated name B3.n1_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class n1_2 {

    public final Object G0() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
