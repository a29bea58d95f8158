/*
 * Draws a sticker bitmap through a Matrix and edits that matrix from touches: a delete handle at
 * the top-right corner, a resize-and-rotate handle at bottom-right, a mirror handle at
 * bottom-left, a bring-to-front handle at top-left, and dragging inside the box. onDraw recomputes
 * the handle rectangles from the matrix and onTouchEvent hit-tests them, so touches use positions
 * from the last draw. A mode flag set on down or a second pointer drives each move and is cleared
 * on up or cancel. Every handled event makes this the activity's static activeSticker and resets
 * the activity's tool buttons.
 */
package app.textoverlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalladex.pdfmerger.PdfFillersActivity;
import com.dalladex.pdfmerger.R;
import com.google.android.gms.internal.ads.mm;

import listeners.StickerOperationListener;

import java.util.ArrayList;

import android.widget.ImageView;

public final class EditModeController extends ImageView {
    public final int screenWidth;
    public final PointF center = new PointF();
    public final Matrix matrix = new Matrix();
    public final Rect deleteRect = new Rect();
    public final Rect scaleRect = new Rect();
    public final Rect flipRect = new Rect();
    /**
     * Centered on the top-left corner; touching it raises the sticker to the top of the stack.
     */
    public final Rect rotateRect;
    public final Paint borderPaint;
    public Bitmap bitmap;
    public Bitmap deleteIcon;
    public Bitmap scaleIcon;
    public Bitmap flipIcon;
    public Bitmap rotateIcon;
    public StickerOperationListener listener;
    public float lastTouchX;
    public float lastTouchY;
    public int deleteIconWidth;
    public int deleteIconHeight;
    public int scaleIconWidth;
    public int scaleIconHeight;
    public int flipIconWidth;
    public int flipIconHeight;
    public boolean dragging;
    public boolean pinching;
    public boolean rotating;
    public boolean inEditMode;
    public float startAngle;
    public float startDistance;
    public float startPointerDistance;
    /**
     * Reference distance for the resize handle; distance from center divided by this is checked
     * against minScale and maxScale.
     */
    public double minDistance;
    public float minScale;
    public float maxScale;
    /**
     * Reference width for pinch limits; a pinch divides by it, so it must hold a positive value
     * before one starts.
     */
    public float initialScale;

    public EditModeController(float scale, Context context) {
        super(context);
        this.initialScale = 0;
        this.inEditMode = true;
        this.rotateRect = new Rect();
        // Pinch and handle resizing stop at 1.0 to 1.2 times the reference size.
        this.minScale = 1.0F;
        this.maxScale = 1.2F;
        this.pinching = false;
        this.rotating = false;
        Paint paint = new Paint();
        this.borderPaint = paint;
        paint.setColor(Color.WHITE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setDither(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0F);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Bounds are inclusive and only the first pointer is tested.
     */
    public static boolean isTouchInRect(MotionEvent event, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;

        if ((event.getX(0) >= left) && (event.getX(0) <= right) && (event.getY(0) >= top)
                && (event.getY(0) <= bottom)) {
            return true;
        }
        return false;
    }

    /**
     * Zero unless exactly two pointers are down; pointers at (0,0) and (3,4) give 5.
     */
    public static float getPointerDistance(MotionEvent event) {
        float distance = 0.0F;
        if (event.getPointerCount() == 2) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            distance = (float) Math.sqrt(dy * dy + dx * dx);
        }
        return distance;
    }

    public final float distanceFromCenter(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - this.center.x, event.getY(0) - this.center.y);
    }

    public final boolean isNearScaleHandle(MotionEvent event) {
        // A 20 pixel margin around the handle: for a handle spanning 100 to 140 in x, touches from
        // 80 to 160 count.
        int left = this.scaleRect.left - 20;
        int top = this.scaleRect.top - 20;
        int right = this.scaleRect.right + 20;
        int bottom = this.scaleRect.bottom + 20;
        if ((event.getX(0) >= left) && (event.getX(0) <= right) && (event.getY(0) >= top)
                && (event.getY(0) <= bottom)) {
            return true;
        }
        return false;
    }

