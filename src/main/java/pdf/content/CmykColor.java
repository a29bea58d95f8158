/*
 * Holds a CMYK color as four normalized components and passes the superclass values derived from
 * them; equality and hashing use only the four stored components.
 */
package pdf.content;

public final class CmykColor
        extends TypedColor {
    public final float cyan;
    public final float magenta;
    public final float yellow;
    public final float black;

    public CmykColor(float cyan, float magenta,
                     float yellow, float black) {
        // The superclass gets raw, unnormalized values of one minus each ink minus black, e.g.
        // cyan 0.2 and black 0.1 give 0.7.
        super(1 - cyan - black,
                1 - magenta - black,
                1 - yellow - black,
                2);
        this.cyan = normalize(cyan);
        this.magenta = normalize(magenta);
        this.yellow = normalize(yellow);
        this.black = normalize(black);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CmykColor))
            return false;
        CmykColor other = (CmykColor) obj;
        return cyan == other.cyan && magenta == other.magenta
                && yellow == other.yellow && black == other.black;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(cyan) ^ Float.floatToIntBits(magenta)
                ^ Float.floatToIntBits(yellow) ^ Float.floatToIntBits(black);
    }
}
