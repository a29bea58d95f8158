// Stand-in for iText 5's form field merger, under the obfuscated name B3.C0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class C0_2 {

    public static void K(B3.p0_2 resources, B3.p0_2 template, B3.i1_2 writer) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
