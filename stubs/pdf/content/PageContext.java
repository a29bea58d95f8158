// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the page being stamped that AnnotationFlattener belongs to.
package pdf.content;

public class PageContext {

    public PageResources resources;
    public ObjectTable page;
}
