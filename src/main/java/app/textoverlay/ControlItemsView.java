package app.textoverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class ControlItemsView extends FrameLayout {
    public static double dampingRatio;
    public static double springDamping;
    public static double springStiffness;
    public BorderView borderView;
    public ImageView deleteButton;
    public ImageView flipButton;
    public ImageView rotateButton;
    public ImageView scaleButton;
    public StickerListener operationListener;
    public int itemType;
    public float touchX;
    public float touchY;
    public float touchDownX;
    public float touchDownY;
    public long lastTapTime;

    public ControlItemsView(Context context) {
        super(context);
    }

    public abstract DraggableTextView getCurrentTextView();

    public abstract View getMainView();

    /**
     * Scales by densityDpi / 180 and truncates toward zero. For example, 10 at 360 dpi gives 20
     * px, and 10 at 240 dpi gives 13 px.
     */
    public static int dpToPx(float f, Context context) {
        return (int) (f * ((float) context.getResources().getDisplayMetrics().densityDpi / 180.0f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * true gives INVISIBLE (4), which hides the controls but keeps their layout space. false gives
     * VISIBLE (0). All five controls must be non-null.
     */
    public void setControlItemsHidden(boolean z) {
        int i = z ? 4 : 0;
        this.borderView.setVisibility(i);
        this.deleteButton.setVisibility(i);
        this.flipButton.setVisibility(i);
        this.scaleButton.setVisibility(i);
        this.rotateButton.setVisibility(i);
    }

    public void setOperationListener(StickerListener operationListener) {
        this.operationListener = operationListener;
    }
}
