// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the reader of the stamped document, with its pages.
package pdf.content;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;

import java.util.ArrayList;

import base.Bounds;

public class PdfReader {

    public final ArrayList<ObjectTable> pages = new ArrayList<>();

    // Pages are numbered from 1.
    public final ObjectTable getPage(int pageNumber) {
        return pages.get(pageNumber - 1);
    }

    // A direct object is its own value; references are not resolved by this stand-in.
    public static PdfObject resolve(Object object, ObjectTable parent) {
        return object instanceof PdfObject ? (PdfObject) object : null;
    }

    public static int getRotation(ObjectTable page) {
        // Not reduced to 0..359, unlike iText's getPageRotation.
        Object rotation = page.get(PdfName.ROTATE);
        return rotation instanceof Number ? ((Number) rotation).intValue() : 0;
    }

    public static Bounds getPageSize(ObjectTable page) {
        Object box = page.get(PdfName.MEDIABOX);
        Bounds bounds = new Bounds();
        if (box instanceof Rectangle) {
            bounds.top = ((Rectangle) box).top;
            bounds.right = ((Rectangle) box).right;
        }
        return bounds;
    }
}
