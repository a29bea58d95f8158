// Stand-in for BouncyCastle's AESEngine, under the obfuscated name K4.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package K4;

public class a_2 {

    public a_2() {
    }

    public final int c() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
