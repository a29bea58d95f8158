// Stand-in for iText 5's LoggerFactory, under the obfuscated name A3.b_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package A3;

public class b_2 {

    public static A3.b_2 b;
    public com.itextpdf.text.log.Logger a;
}
