// Stand-in for a helper of iText and BouncyCastle roles, under the obfuscated name n4.k_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package n4;

public class k_2 {

    public static B3.p0_2 a0(java.util.HashMap entries, B3.i1_2 writer) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static void B(B3.p0_2 tree, java.util.HashMap entries, Object parent) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static Object c(org.bouncycastle.asn1.ASN1Set certificates, D4.a_2 signer, A1.p provider) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
