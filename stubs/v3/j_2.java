// Stand-in for iText 5's ExceptionConverter, under the obfuscated name v3.j_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package v3;

public class j_2 extends RuntimeException {

    public j_2(Exception cause) {
        super(cause);
    }
}
