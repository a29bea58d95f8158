// Stand-in for iText 5's PdfIndirectReference, under the obfuscated name B3.J0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class J0_2 extends B3.Q0_2 {

    public int i;
    public int j;
}
