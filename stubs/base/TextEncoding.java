// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the ISO-8859-1 string-to-bytes helper that LiteralStringEscaper calls.
package base;

import com.itextpdf.text.DocWriter;

public final class TextEncoding {

    private TextEncoding() {
    }

    public static byte[] getBytes(String text) {
        return DocWriter.getISOBytes(text);
    }
}
