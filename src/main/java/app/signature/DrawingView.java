/*
 * Shows an image for in-place editing: the working bitmap drawing sits over a background bitmap
 * under zoom and pan, and touches either move the view, stroke into drawing, or erase a picked
 * color. onTouch maps each touch from screen to bitmap coordinates through the clip bounds that
 * onDraw records, then branches on static flags of DigitalSignature. Strokes are built in path and
 * written into bitmapCanvas with brushPaint on lift, after which brushPaint is rebuilt. The
 * bitmaps are static and shared by all instances.
 */
package app.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dalladex.pdfmerger.DigitalSignature;

import java.util.ArrayList;

import app.ads.internal.BackgroundTask;

public final class DrawingView extends View implements View.OnTouchListener {
    public static Bitmap background;
    public Rect clipBounds;
    public Canvas bitmapCanvas;
    public Paint brushPaint;
    public Paint bitmapPaint;
    public int bitmapWidth;
    public int bitmapHeight;
    public Paint overlayPaint;
    /**
     * 0 clears pixels, 1 paints the background back in through a shader, 2 only hides the overlay;
     * see setMode.
     */
    public int mode;
    public float cursorRadius;

    public int blurRadius;
    public static Bitmap snapshot;
    public Paint pathPaint;
    public int[] pixelBuffer;
    public int rawStrokeWidth;
    public float zoom;
    public ScaleGestureDetector scaleDetector;
    public float panX;
    public float panY;
    public float downX;
    public float downY;
    public int viewWidth;
    public int viewHeight;
    public int scaledWidth;
    public int scaledHeight;
    public int thresholdSize;
    public Paint dotPaint;
    public Paint crossPaint;
    public Paint ringPaint;
    public int touchX;
    public int touchY;
    public int drawX;
    public int drawY;
    /**
     * Screen distance the drawing point sits above the finger; offsetYScaled holds it divided by
     * zoom.
     */
    public int offsetYRaw;
    public int offsetYScaled;
    public int strokeWidth;
    public Path path;
    public int lastX;
    public int lastY;
    public static Bitmap drawing;
    public ArrayList undoPaths;
    public ArrayList redoPaths;
    public int eraserSize;
    public int restoreSize;

    /**
     * When showing: editing shows the stroke and color panels, hints show color and opacity,
     * placing shows color alone, and with none of these flags set nothing changes. Hiding hides
     * all three panels. Visibility 0 is VISIBLE and 4 is INVISIBLE.
     */
    public static void setButtonsVisible(boolean visible) {
        if (visible) {
            if (DigitalSignature.isEditing) {
                DigitalSignature.strokePanel.setVisibility(0);
            } else {
                if (DigitalSignature.showHints) {
                    DigitalSignature.strokePanel.setVisibility(4);
                    DigitalSignature.colorPanel.setVisibility(0);
                    DigitalSignature.opacityPanel.setVisibility(0);
                    return;
                }
                if (!DigitalSignature.isPlacing) {
                    return;
                }
                DigitalSignature.strokePanel.setVisibility(4);
            }
            DigitalSignature.colorPanel.setVisibility(0);
        } else {
            DigitalSignature.strokePanel.setVisibility(4);
            DigitalSignature.colorPanel.setVisibility(4);
        }
        DigitalSignature.opacityPanel.setVisibility(4);
    }

    public DrawingView(Context context) {
        super(context);
    }

    /**
     * dotVisible wins and gives a blue dot and a red ring with no cross. Otherwise the dot is
     * cleared, and the ring and cross are both red or both transparent, as crossVisible says.
     */
    public final void setCursorState(boolean dotVisible, boolean crossVisible) {
        Paint cross = this.crossPaint;
        Paint ring = this.ringPaint;
        Paint dot = this.dotPaint;
        if (dotVisible) {
            dot.setColor(Color.BLUE);
            ring.setColor(Color.RED);
            cross.setColor(Color.TRANSPARENT);
        } else {
            dot.setColor(Color.TRANSPARENT);
            if (crossVisible) {
                ring.setColor(Color.RED);
                cross.setColor(Color.RED);
            } else {
                ring.setColor(Color.TRANSPARENT);
                cross.setColor(Color.TRANSPARENT);
            }
        }
        invalidate();
    }

    public final void applySnapshot() {
        // Copies snapshot into a new mutable bitmap and points bitmapCanvas at it, so later
        // strokes land in the copy.
        Bitmap result = Bitmap.createBitmap(snapshot.getWidth(), snapshot.getHeight(), Bitmap.Config.ARGB_8888);
        drawing = result;
        this.bitmapCanvas.setBitmap(result);
        this.bitmapCanvas.drawBitmap(snapshot, 0.0f, 0.0f, this.brushPaint);
        invalidate();
    }

