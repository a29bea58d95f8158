// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: a form field, with the parent field it hangs under.
package pdf.content;

public class AnnotationItem extends ContentItem {

    public AnnotationItem parent;
}
