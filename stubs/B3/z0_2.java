// Stand-in for iText 5's PdfEncryption, under the obfuscated name B3.z0_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class z0_2 {

    public boolean q;
    public int k;
    public long i;
    public byte[] a, d, e, f, g, h, j;
    public java.security.MessageDigest o;

    public z0_2() {
    }

    public final void k(int mode, int length) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static byte[] c() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static byte[] j(byte[] password) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final byte[] b(byte[] user, byte[] owner) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final void m(byte[] documentId, byte[] user, byte[] owner, long permissions) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final void n() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
