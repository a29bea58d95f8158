// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the loader of a document's form fields.
package pdf.content;

public class ObjectLoader {

    public final PdfReader reader;
    public final DocumentWriter writer;

    public ObjectLoader(PdfReader reader, DocumentWriter writer) {
        this.reader = reader;
        this.writer = writer;
    }
}