    // center becomes the midpoint between the first touch and the matrix origin
    public final void updateCenter(MotionEvent event) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        // values[2] and values[5] are the translation entries, which is where the matrix maps the
        // bitmap's (0,0).
        float originX = values[1] * 0.0F + values[0] * 0.0F + values[2];
        float originY = values[4] * 0.0F + values[3] * 0.0F + values[5];
        float sumX = event.getX(0) + originX;
        float sumY = event.getY(0) + originY;
        this.center.set(sumX / 2.0F, sumY / 2.0F);
    }

    public final float getTouchAngle(MotionEvent event) {
        float[] values = new float[9];
        this.matrix.getValues(values);

        float originX = values[1] * 0.0F + values[0] * 0.0F + values[2];
        float originY = values[4] * 0.0F + values[3] * 0.0F + values[5];
        float touchX = event.getX(0) - originX;
        float touchY = event.getY(0) - originY;
        // Angle in degrees from the mapped origin to the first pointer, in -180 to 180; since
        // screen y grows downward, a touch straight below the origin gives 90.
        return (float) Math.toDegrees(Math.atan2(touchY, touchX));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.bitmap != null) {
            float[] values = new float[9];
            this.matrix.getValues(values);

            // corners of the transformed bitmap: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right
            float scaleX1 = values[1] * 0.0F + values[0] * 0.0F + values[2];
            float scaleY1 = values[4] * 0.0F + values[3] * 0.0F + values[5];

            // Each corner is the matrix applied to a bitmap corner: x' = values[0]*x + values[1]*y
            // + values[2] and y' = values[3]*x + values[4]*y + values[5].
            float scaleX2 = values[1] * 0.0F + values[0] * this.bitmap.getWidth() + values[2];
            float scaleY2 = values[4] * 0.0F + values[3] * this.bitmap.getWidth() + values[5];

            float scaleX3 = values[1] * this.bitmap.getHeight() + values[0] * 0.0F + values[2];
            float scaleY3 = values[4] * this.bitmap.getHeight() + values[3] * 0.0F + values[5];

            float scaleX4 = values[1] * this.bitmap.getHeight() + values[0] * this.bitmap.getWidth()
                    + values[2];
            float scaleY4 = values[4] * this.bitmap.getHeight() + values[3] * this.bitmap.getWidth()
                    + values[5];

            canvas.save();
            canvas.drawBitmap(this.bitmap, this.matrix, null);
            // Handle rectangles are centered on the corners and updated even outside edit mode, so
            // touches still hit them; icon sizes are halved with integer division, so a width of
            // 41 gives a rect 40 pixels wide.
            this.deleteRect.left = (int) (scaleX2 - this.deleteIconWidth / 2);
            this.deleteRect.right = (int) (scaleX2 + this.deleteIconWidth / 2);
            this.deleteRect.top = (int) (scaleY2 - this.deleteIconHeight / 2);
            this.deleteRect.bottom = (int) (scaleY2 + this.deleteIconHeight / 2);

            this.scaleRect.left = (int) (scaleX4 - this.scaleIconWidth / 2);
            this.scaleRect.right = (int) (scaleX4 + this.scaleIconWidth / 2);
            this.scaleRect.top = (int) (scaleY4 - this.scaleIconHeight / 2);
            this.scaleRect.bottom = (int) (scaleY4 + this.scaleIconHeight / 2);

            this.flipRect.left = (int) (scaleX3 - this.flipIconWidth / 2);
            this.flipRect.right = (int) (scaleX3 + this.flipIconWidth / 2);
            this.flipRect.top = (int) (scaleY3 - this.flipIconHeight / 2);
            this.flipRect.bottom = (int) (scaleY3 + this.flipIconHeight / 2);

            // flipIconWidth and flipIconHeight are read from the rotate icon by the caller.
            this.rotateRect.left = (int) (scaleX1 - this.flipIconWidth / 2);
            this.rotateRect.right = (int) (scaleX1 + this.flipIconWidth / 2);
            this.rotateRect.top = (int) (scaleY1 - this.flipIconHeight / 2);
            this.rotateRect.bottom = (int) (scaleY1 + this.flipIconHeight / 2);

            // Border and icons are drawn only for the sticker in edit mode.
            if (this.inEditMode) {
                canvas.drawLine(scaleX1, scaleY1, scaleX2, scaleY2, this.borderPaint);
                canvas.drawLine(scaleX2, scaleY2, scaleX4, scaleY4, this.borderPaint);
                canvas.drawLine(scaleX3, scaleY3, scaleX4, scaleY4, this.borderPaint);
                canvas.drawLine(scaleX3, scaleY3, scaleX1, scaleY1, this.borderPaint);
                canvas.drawBitmap(this.deleteIcon, null, this.deleteRect, null);
                canvas.drawBitmap(this.scaleIcon, null, this.scaleRect, null);
                canvas.drawBitmap(this.flipIcon, null, this.flipRect, null);
                canvas.drawBitmap(this.rotateIcon, null, this.rotateRect, null);
            }
            canvas.restore();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Rect flipArea = this.flipRect;
        Matrix matrix = this.matrix;
        float scale = 1.0F;
        boolean handled = true;
        // Action codes: 0 down, 1 up, 2 move, 3 cancel, 5 second pointer down.
        switch (motionEvent.getActionMasked()) {
            default:
                break;
            case 0: {
                // On down, handles are tested in the order delete, resize, mirror, front, then the
                // body, so where rectangles overlap on a small sticker the earlier one wins.
                if (isTouchInRect(motionEvent, this.deleteRect)) {
                    // Outside edit mode the delete corner does nothing except make this sticker
                    // active below.
                    if (this.inEditMode && (this.listener != null)) {
                        StickerOperationListener operation = (StickerOperationListener) this.listener;
                        ViewGroup stickerCanvas = PdfFillersActivity.stickerCanvas;
                        // The removal uses the listener's sticker and activity, not this view, and
                        // clears the activity's sticker button highlight and the delete tool tint.
                        EditModeController sticker = (EditModeController) operation.sticker;
                        stickerCanvas.removeView(sticker);
                        PdfFillersActivity activity = (PdfFillersActivity) operation.activity;
                        activity.stickerItems.remove(sticker);
                        activity.fontScroller.setVisibility(View.GONE);
                        View selectedTool = activity.selectedStickerButton;
                        if (selectedTool != null) {
                            selectedTool.setBackgroundResource(0);
                        }
                        mm.tintIcon(activity, R.color.tool_idle, activity.deleteButton);
                        mm.colorLabel(activity, R.color.tool_idle, activity.deleteLabel);
                        // The removed sticker must not become the active one below.
                        handled = false;
                    }
                    break;
                }
                // Starts the combined rotate and resize gesture; center becomes the midpoint
                // between the touch and the mapped origin, and startDistance the touch's distance
                // from it.
                if (isNearScaleHandle(motionEvent)) {
                    this.rotating = true;
                    this.startAngle = getTouchAngle(motionEvent);
                    updateCenter(motionEvent);
                    this.startDistance = distanceFromCenter(motionEvent);
                    break;
                }
                if (isTouchInRect(motionEvent, flipArea)) {
                    // Outside edit mode the mirror is skipped, but the touch still activates the
                    // sticker.
                    if (this.inEditMode) {
                        PointF flipCenter = new PointF();
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float topLeftX = values[1] * 0.0F + values[0] * 0.0F + values[2];
                        float topLeftY = values[4] * 0.0F + values[3] * 0.0F + values[5];
                        float bottomRightX = values[1] * this.bitmap.getHeight() + values[0] * this.bitmap.getWidth()
                                + values[2];
                        float bottomRightY = values[4] * this.bitmap.getHeight() + values[3] * this.bitmap.getWidth()
                                + values[5];
                        // Mirrors horizontally about the midpoint of the top-left to bottom-right
                        // diagonal, which is the box center whatever the rotation.
                        flipCenter.set((topLeftX + bottomRightX) / 2.0F, (topLeftY + bottomRightY) / 2.0F);
                        matrix.postScale(-1.0F, 1.0F, flipCenter.x, flipCenter.y);
                        invalidate();
                    }
                    break;
                }
                if (isTouchInRect(motionEvent, this.rotateRect)) {
                    bringToFront();
                    if (this.listener != null) {
                        PdfFillersActivity activity =
                                (PdfFillersActivity) ((StickerOperationListener) this.listener).activity;
                        // Moves this sticker to the end of stickerItems to match the new drawing
                        // order: with [A, B, C] and this A, the list becomes [B, C, A]; if it is
                        // already last nothing changes.
                        int index = activity.stickerItems.indexOf(this);
                        if (index != activity.stickerItems.size() - 1) {
                            EditModeController sticker = (EditModeController) activity.stickerItems.remove(index);
                            ArrayList stickers = activity.stickerItems;
                            stickers.add(stickers.size(), sticker);
                        }
                    }
                    break;
                }

                float[] values = new float[9];
                matrix.getValues(values);

                float topLeftX = values[1] * 0.0F + values[0] * 0.0F + values[2];
                float topLeftY = values[4] * 0.0F + values[3] * 0.0F + values[5];
                float topRightX = values[1] * 0.0F + values[0] * this.bitmap.getWidth() + values[2];
                float topRightY = values[4] * 0.0F + values[3] * this.bitmap.getWidth() + values[5];
                float bottomLeftX = values[1] * this.bitmap.getHeight() + values[0] * 0.0F + values[2];
                float bottomLeftY = values[4] * this.bitmap.getHeight() + values[3] * 0.0F + values[5];
                float bottomRightX = values[1] * this.bitmap.getHeight() + this.bitmap.getWidth() * values[0]
                        + values[2];
                float bottomRightY = values[4] * this.bitmap.getHeight() + values[3] * this.bitmap.getWidth()
                        + values[5];

                float[] x = new float[]{topLeftX, topRightX, bottomRightX, bottomLeftX};
                float[] y = new float[]{topLeftY, topRightY, bottomRightY, bottomLeftY};
                float x1 = motionEvent.getX(0);
                float y1 = motionEvent.getY(0);
                double edgeTop = Math.hypot(x[0] - x[1], y[0] - y[1]);
                double edgeRight = Math.hypot(x[1] - x[2], y[1] - y[2]);
                double edgeBottom = Math.hypot(x[3] - x[2], y[3] - y[2]);
                double edgeLeft = Math.hypot(x[0] - x[3], y[0] - y[3]);
                double toTopLeft = Math.hypot(x1 - x[0], y1 - y[0]);
                double toTopRight = Math.hypot(x1 - x[1], y1 - y[1]);
                double toBottomRight = Math.hypot(x1 - x[2], y1 - y[2]);
                double toBottomLeft = Math.hypot(x1 - x[3], y1 - y[3]);
                double halfTop = (edgeTop + toTopLeft + toTopRight) / 2.0D;
                double halfRight = (edgeRight + toTopRight + toBottomRight) / 2.0D;
                double halfBottom = (edgeBottom + toBottomRight + toBottomLeft) / 2.0D;
                double halfLeft = (edgeLeft + toBottomLeft + toTopLeft) / 2.0D;
                // the touch is inside when the four triangle areas (Heron's formula) add up to the box area
                double areaSum = Math.sqrt((halfTop - toTopRight) * ((halfTop - toTopLeft) * ((halfTop - edgeTop) * halfTop)))
                        + Math.sqrt((halfRight - toBottomRight) * ((halfRight - toTopRight) * ((halfRight - edgeRight) * halfRight)))
                        + Math.sqrt((halfBottom - toBottomLeft) * ((halfBottom - toBottomRight) * ((halfBottom - edgeBottom) * halfBottom)))
                        + Math.sqrt((halfLeft - toTopLeft) * ((halfLeft - toBottomLeft) * ((halfLeft - edgeLeft) * halfLeft)));
                // edgeTop times edgeRight is the box area; inside points give a sum within 0.5 of
                // it, outside points a larger sum, so they are not handled.
                if (Math.abs(edgeTop * edgeRight - areaSum) < 0.5D) {
                    this.dragging = true;
                    this.lastTouchX = motionEvent.getX(0);
                    this.lastTouchY = motionEvent.getY(0);
                } else {
                    // Returning false on down means this view gets no more events of the gesture,
                    // letting the touch reach views beneath.
                    handled = false;
                }
                break;
            }
            case 3:
                // Cancel and up both clear all three modes, so later moves do nothing until a new
                // down.
                this.rotating = false;
                this.dragging = false;
                this.pinching = false;
                break;
            case 5:
                // A second pointer switches to pinching only if the two are over 20 pixels apart;
                // with three or more pointers the distance is 0, so pinching stops. Drag and
                // rotate end either way.
                if (getPointerDistance(motionEvent) > 20.0F) {
                    this.startPointerDistance = getPointerDistance(motionEvent);
                    this.pinching = true;
                    updateCenter(motionEvent);
                } else {
                    this.pinching = false;
                }
                this.dragging = false;
                this.rotating = false;
                break;
            case 2:
                if (this.pinching) {
                    float pointerDistance = getPointerDistance(motionEvent);
                    float factor;
                    if ((pointerDistance == 0.0F) || (pointerDistance < 20.0F)) {
                        factor = 1.0F;
                    } else {
                        // The stretch is damped: pointers moving from 100 to 200 pixels apart give
                        // 1 + 0.09 * (2 - 1) = 1.09.
                        factor = 1.0F + 0.09F * (pointerDistance / this.startPointerDistance - 1.0F);
                    }
                    // The horizontal gap between the bottom-left and bottom-right handles from the
                    // last draw stands for the current width; with initialScale 200, a gap of 236
                    // and factor 1.09 the result is about 1.29, past maxScale, so growing is
                    // refused and scale stays 1.
                    float newScale = Math.abs(flipArea.left - this.scaleRect.left) * factor / this.initialScale;
                    if (!((newScale <= this.minScale) && (factor < 1.0F)) &&
                            (!((newScale >= this.maxScale) && (factor > 1.0F)))) {
                        this.startDistance = distanceFromCenter(motionEvent);
                        scale = factor;
                    }
                    matrix.postScale(scale, scale, this.center.x, this.center.y);
                    invalidate();
                } else if (this.rotating) {
                    // Rotation is twice the finger's angle change, so a 5 degree turn around the
                    // origin rotates the sticker 10 degrees about center.
                    matrix.postRotate(2.0F * (getTouchAngle(motionEvent) - this.startAngle), this.center.x,
                            this.center.y);
                    this.startAngle = getTouchAngle(motionEvent);
                    float ratio = distanceFromCenter(motionEvent) / this.startDistance;
                    // Resizing follows the ratio of new to previous distance from center, but
                    // stops once distance over minDistance leaves 1.0 to 1.2 in the direction of
                    // travel; minDistance 100 and distance 125 while moving out gives no scale. If
                    // the finger has also left the handle margin, the gesture ends.
                    if (((distanceFromCenter(motionEvent) / minDistance <= this.minScale) && (ratio < 1.0F)) ||
                            ((distanceFromCenter(motionEvent) / minDistance >= this.maxScale) && (ratio > 1.0F))) {
                        if (!isNearScaleHandle(motionEvent)) {
                            this.rotating = false;
                        }
                    } else {
                        this.startDistance = distanceFromCenter(motionEvent);
                        scale = ratio;
                    }
                    matrix.postScale(scale, scale, this.center.x, this.center.y);
                    invalidate();
                } else if (this.dragging) {
                    float touchX = motionEvent.getX(0);
                    float touchY = motionEvent.getY(0);
                    // The touch point is clamped to at least 100 and at most the canvas size
                    // before the delta is taken: from lastTouchX 150, a touch at 80 counts as 100
                    // and moves the sticker by -50.
                    if (touchX <= 100.0F) {
                        touchX = 100.0F;
                    }
                    if (touchY <= 100.0F) {
                        touchY = 100.0F;
                    }
                    if (touchX > PdfFillersActivity.stickerCanvas.getWidth()) {
                        touchX = PdfFillersActivity.stickerCanvas.getWidth();
                    }
                    if (touchY > PdfFillersActivity.stickerCanvas.getHeight()) {
                        touchY = PdfFillersActivity.stickerCanvas.getHeight();
                    }
                    matrix.postTranslate(touchX - this.lastTouchX, touchY - this.lastTouchY);
                    // Storing the clamped point keeps later deltas relative to where the sticker
                    // actually moved.
                    this.lastTouchX = touchX;
                    this.lastTouchY = touchY;
                    invalidate();
                }
                break;
            case 1:
                this.rotating = false;
                this.dragging = false;
                this.pinching = false;
                break;
        }

        // Runs for every handled event, including each move, so the activity's tool state is reset
        // throughout a gesture; activeSticker must already be non-null.
        if (handled) {
            if (this.listener != null) {
                StickerOperationListener operation = (StickerOperationListener) this.listener;
                if (PdfFillersActivity.textStyler != null)
                    PdfFillersActivity.textStyler.setControlItemsHidden(true);
                PdfFillersActivity activity = (PdfFillersActivity) operation.activity;
                activity.resetToolButtons();
                activity.fontScroller.setVisibility(View.VISIBLE);
                activity.fontListLayout.setVisibility(View.GONE);
                mm.tintIcon(activity, R.color.tool_active, activity.deleteButton);
                mm.colorLabel(activity, R.color.tool_active, activity.deleteLabel);
                mm.tintIcon(activity, R.color.tool_idle, activity.rotateButton);
                activity.rotateLabel.setTextColor(activity.getResources().getColor(R.color.tool_idle));
                activity.hideScrollViews();
                // The previous active sticker is raised and leaves edit mode before this one takes
                // its place and shows its border.
                PdfFillersActivity.activeSticker.bringToFront();
                PdfFillersActivity.activeSticker.setInEdit(false);
                PdfFillersActivity.activeSticker = this;
                setInEdit(true);
            }
        }
        return handled;
    }

    /**
     * Redraws so the border and icons appear or vanish at once.
     */
    public void setInEdit(boolean inEdit) {
        this.inEditMode = inEdit;
        invalidate();
    }


    public void setOperationListener(StickerOperationListener l) {
        this.listener = l;
    }
}