    public final void initBrush() {
        // Flag 1 is ANTI_ALIAS_FLAG. The white set next carries full alpha, so the new brush is
        // opaque white with no xfermode, shader or mask filter until setMode sets one again.
        Paint paint = new Paint(1);
        this.brushPaint = paint;
        paint.setAlpha(0);
        this.brushPaint.setColor(Color.WHITE);
        this.brushPaint.setStrokeWidth(this.strokeWidth);
        this.brushPaint.setStyle(Paint.Style.STROKE);
        this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
        this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
        this.brushPaint.setAntiAlias(true);
    }

    public Bitmap getBitmap() {
        this.bitmapWidth = drawing.getWidth();
        this.bitmapHeight = drawing.getHeight();
        // Allocates width times height ints on each call: a 1000 by 500 drawing needs 500,000
        // entries. The returned bitmap is built from this buffer, so it is a separate bitmap not
        // tied to bitmapCanvas.
        int[] pixels = new int[this.bitmapWidth * this.bitmapHeight];
        this.pixelBuffer = pixels;
        drawing.getPixels(pixels, 0, this.bitmapWidth, 0, 0, this.bitmapWidth, this.bitmapHeight);
        return Bitmap.createBitmap(this.pixelBuffer, this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
    }

    // Clears every pixel whose color lies inside the given channel ranges.
    public final Bitmap eraseColorRange(Bitmap bitmap, int rMin, int rMax, int gMin, int gMax, int bMin, int bMax) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Ranges are inclusive and alpha is ignored; a bound below 0 or above 255 only widens the
        // match. Matching pixels become 0, which is fully transparent.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = (y * width) + x;
                int red = Color.red(pixels[i]);
                int green = Color.green(pixels[i]);
                int blue = Color.blue(pixels[i]);
                if (red >= rMin && red <= rMax && green >= gMin && green <= gMax && blue >= bMin && blue <= bMax) {
                    pixels[i] = 0;
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        new BackgroundTask(this, 2).execute(new Void[0]);
        return result;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        this.scaledWidth = drawing.getScaledWidth(canvas);
        this.scaledHeight = drawing.getScaledHeight(canvas);
        // Zooms about the center of the bitmap's scaled size, then shifts by the pan offsets,
        // which are in bitmap units.
        canvas.scale(this.zoom, this.zoom, this.scaledWidth / 2, this.scaledHeight / 2);
        canvas.translate(this.panX, this.panY);
        // overlayPaint's alpha, set by setMode, decides whether the background shows under the
        // drawing: 0 hides it and 100 shows it faintly.
        canvas.drawBitmap(background, 0.0f, 0.0f, this.overlayPaint);
        canvas.drawBitmap(drawing, 0.0f, 0.0f, this.bitmapPaint);
        // Clip bounds in bitmap coordinates are kept for onTouch; until the first draw they are
        // null and touches are ignored.
        this.clipBounds = canvas.getClipBounds();
        canvas.drawPath(this.path, this.brushPaint);
        if (DigitalSignature.isEditing) {
            this.dotPaint.setColor(Color.TRANSPARENT);
            // The editing cursor is a crosshair with a 2-pixel gap at the center of each arm, plus
            // a circle as wide as the stroke.
            canvas.drawLine(this.drawX - (this.strokeWidth / 2), this.drawY, this.drawX - 2, this.drawY, this.crossPaint);
            canvas.drawLine(this.drawX + 2, this.drawY, this.drawX + (this.strokeWidth / 2), this.drawY, this.crossPaint);
            canvas.drawLine(this.drawX, this.drawY - (this.strokeWidth / 2), this.drawX, this.drawY - 2, this.crossPaint);
            canvas.drawLine(this.drawX, this.drawY + 2, this.drawX, this.drawY + (this.strokeWidth / 2), this.crossPaint);
            canvas.drawCircle(this.drawX, this.drawY, this.strokeWidth / 2, this.crossPaint);
        }
        canvas.drawCircle(this.touchX, this.touchY, this.cursorRadius, this.ringPaint);
        canvas.drawCircle(this.drawX, this.drawY, this.strokeWidth / 2, this.dotPaint);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // Reapplied on every event because a finished stroke replaces brushPaint through
        // initBrush, which drops the mode's xfermode, mask filter or shader.
        setMode(this.mode);
        if (this.clipBounds == null) {
            return false;
        }
        // Screen to bitmap: with zoom 2, a touch at x 300 and a clip left edge of 50 maps to
        // touchX 200.
        this.touchX = (int) ((event.getX() / this.zoom) + this.clipBounds.left);
        this.touchY = (int) ((event.getY() / this.zoom) + this.clipBounds.top);
        this.drawX = this.touchX;
        this.drawY = this.touchY - this.offsetYScaled;
        this.cursorRadius = 10.0f / this.zoom;
        // The cursor ring and stroke width shrink as zoom grows so they keep their size on screen:
        // a raw width of 30 at zoom 2.5 gives 12.
        this.strokeWidth = (int) (this.rawStrokeWidth / this.zoom);
        this.brushPaint.setStrokeWidth(this.strokeWidth);
        invalidate();
        this.offsetYScaled = (int) (this.offsetYRaw / this.zoom);
        // drawY is set again here because the assignment above used offsetYScaled from the
        // previous event; with offsetYRaw 100 and zoom 2.5, the point sits 40 units above the
        // finger.
        this.drawY = this.touchY - this.offsetYScaled;
        invalidate();
        boolean showHints = DigitalSignature.showHints;
        Paint cross = this.crossPaint;
        Paint ring = this.ringPaint;
        Paint dot = this.dotPaint;
        Canvas canvas = this.bitmapCanvas;
        // With neither hints nor placing set, edit mode picks and erases a color and drawing mode
        // pans; otherwise the else branch draws a stroke.
        if (!showHints && !DigitalSignature.isPlacing) {
            if (DigitalSignature.isEditing) {
                dot.setColor(Color.TRANSPARENT);
                ring.setColor(Color.RED);
                cross.setColor(Color.RED);
                if (event.getAction() == 0 || event.getAction() == 2) {
                    setButtonsVisible(false);
                    invalidate();
                } else if (event.getAction() == 1) {
                    drawing.getHeight();
                    try {
                        // getPixel throws for a point outside the bitmap, and the catch swallows
                        // it, so the touch changes nothing and the panels stay hidden.
                        int pixel = drawing.getPixel(this.drawX, this.drawY);
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        int blue = Color.blue(pixel);
                        int threshold = this.thresholdSize;
                        // Example: a pixel of (120, 40, 40) with threshold 10 clears every pixel
                        // whose red is 110 to 130 and whose green and blue are 30 to 50.
                        int rMin = red - threshold;
                        int rMax = red + threshold;
                        int gMin = green - threshold;
                        int gMax = green + threshold;
                        int bMin = blue - threshold;
                        int bMax = blue + threshold;
                        // Pure black under the point, which includes the transparent pixel 0,
                        // erases nothing.
                        if (red != 0 || green != 0 || blue != 0) {
                            snapshot = eraseColorRange(drawing, rMin, rMax, gMin, gMax, bMin, bMax);
                            this.brushPaint.setXfermode(null);
                            applySnapshot();
                            this.bitmapPaint.setAlpha(255);
                            canvas.drawBitmap(drawing, 0.0f, 0.0f, this.bitmapPaint);
                            invalidate();
                        }
                        setButtonsVisible(true);
                    } catch (Exception ignored) {
                    }
                }
            } else if (DigitalSignature.isDrawing) {
                // The scale detector sees every event in this mode; action & 255 keeps the action
                // code without the pointer index.
                this.scaleDetector.onTouchEvent(event);
                switch (event.getAction() & 255) {
                    case 0:
                        float x = (event.getX() - 0.0f) / this.zoom;
                        float y = (event.getY() - 0.0f) / this.zoom;
                        this.downX = x;
                        this.downY = y;
                        break;
                    case 1:
                        event.getX();
                        event.getY();
                        this.downX = 0.0f;
                        this.downY = 0.0f;
                        invalidate();
                        break;
                    case 2:
                        float moveX = (event.getX() - 0.0f) / this.zoom;
                        float moveY = (event.getY() - 0.0f) / this.zoom;
                        // During a pinch the pan holds still, but the reference point is still
                        // updated below, so the pan does not jump when the pinch ends.
                        if (!this.scaleDetector.isInProgress()) {
                            this.panX += moveX - this.downX;
                            this.panY += moveY - this.downY;
                            // Clamps the pan: with scaledWidth 800, panX stays at or above -400,
                            // and with a view 1080 wide it stays at or below 540. The upper limit
                            // for panY drops from 55% to 35% of view height when zoom exceeds 2.2.
                            if (this.panX <= (-this.scaledWidth) * 0.5d) {
                                this.panX = (-this.scaledWidth) * 0.5f;
                            }
                            if (this.panY <= (-this.scaledHeight) * 0.5d) {
                                this.panY = (-this.scaledHeight) * 0.5f;
                            }
                            if (this.panX >= this.viewWidth * 0.5d) {
                                this.panX = this.viewWidth * 0.5f;
                            }
                            if (this.zoom > 2.2d) {
                                if (this.panY >= this.viewHeight * 0.35d) {
                                    this.panY = this.viewHeight * 0.35f;
                                }
                            } else if (this.panY >= this.viewHeight * 0.55d) {
                                this.panY = this.viewHeight * 0.55f;
                            }
                            invalidate();
                        }
                        this.downX = moveX;
                        this.downY = moveY;
                        break;
                }
            }
        } else {
            // While the finger moves, onDraw shows path with brushPaint; during the stroke the
            // bitmap only gets draws with pathPaint, whose alpha setMode sets to 0 in modes 0 and
            // 1.
            this.brushPaint.setStrokeWidth(this.strokeWidth);
            dot.setColor(Color.BLUE);
            ring.setColor(Color.RED);
            cross.setColor(Color.TRANSPARENT);
            switch (event.getAction()) {
                case 0:
                    setButtonsVisible(false);
                    this.path.reset();
                    this.path.moveTo(this.drawX, this.drawY);
                    this.lastX = this.drawX;
                    this.lastY = this.drawY;
                    canvas.drawPath(this.path, this.pathPaint);
                    break;
                case 1:
                    setButtonsVisible(true);
                    this.path.lineTo(this.drawX, this.drawY);
                    // Commits the stroke into the bitmap: under mode 0 the CLEAR xfermode erases
                    // it, and under mode 1 the background shader paints the original pixels back.
                    canvas.drawPath(this.path, this.brushPaint);
                    initBrush();
                    this.path.reset();
                    new BackgroundTask(this, 2).execute(new Void[0]);
                    break;
                case 2:
                    float dx = Math.abs(this.drawX - this.lastX);
                    float dy = Math.abs(this.drawY - this.lastY);
                    // Moves under 4 units on both axes are skipped. The midpoint uses int
                    // division, so from (10, 10) to (15, 13) the curve ends at (12, 11).
                    if (dx >= 4.0f || dy >= 4.0f) {
                        this.path.quadTo(this.lastX, this.lastY, (this.drawX + this.lastX) / 2, (this.drawY + this.lastY) / 2);
                        this.lastX = this.drawX;
                        this.lastY = this.drawY;
                        canvas.drawPath(this.path, this.pathPaint);
                        break;
                    }
                    break;
                default:
                    // In this branch, other action codes, such as cancel, report the event as
                    // unhandled.
                    return false;
            }
            invalidate();
        }
        invalidate();
        return true;
    }

    /**
     * Stores the tolerance that eraseColorRange uses on the next lift in edit mode.
     */
    public void sethresoldSize(int i) {
        this.thresholdSize = i;
        invalidate();
    }

    public void setSmoothness(int i) {
        this.blurRadius = i;
        // The blur radius scales with zoom like the stroke: smoothness 8 at zoom 2 gives a 4-unit
        // blur.
        this.brushPaint.setMaskFilter(new BlurMaskFilter(this.blurRadius / this.zoom, BlurMaskFilter.Blur.NORMAL));
        invalidate();
    }

    public void setMode(int i) {
        this.mode = i;
        Paint pathPaint = this.pathPaint;
        Paint overlayPaint = this.overlayPaint;
        switch (i) {
            case 0:
                overlayPaint.setAlpha(0);
                this.brushPaint.setColor(Color.WHITE);
                // Mode 0 erases: CLEAR wipes the pixels under the stroke and the blur softens its
                // edge.
                this.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                this.brushPaint.setMaskFilter(new BlurMaskFilter(this.blurRadius / this.zoom, BlurMaskFilter.Blur.NORMAL));
                pathPaint.setAlpha(0);
                pathPaint.setColor(Color.TRANSPARENT);
                break;
            case 1:
                overlayPaint.setAlpha(100);
                this.brushPaint.setXfermode(null);
                this.brushPaint.setMaskFilter(null);
                pathPaint.setAlpha(0);
                this.brushPaint.setColor(Color.WHITE);
                // Mode 1 restores: the shader samples background at the same coordinates, so
                // strokes copy the original image back in.
                this.brushPaint.setShader(new BitmapShader(background, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                break;
            case 2:
                // Mode 2 only hides the overlay and returns without a redraw, leaving brushPaint
                // as it was.
                overlayPaint.setAlpha(0);
                return;
            default:
                return;
        }
        invalidate();
    }

    public void setPaintStrokeWidth(int i) {
        this.rawStrokeWidth = i;
        this.cursorRadius = 10.0f / this.zoom;
        // Uses the same zoom scaling as onTouch, truncated to an int: 30 at zoom 4 gives 7.
        this.strokeWidth = (int) (this.rawStrokeWidth / this.zoom);
        this.brushPaint.setStrokeWidth(this.strokeWidth);
        invalidate();
        this.brushPaint.setStrokeWidth(this.strokeWidth);
        invalidate();
    }
}
