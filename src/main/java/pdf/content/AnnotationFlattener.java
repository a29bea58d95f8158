/*
 * Adds annotations and form fields to page annotation lists and writes each object through the
 * document writer, acting as a page view holder for one page context. processAnnotations takes one
 * item, or for a parentless form field the items DocumentWriter.collectChildren gathers, and walks
 * them in order. For each item it registers templates and top-level fields, appends annotation
 * references to the current page's ANNOTS entry, remaps the rectangle on rotated pages, then marks
 * and writes unwritten items. The used flag on each item keeps templates, remapping and writing
 * from happening twice.
 */
package pdf.content;

import base.Bounds;

import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class AnnotationFlattener
        extends PageViewHolder {
    public final PageContext owner;
    /**
     * Taken from owner.resources once in the constructor and returned by getResources.
     */
    public final PageResources resources;

    public AnnotationFlattener(
            DocumentWriter writer,
            PageContext owner) {
        super(writer);
        this.owner = owner;
        resources = owner.resources;
    }

    @Override
    public PageViewHolder copy() {
        // Builds a fresh holder over the same writer and owner, so the copy takes owner.resources
        // as it stands at copy time.
        return new AnnotationFlattener((DocumentWriter) writer,
                owner);
    }

    @Override
    public PageResources getResources() {
        return resources;
    }

    @Override
    public void processAnnotations(ContentItem item) {
        DocumentWriter writer = (DocumentWriter) this.writer;
        ObjectTable parent = owner.page;
        try {
            List<ContentItem> annotations =
                    new ArrayList<>();
            if (item.form) {
                // The object loader is created lazily on the first form item and kept on the
                // writer for later calls.
                if (writer.objectLoader == null)
                    writer.objectLoader =
                            new ObjectLoader(
                                    writer.reader,
                                    writer);
                AnnotationItem field = (AnnotationItem) item;
                // a field that already has a parent is not added again
                if (field.parent != null)
                    return;
                // Collects the items to process for this field into the list, in the order the
                // loop then handles them.
                DocumentWriter.collectChildren(
                        field,
                        annotations);
            } else
                annotations.add(item);
            // the target page carries over to the following items
            ObjectTable dict = parent;
            for (ContentItem subAnnotation : annotations) {
                PdfReader reader = writer.reader;
                if (subAnnotation.pageNumber > 0)
                    dict = reader.getPage(subAnnotation.pageNumber);
                if (subAnnotation.form) {
                    // Templates are merged only while the item is unwritten, so an item listed
                    // twice contributes them once.
                    if (!subAnnotation.used) {
                        HashSet templates = subAnnotation.templates;
                        if (templates != null)
                            writer.templates.addAll(
                                    templates);
                    }
                    AnnotationItem field = (AnnotationItem) subAnnotation;
                    // Only parentless fields are passed to addField.
                    if (field.parent == null)
                        writer.addField(field.getReference());
                }
                if (subAnnotation.annotation) {
                    // Looks up the page's ANNOTS entry; the local named resources below holds that
                    // container, not the field of the same name.
                    PdfObject xw = PdfReader.resolve(
                            dict.get(
                                    PdfName.ANNOTS),
                            dict);
                    PdfDictionary resources;
                    if (xw != null && xw.isDictionary())
                        resources = (PdfDictionary) xw;
                    else {
                        resources = new PdfDictionary();
                        dict.put(PdfName.ANNOTS, resources);
                        writer.markUsed(dict);
                    }
                    resources.add(subAnnotation.getReference());
                    writer.markUsed(resources);
                    // The rectangle is remapped only before the item is first written, so it is
                    // never rotated twice.
                    if (!subAnnotation.used) {
                        PdfName keyAp = PdfName.RECT;
                        Rectangle ap = (Rectangle) subAnnotation.get(keyAp);
                        if (ap != null) {
                            float x1 = ap.bottom;
                            float y1 = ap.right;
                            float x2 = ap.top;
                            float y2 = ap.left;
                            // An all-zero rectangle is left as is.
                            if (y2 == 0f && y1 == 0f && x2 == 0f && x1 == 0f)
                                ;
                            else {
                                // map the rectangle onto the rotated page
                                int rotation = PdfReader.getRotation(dict);
                                Bounds mb = PdfReader.getPageSize(dict);
                                Rectangle r;
                                // Example for 90: page top 792, rectangle bottom 100, top 200,
                                // right 300, left 50 gives Rectangle(592, 300, 692, 50, 0). Any
                                // rotation other than 90, 180 or 270 leaves the rectangle
                                // unchanged.
                                switch (rotation) {
                                    case 90:
                                        r = new Rectangle(
                                                mb.top - x2, ap.right,
                                                mb.top - x1, ap.left, 0);
                                        subAnnotation.put(keyAp, r);
                                        break;
                                    case 180:
                                        r = new Rectangle(
                                                mb.right - y2, mb.top - x1,
                                                mb.right - y1, mb.top - x2, 0);
                                        subAnnotation.put(keyAp, r);
                                        break;
                                    case 270:
                                        r = new Rectangle(
                                                ap.bottom, mb.right - y2,
                                                ap.top, mb.right - y1, 0);
                                        subAnnotation.put(keyAp, r);
                                        break;
                                }
                            }
                        }
                    }
                }
                // Marking the item used before writing means a duplicate later in the list, or a
                // later call with the same item, skips every used-guarded step.
                if (!subAnnotation.used) {
                    subAnnotation.setUsed();
                    writer.writeObject(subAnnotation,
                            subAnnotation.getReference());
                }
            }
        } catch (IOException exc) {
            // Any IOException from the loop is rethrown wrapped in iText's unchecked
            // ExceptionConverter.
            throw new ExceptionConverter(exc);
        }
    }
}
