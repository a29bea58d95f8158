// Stand-in for iText 5's PdfBoolean, under the obfuscated name B3.e0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class e0_2 extends B3.Q0_2 {

    public static B3.e0_2 j;
}
