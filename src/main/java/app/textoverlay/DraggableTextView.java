/*
 * A text box overlay whose content is a ShadowTextView created lazily by getMainView; every getter
 * and setter checks that view first and does nothing, or returns 0, null or false, until it
 * exists. Style lives partly in the view (typeface, size, color, gravity, paint flags) and partly
 * in fields for typeface, shadow and alignment that only some setters update, so those fields show
 * what was last recorded, not always what is drawn.
 */
package app.textoverlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import app.pdf.ui.ShadowTextView;

import com.dalladex.pdfmerger.R;

public final class DraggableTextView extends ControlItemsView {
    public ShadowTextView textView;
    public Typeface typeface;
    public int alignment;
    public int shadowcolor;
    public int shadowradius;
    // Set to 70 when TextToolClickListener builds the box; nothing reads it back.
    public int mShowcase;

    public DraggableTextView(Context context) {
        super(context);
    }

    /**
     * Records the typeface only when the view exists, so getTypefaceFonts follows applyTypeface
     * calls but not setFont calls.
     */
    public final void applyTypeface(Typeface typeface, int style) {
        if (textView != null) {
            textView.setTypeface(typeface, style);
            this.typeface = typeface;
        }
    }

    /**
     * Zero offsets center the shadow under the text. The values are stored for getShadowColor and
     * getShadowWidth; the default shadow from getMainView is not recorded, so both return 0 until
     * this runs.
     */
    public final void setShadow(int shadowColorValue, int radiusValue) {
        if (textView != null) {
            shadowcolor = shadowColorValue;
            shadowradius = radiusValue;
            textView.setShadowLayer(radiusValue, 0, 0, shadowColorValue);
        }
    }


    public int getAllignmentIntValue() {
        return this.alignment;
    }

    @Override
    public DraggableTextView getCurrentTextView() {
        return this;
    }

    public Typeface getFontType() {
        if (textView != null) {
            return textView.getTypeface();
        }
        return null;
    }

    /**
     * True only when a typeface is set and it reports bold.
     */
    public boolean getFonttype() {
        Boolean btype = false;
        if (textView != null) {
            if (textView.getTypeface() != null && textView.getTypeface().isBold()) {
                btype = true;
            }
        }
        return btype;
    }

    @Override
    public View getMainView() {
        // Built once and reused, so repeat calls return the same view.
        if (textView != null)
            return textView;
        textView = new ShadowTextView(getContext());
        textView.setTextColor(Color.WHITE);

        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // 80 is in sp, the unit TextView.setTextSize(float) uses.
        textView.setTextSize(80);
        textView.setShadowLayer(10.0F, 0, 0, Color.BLACK);
        textView.setMaxLines(10);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        return this.textView;
    }

    public int getShadowColor() {
        if (textView != null)
            return shadowcolor;
        else
            return 0;
    }

    public int getShadowWidth() {
        if (textView != null) {
            return shadowradius;
        }
        return 0;
    }

    public String getText() {
        if (textView != null) {
            return this.textView.getText().toString();
        }
        return null;
    }

    public float getTextSixe() {
        if (textView != null) {
            return textView.getTextSize();
        }
        return 0.0f;
    }

    public Typeface getTypefaceFonts() {
        return typeface;
    }

    public Paint getUnderline() {
        if (textView != null) {
            textView.getPaintFlags();
        }
        return null;
    }

    public int getUnderlineFind() {

        if (textView != null) {
            // Compares the whole flag set with 8 (Paint.UNDERLINE_TEXT_FLAG), so 0 means underline
            // alone is set and 1 any other combination.
            if (textView.getPaintFlags() == 8) {
                return 0;
            }
            return 1;
        }

        return 0;
    }


    /**
     * Stores the value only; the view's gravity is changed by setText_Allignment instead.
     */
    public void setAllignmentIntValue(int alignment) {
        this.alignment = alignment;
    }

    public void setFont(Typeface typeFace) {
        if (textView != null) {
            textView.setTypeface(typeFace);
        }
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Takes sp while getTextSixe returns pixels, so at density 2 setting 20 reads back as 40.
     */
    public void setTextSize(float size) {
        if (textView != null) {
            textView.setTextSize(size);
        }
    }

    public void setText_Allignment(int alignment) {
        if (textView != null) {
            (this.textView).setGravity(alignment);
        }
    }

    public void setUnderline(ImageButton imageButton) {
        if (textView != null) {
            // Toggles between no paint flags and underline only, replacing any other flags, and
            // tints the button to match.
            if (textView.getPaintFlags() == 8) {
                textView.setPaintFlags(0);
                imageButton.setColorFilter(getResources().getColor(R.color.format_off));
                return;
            }
            textView.setPaintFlags(8);
            imageButton.setColorFilter(getResources().getColor(R.color.underline_on));
        }
    }
}
