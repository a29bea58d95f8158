// Stand-in for iText 5's DocumentException, under the obfuscated name v3.h that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package v3;

public class h extends Exception {

    public h(String message) {
        super(message);
    }
}
