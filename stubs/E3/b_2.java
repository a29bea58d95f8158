// Stand-in for iText 5's IV generator, under the obfuscated name E3.b_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package E3;

public class b_2 {

    public static byte[] a(int length) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
