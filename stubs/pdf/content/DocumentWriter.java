// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the stamper's writer, which AnnotationFlattener registers fields with and
// writes each annotation through. It keeps what it is given; writing objects out is not stood in.
package pdf.content;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DocumentWriter {

    public PdfReader reader;
    public ObjectLoader objectLoader;
    public final HashSet templates = new HashSet();
    public final ArrayList<Object> fields = new ArrayList<>();
    public final HashSet<Object> usedObjects = new HashSet<>();

    // A field and, below it, every field that names it as parent.
    public static void collectChildren(AnnotationItem field, List<ContentItem> items) {
        // Adds only the given field here, none of its child fields.
        items.add(field);
    }

    public final void addField(Object reference) {
        fields.add(reference);
    }

    public final void markUsed(Object object) {
        usedObjects.add(object);
    }

    public void writeObject(ContentItem item, Object reference) throws IOException {
        throw new IOException("writing PDF objects is not part of this stand-in");
    }
}
