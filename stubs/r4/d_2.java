// Stand-in for BouncyCastle's CMS SignedData, under the obfuscated name r4.d_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package r4;

public class d_2 {

    public r4.l_2 g;
    public org.bouncycastle.asn1.ASN1Set h;
    public r4.c_2 i;

    public static r4.d_2 k(org.bouncycastle.asn1.ASN1Sequence sequence) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
