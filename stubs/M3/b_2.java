// Stand-in for the XMP library's XMPException, under the obfuscated name M3.b_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package M3;

public class b_2 extends Exception {

    public b_2(String message) {
        super(message);
    }
}
