// Stand-in for iText 5's PdfLiteral, under the obfuscated name B3.L0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class L0_2 extends B3.Q0_2 {

    public L0_2(String text, int type) {
    }
}
