// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: a PDF dictionary of keys to objects.
package pdf.content;

import com.itextpdf.text.pdf.PdfName;

import java.util.HashMap;

public class ObjectTable {

    public final HashMap<PdfName, Object> entries = new HashMap<>();

    public final Object get(PdfName key) {
        return entries.get(key);
    }

    /**
     * A null value is stored, where iText's PdfDictionary removes the key.
     */
    public final void put(PdfName key, Object value) {
        entries.put(key, value);
    }
}
