// Stand-in for iText 5's PRTokeniser, under the obfuscated name B3.W_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class W_2 {

    public int c;
    public String d;
    public boolean g;

    public final boolean f() throws java.io.IOException {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
