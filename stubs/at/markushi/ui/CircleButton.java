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
    private int pressedRingWidth;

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
            pressedRingWidth = attributes.getDimensionPixelSize(R.styleable.CircleButton_cb_pressedRingWidth, 0);
            attributes.recycle();
        }
        setColor(color);
    }

    public final void setColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // A pressed button draws a smaller circle, so the ring width shows as the press feedback.
        if (isPressed()) {
            radius -= pressedRingWidth;
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
