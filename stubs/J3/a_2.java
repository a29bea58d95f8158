// Stand-in for iText 5's PdfVersionImp, under the obfuscated name J3.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package J3;

public class a_2 {

    public boolean a, b;
    public char c, e;
    public B3.M0_2 d;
}
