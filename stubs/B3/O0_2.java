// Stand-in for iText 5's PdfNumber, under the obfuscated name B3.O0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class O0_2 extends B3.Q0_2 {

    public O0_2(String text) {
    }
}
