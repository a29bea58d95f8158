// Stand-in for the XMP library's XMPMetaFactory, under the obfuscated name M3.c_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package M3;

public class c_2 {

    public static N3.f_2 a(byte[] packet) throws com.itextpdf.xmp.XMPException {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static void b(N3.f_2 meta, java.io.OutputStream stream, P3.d_2 options) throws com.itextpdf.xmp.XMPException {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
