// Stand-in for iText 5's ICC_Profile, under the obfuscated name B3.K that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class K {

    public static void b(byte[] data) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
