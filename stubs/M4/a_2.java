// Stand-in for BouncyCastle's CBCBlockCipher, under the obfuscated name M4.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package M4;

public class a_2 {

    public K4.a_2 e;

    public a_2(K4.a_2 engine) {
    }

    public final void a(boolean forEncryption, org.bouncycastle.crypto.params.KeyParameter key) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final int b(int inputOffset, int outputOffset, byte[] input, byte[] output) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
