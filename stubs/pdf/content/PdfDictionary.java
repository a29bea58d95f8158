// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the PDF array AnnotationFlattener gathers annotation references in.
package pdf.content;

import com.itextpdf.text.pdf.PdfObject;

import java.util.ArrayList;

public class PdfDictionary extends PdfObject {

    public final ArrayList<Object> items = new ArrayList<>();

    public PdfDictionary() {
        super(ARRAY);
    }

    public final void add(Object item) {
        items.add(item);
    }
}
