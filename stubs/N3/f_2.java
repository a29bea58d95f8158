// Stand-in for the XMP library's XMPMeta, under the obfuscated name N3.f_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package N3;

public class f_2 {

    public final void b(String value, String namespace, String property) throws com.itextpdf.xmp.XMPException {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
