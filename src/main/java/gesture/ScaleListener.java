package gesture;

import android.view.ScaleGestureDetector;

import app.signature.DrawingView;

/**
 * Pinch zoom of the signature eraser canvas (kind 1): each scale step multiplies the view's zoom,
 * which onDraw and onTouch divide by.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final DrawingView view;

    /**
     * kind is accepted but not kept.
     */
    public ScaleListener(DrawingView view, int kind) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Kept between the page's own size and five times it.
        view.zoom = Math.max(1.0f, Math.min(view.zoom * detector.getScaleFactor(), 5.0f));
        view.invalidate();
        // Returning true consumes the step, so the next scale factor is relative to this step, not
        // to the gesture's start.
        return true;
    }
}
