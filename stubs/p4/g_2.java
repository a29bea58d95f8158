// Stand-in for BouncyCastle's ASN1InputStream, under the obfuscated name p4.g_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package p4;

public class g_2 {

    public g_2(byte[] data) {
    }

    public final Object l() throws java.io.IOException {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
