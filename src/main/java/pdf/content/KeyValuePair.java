/*
 * Holds a PDF name key and its value in two final fields set once at construction.
 */
package pdf.content;

import com.itextpdf.text.pdf.PdfName;

public final class KeyValuePair {
    public final PdfName key;
    public final PdfValue value;

    public KeyValuePair(
            PdfName key,
            PdfValue value) {
        this.key = key;
        this.value = value;
    }
}
