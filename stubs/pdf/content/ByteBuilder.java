// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: iText's ByteBuffer under the member names LiteralStringEscaper calls.
package pdf.content;

import com.itextpdf.text.pdf.ByteBuffer;

public class ByteBuilder extends ByteBuffer {

    public final void appendByte(int value) {
        append_i(value);
    }

    public final void appendBytes(byte[] value) {
        append(value);
    }
}
