// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the page box AnnotationFlattener reads the top and right edges of.
package base;

public class Bounds {

    public float top;
    public float right;
}
