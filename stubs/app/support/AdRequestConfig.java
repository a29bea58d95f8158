// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: iText's AES cipher under the name and member StreamDecoder uses (the other
// callers of this obfuscated name mean the ad request builder and are pointed at AdRequest.Builder).
package app.support;

import com.itextpdf.text.pdf.crypto.AESCipher;

public class AdRequestConfig extends AESCipher {

    public AdRequestConfig(boolean forEncryption, byte[] key, byte[] iv) {
        super(forEncryption, key, iv);
    }

    public final byte[] process(byte[] data, int offset, int length) {
        return update(data, offset, length);
    }
}
