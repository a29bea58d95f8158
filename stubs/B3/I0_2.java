// Stand-in for iText 5's PdfIndirectObject, under the obfuscated name B3.I0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class I0_2 {

    public final B3.J0_2 a() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
