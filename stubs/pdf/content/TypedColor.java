// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: iText's ExtendedColor, taking the colour type last as CmykColor passes it.
package pdf.content;

import com.itextpdf.text.pdf.ExtendedColor;

public abstract class TypedColor extends ExtendedColor {

    public TypedColor(float red, float green, float blue, int type) {
        super(type, red, green, blue);
    }

    // Clamps a colour component into 0..1.
    public static float normalize(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
