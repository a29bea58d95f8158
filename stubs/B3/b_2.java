// Stand-in for iText 5's AcroFields, under the obfuscated name B3.b_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class b_2 {

    public Object c;
}
