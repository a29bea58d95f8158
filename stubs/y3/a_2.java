// Stand-in for iText 5's BadPasswordException, under the obfuscated name y3.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package y3;

public class a_2 extends java.io.IOException {

    public a_2(String message) {
        super(message);
    }
}
