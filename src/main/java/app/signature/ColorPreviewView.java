/*
 * Lets the user draw freehand strokes and shows them all with one shared paint, so a color or
 * width change restyles every stroke at once. Touch events extend the current path. Lifting the
 * finger finishes that path and appends a fresh empty one to the list that onDraw walks, while the
 * setters adjust the paint and redraw.
 */
package app.signature;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class ColorPreviewView extends View implements View.OnTouchListener {
    public Path currentPath;
    public float brushSize;
    public float lastX;
    public float lastY;
    public final Canvas canvas;
    public final ArrayList paths;
    public final ArrayList events;
    public final Paint paint;

    public ColorPreviewView(Context context) {
        super(context);
        this.paths = new ArrayList();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(this);
        ArrayList arrayList = new ArrayList();
        this.events = arrayList;
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(Color.parseColor("#212121"));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeWidth(6.0f);
        this.canvas = new Canvas();
        // The list always ends with the path being drawn, so the first touch already has a path to
        // reset and extend.
        Path path = new Path();
        this.currentPath = path;
        this.paths.add(path);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // The list includes the path still being drawn, so a stroke shows while the finger moves.
        Iterator it = this.paths.iterator();
        while (it.hasNext()) {
            Path path = (Path) it.next();
            Paint paint = this.paint;
            canvas.drawPath(path, paint);
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    public void setBrushSize(float size) {
        // Unit 1 is density-independent pixels: a size of 4 on a screen with density 2.0 becomes
        // an 8-pixel stroke.
        float scaledSize = TypedValue.applyDimension(1, size, getResources().getDisplayMetrics());
        this.brushSize = scaledSize;
        this.paint.setStrokeWidth(scaledSize);
        invalidate();
    }

    public void setColor(int i) {
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(i);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        float scaledWidth = TypedValue.applyDimension(1, width, getResources().getDisplayMetrics());
        this.brushSize = scaledWidth;
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(scaledWidth);
        invalidate();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Each new stroke drops the events held from the last one.
        if (motionEvent.getAction() == 0) {
            this.events.clear();
        }
        this.events.add(motionEvent);
        int action = motionEvent.getAction();
        // Action 0 is down, 1 is up and 2 is move; any other action is reported as handled without
        // a redraw.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    float dx = Math.abs(x - this.lastX);
                    float dy = Math.abs(y - this.lastY);
                    // Moves under one pixel on both axes are dropped so jitter adds no segments;
                    // lastX and lastY then stay put, so the next move is measured from the last
                    // kept point.
                    if (dx >= 1.0f || dy >= 1.0f) {
                        Path path = this.currentPath;
                        float prevX = this.lastX;
                        float prevY = this.lastY;
                        // Curves toward the midpoint with the last point as control: from (10, 10)
                        // to a touch at (20, 14), the curve ends at (15, 12), which smooths the
                        // joins between segments.
                        path.quadTo(prevX, prevY, (x + prevX) / 2.0f, (y + prevY) / 2.0f);
                        this.lastX = x;
                        this.lastY = y;
                    }
                } else {
                    return true;
                }
            } else {
                // Closes the curve at the last kept point, since each quadTo stops halfway to it.
                this.currentPath.lineTo(this.lastX, this.lastY);
                this.canvas.drawPath(this.currentPath, this.paint);
                // Starting a new path leaves the finished one unchanged in the list for later
                // draws.
                Path nextPath = new Path();
                this.currentPath = nextPath;
                this.paths.add(nextPath);
            }
        } else {
            this.currentPath.reset();
            this.currentPath.moveTo(x, y);
            this.lastX = x;
            this.lastY = y;
        }
        invalidate();
        return true;
    }
}
