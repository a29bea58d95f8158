// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the RC4 transform StreamDecoder hands a chunk to.
package transform;

public interface BlockTransform {

    void transform(int offset, int length, byte[] input, byte[] output);
}
