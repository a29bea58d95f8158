/*
 * Abstract base for an overlay item in a FrameLayout that carries a border and four control icons;
 * subclasses supply the content view and the text box it stands for. The constructor sets none of
 * the border or icon fields, so they must be assigned before setControlItemsHidden runs.
 */
package app.textoverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import listeners.StickerOperationListener;

public abstract class ControlItemsView extends FrameLayout {
    public static double pivotX;
    public static double pivotY;
    public static double angleDegrees;
    public BorderView borderView;
    public ImageView deleteImageView;
    public ImageView editImageView;
    public ImageView rotateImageView;
    public ImageView scaleImageView;
    public StickerOperationListener operationListener;
    public int itemType;
    public float touchRawX;
    public float touchRawY;
    public float dragRawX;
    public float dragRawY;
    public long lastTapTime;

    public ControlItemsView(Context context) {
        super(context);
    }

    public abstract DraggableTextView getCurrentTextView();

    public abstract View getMainView();

    /**
     * Scales by densityDpi / 180, so on a 360 dpi screen a size of 10 gives 20; the cast truncates
     * toward zero.
     */
    public static int toPixels(float size, Context context) {
        return (int) (size * (context.getResources().getDisplayMetrics().densityDpi / 180.0f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE rather than GONE keeps the controls' layout space, so hiding them does not
        // shift the content.
        int i = hidden ? View.INVISIBLE : View.VISIBLE;
        this.borderView.setVisibility(i);
        this.deleteImageView.setVisibility(i);
        this.editImageView.setVisibility(i);
        this.scaleImageView.setVisibility(i);
        this.rotateImageView.setVisibility(i);
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }
}
