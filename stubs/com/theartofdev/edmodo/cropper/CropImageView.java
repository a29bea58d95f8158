// Stand-in for the Android Image Cropper library's view (com.theartofdev.edmodo.cropper.CropImageView);
// not the real library: a View that shows a bitmap fitted to its bounds under a crop window the user drags
// (inside: move, near a corner: resize), and crops and rotates the bitmap itself.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    private static final int DRAG_NONE = -1;
    private static final int DRAG_MOVE = 4;

    private Bitmap bitmap;
    // The crop window in bitmap pixels, so it does not depend on the view's size.
    private final RectF cropWindow = new RectF();
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private int dragHandle = DRAG_NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(Color.argb(119, 0, 0, 0));
    }

    public final void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropWindow();
        requestLayout();
    }

    // The pixels of the bitmap under the crop window.
    public final Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(cropWindow.left));
        int top = Math.max(0, Math.round(cropWindow.top));
        int width = Math.max(1, Math.min(bitmap.getWidth(), Math.round(cropWindow.right)) - left);
        int height = Math.max(1, Math.min(bitmap.getHeight(), Math.round(cropWindow.bottom)) - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    // Turns the bitmap itself clockwise, so a later crop is taken from the turned image.
    public final void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        resetCropWindow();
    }

    // Setting a ratio also fixes it, as in the library; callers unfix it with setFixedAspectRatio(false).
    public final void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        setFixedAspectRatio(true);
    }

    public final void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropWindow();
    }

    // This view shows the whole image and never zooms in, so there is nothing to switch off.
    public final void setAutoZoomEnabled(boolean autoZoomEnabled) {
    }

    // The whole image, or with a fixed ratio the largest window of that ratio, centred.
    private void resetCropWindow() {
        if (bitmap != null) {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            if (fixedAspectRatio) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                if (width / height > ratio) {
                    width = height * ratio;
                } else {
                    height = width / ratio;
                }
            }
            float left = (bitmap.getWidth() - width) / 2;
            float top = (bitmap.getHeight() - height) / 2;
            cropWindow.set(left, top, left + width, top + height);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = bitmap == null ? 0 : bitmap.getWidth();
        int height = bitmap == null ? 0 : bitmap.getHeight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Draws only the dimmed surround and a plain border. The library's view also draws thicker
     * corner marks and, by default while touched, guideline lines across the window, which this
     * stub lacks.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF window = new RectF(cropWindow);
        imageMatrix.mapRect(image);
        imageMatrix.mapRect(window);
        canvas.drawRect(image.left, image.top, image.right, window.top, shadePaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shadePaint);
        canvas.drawRect(window, borderPaint);
    }

    /**
     * Only the four corners and the inside of the window respond to a drag here. The library's
     * view also lets each edge be dragged on its own to resize one side.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        inverseMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragHandle = findHandle(point[0], point[1]);
                lastX = point[0];
                lastY = point[1];
                return dragHandle != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragHandle == DRAG_MOVE) {
                    moveWindow(point[0] - lastX, point[1] - lastY);
                } else if (dragHandle != DRAG_NONE) {
                    resizeWindow(point[0], point[1]);
                }
                lastX = point[0];
                lastY = point[1];
                invalidate();
                return true;
            default:
                dragHandle = DRAG_NONE;
                return true;
        }
    }

    // Fits the bitmap into the view, keeping its proportions, centred.
    private void updateMatrix() {
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        imageMatrix.invert(inverseMatrix);
    }

    // Corners are numbered 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
    private int findHandle(float x, float y) {
        float reach = inverseMatrix.mapRadius(24 * getResources().getDisplayMetrics().density);
        float[][] corners = {{cropWindow.left, cropWindow.top}, {cropWindow.right, cropWindow.top},
                {cropWindow.right, cropWindow.bottom}, {cropWindow.left, cropWindow.bottom}};
        for (int corner = 0; corner < 4; corner++) {
            if (Math.abs(x - corners[corner][0]) <= reach && Math.abs(y - corners[corner][1]) <= reach) {
                return corner;
            }
        }
        return cropWindow.contains(x, y) ? DRAG_MOVE : DRAG_NONE;
    }

    private void moveWindow(float dx, float dy) {
        dx = Math.max(-cropWindow.left, Math.min(bitmap.getWidth() - cropWindow.right, dx));
        dy = Math.max(-cropWindow.top, Math.min(bitmap.getHeight() - cropWindow.bottom, dy));
        cropWindow.offset(dx, dy);
    }

    // Moves the dragged corner while the opposite corner stays put.
    private void resizeWindow(float x, float y) {
        float minimum = Math.min(32, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        boolean left = dragHandle == 0 || dragHandle == 3;
        boolean top = dragHandle == 0 || dragHandle == 1;
        float anchorX = left ? cropWindow.right : cropWindow.left;
        float anchorY = top ? cropWindow.bottom : cropWindow.top;
        float roomX = left ? anchorX : bitmap.getWidth() - anchorX;
        float roomY = top ? anchorY : bitmap.getHeight() - anchorY;
        float width = Math.max(minimum, Math.min(roomX, Math.abs(x - anchorX)));
        float height = Math.max(minimum, Math.min(roomY, Math.abs(y - anchorY)));
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            height = width / ratio;
            if (height > roomY) {
                height = roomY;
                width = height * ratio;
            }
        }
        cropWindow.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }
}
