// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the content stream of one stamped page.
package pdf.content;

public abstract class PageViewHolder {

    public final Object writer;

    public PageViewHolder(DocumentWriter writer) {
        this.writer = writer;
    }

    public abstract PageViewHolder copy();

    public abstract PageResources getResources();

    public abstract void processAnnotations(ContentItem item);
}
