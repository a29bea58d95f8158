// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the annotation rectangle AnnotationFlattener remaps.
package pdf.content;

public class Rectangle {

    public final float left;
    public final float bottom;
    public final float right;
    public final float top;
    public final int rotation;

    public Rectangle(float left, float bottom, float right, float top, int rotation) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
        this.rotation = rotation;
    }
}
