package overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dalladex.pdfmerger.DigitalSignature;

import listeners.StickerOperationListener;

/**
 * A signature placed on the page: bitmap is drawn through matrix, and while drawControls is set a
 * border and the delete, top and resize handles sit on its corners. DigitalSignature.addSignatureBitmap
 * fills in the fields; the body drags, the resize handle scales and turns about midPoint.
 */
public final class EditOverlay extends View {
    public PointF midPoint;
    public boolean drawControls;
    public boolean pointerDown;
    public boolean mirrored;
    public boolean insideBitmap;
    public Matrix matrix;
    public float minScale;
    public float maxScale;
    public float originalWidth;
    public Rect deleteRect;
    public Rect resizeRect;
    public Rect flipRect;
    public Rect topRect;
    public Paint borderPaint;
    public int screenWidth;
    public Bitmap bitmap;
    public Bitmap topIcon;
    public Bitmap deleteIcon;
    public Bitmap flipIcon;
    public Bitmap resizeIcon;
    public double halfDiagonal;
    public int deleteIconWidth;
    public int deleteIconHeight;
    public int resizeIconWidth;
    public int resizeIconHeight;
    public int topIconWidth;
    public int topIconHeight;
    public StickerOperationListener listener;
    public boolean resizing;
    public float lastX;
    public float lastY;
    public float lastAngle;

    /**
     * Every Matrix, Rect, Bitmap and PointF field must be set before the first draw or touch. The
     * constructor creates none of them.
     */
    public EditOverlay(Context context) {
        super(context);
    }

    public final void setOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    // Redraws so the border and handles appear or disappear right away.
    public final void setInEdit(boolean inEdit) {
        this.drawControls = inEdit;
        invalidate();
    }

    // Corners of the bitmap on screen: top-left, top-right, bottom-right, bottom-left.
    public final float[] corners() {
        // The corners are mapped in place, so the result is already in view coordinates, including
        // turn and scale.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public static void placeHandle(Rect rect, float x, float y, int width, int height) {
        // Integer halves: a width of 41 gives 20 on each side, so the rect is 40 pixels wide.
        rect.set((int) (x - width / 2), (int) (y - height / 2), (int) (x + width / 2), (int) (y + height / 2));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float[] points = corners();
        canvas.drawBitmap(bitmap, matrix, null);
        // The rects follow the box on every draw, so hit tests match what is shown.
        placeHandle(deleteRect, points[0], points[1], deleteIconWidth, deleteIconHeight);
        placeHandle(topRect, points[2], points[3], topIconWidth, topIconHeight);
        placeHandle(resizeRect, points[4], points[5], resizeIconWidth, resizeIconHeight);
        if (drawControls) {
            // Points come in x,y pairs. (i + 2) % 8 wraps the last corner back to the first to
            // close the border.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(points[i], points[i + 1], points[(i + 2) % 8], points[(i + 3) % 8], borderPaint);
            }
            canvas.drawBitmap(deleteIcon, null, deleteRect, null);
            canvas.drawBitmap(topIcon, null, topRect, null);
            canvas.drawBitmap(resizeIcon, null, resizeRect, null);
        }
    }

    // True when the point lies in the bitmap as it is drawn (turned and scaled).
    public final boolean isOnBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // If matrix cannot be inverted (e.g. zero scale), invert returns false and leaves inverse
        // as identity. The test then uses the raw view point.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    public final float angleFromMid(float x, float y) {
        // Degrees in -180..180 around midPoint. y grows downward, so a rising angle turns
        // clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(y - midPoint.y, x - midPoint.x));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is checked first, so a tap on that handle never starts a drag or a
                // resize.
                if (drawControls && deleteRect.contains((int) x, (int) y)) {
                    DigitalSignature signature = (DigitalSignature) listener.activity;
                    signature.signatureViews.remove(this);
                    DigitalSignature.signatureCanvas.removeView(this);
                    return true;
                }
                // Handles count only while the controls show. The first touch on an unselected
                // signature drags it or passes through.
                if (drawControls && topRect.contains((int) x, (int) y)) {
                    bringToFront();
                } else if (drawControls && resizeRect.contains((int) x, (int) y)) {
                    resizing = true;
                    // The centre is taken in bitmap space and then mapped, so it stays right after
                    // earlier turns and drags.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    midPoint.set(centre[0], centre[1]);
                    // Baseline for the first move, so the turn follows the finger's change in
                    // angle, not its absolute angle.
                    lastAngle = angleFromMid(x, y);
                } else if (isOnBitmap(x, y)) {
                    pointerDown = true;
                } else {
                    // Touches off the signature go on to the page below.
                    return false;
                }
                lastX = x;
                lastY = y;
                // The touched signature becomes the only one in edit mode.
                DigitalSignature signature = (DigitalSignature) listener.activity;
                if (signature.activeSignatureView != this) {
                    if (signature.activeSignatureView != null) {
                        signature.activeSignatureView.setInEdit(false);
                    }
                    signature.activeSignatureView = this;
                    setInEdit(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    // The resize corner follows the finger: the scale is its distance from the
                    // middle over the half diagonal, kept between minScale and maxScale.
                    float[] values = new float[9];
                    matrix.getValues(values);
                    // The current scale from the matrix. hypot of scale-x and skew-y holds under
                    // rotation: scale 2 at 90 degrees stores 0 and 2, and hypot gives 2.
                    float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
                    // halfDiagonal must be the unscaled centre-to-corner distance, or the corner
                    // will not stay under the finger.
                    float target = (float) (Math.hypot(x - midPoint.x, y - midPoint.y) / halfDiagonal);
                    target = Math.max(minScale, Math.min(target, maxScale));
                    // Scaling by target over current sets an absolute size, so rounding does not
                    // build up across moves.
                    matrix.postScale(target / scale, target / scale, midPoint.x, midPoint.y);
                    float angle = angleFromMid(x, y);
                    matrix.postRotate(angle - lastAngle, midPoint.x, midPoint.y);
                    lastAngle = angle;
                    invalidate();
                } else if (pointerDown) {
                    // With insideBitmap the finger is held to the canvas, so the signature cannot
                    // be dragged off the page.
                    if (insideBitmap) {
                        x = Math.max(0, Math.min(x, getWidth()));
                        y = Math.max(0, Math.min(y, getHeight()));
                    }
                    // Moves by the change since the last event, not by the distance from the
                    // touch-down point.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            default:
                // UP, CANCEL and a second finger's ACTION_POINTER_DOWN all end the drag and the
                // resize. Returning true keeps the event stream coming.
                resizing = false;
                pointerDown = false;
                return true;
        }
    }
}
