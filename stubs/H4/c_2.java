// Stand-in for BouncyCastle's CMSException, under the obfuscated name H4.c_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package H4;

public class c_2 extends Exception {

    public c_2(String message, Exception cause) {
        super(message, cause);
    }
}
