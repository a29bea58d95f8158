// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: an annotation or form field being put onto a page.
package pdf.content;

import java.util.HashSet;

public class ContentItem extends ObjectTable {

    public boolean form;
    public boolean annotation;
    public boolean used;
    public int pageNumber;
    public HashSet templates;
    public Object reference;

    public final Object getReference() {
        return reference;
    }

    public final void setUsed() {
        used = true;
    }
}
