// Stand-in for BouncyCastle's KeyParameter, under the obfuscated name O4.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package O4;

public class a_2 {

    public a_2(byte[] key) {
    }
}
