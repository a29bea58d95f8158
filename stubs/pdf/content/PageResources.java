// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: a page's resources (no member of it is used).
package pdf.content;

public class PageResources {
}
