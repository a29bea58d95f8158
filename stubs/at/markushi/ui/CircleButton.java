// Stand-in for the CircleButton view library (at.markushi.ui.CircleButton); not the real library: an
// ImageView drawn as a filled circle in its colour (layout attribute app:cb_color), its icon on top.
package at.markushi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalladex.pdfmerger.R;

public class CircleButton extends ImageView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleButton(Context context) {
        this(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);
        circlePaint.setStyle(Paint.Style.FILL);
        int color = Color.BLACK;
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);
            color = attributes.getColor(R.styleable.CircleButton_cb_color, color);
            attributes.recycle();
        }
        setColor(color);
    }

    public final void setColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    /**
     * Draws only the filled circle under the icon. The library's CircleButton also shows a lighter
     * colour and an animated ring while pressed, which this stub lacks.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        super.onDraw(canvas);
    }
}
