/*
 * Handles clicks on the signature editor, a DigitalSignature activity, by the action index fixed
 * at construction: one instance per button, with each index running one branch. The branches share
 * state: instance fields of the activity, its static mode flags, seek bars and panels, and the
 * static snapshot and drawing bitmaps of DrawingView. Case 2 builds the DrawingView and stores it
 * in colorPickerView, which cases 12 to 18 read, so it must run first; cases 12 and 13 post on
 * uiHandler, which this class assigns only in cases 3 and 18. Slower work is deferred through
 * Handler delays to StepRunnable and TaskRunner.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.Base64;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;

import at.markushi.ui.CircleButton;

import com.dalladex.pdfmerger.DigitalSignature;
import com.dalladex.pdfmerger.R;
import com.google.android.gms.internal.ads.StepRunnable;
import com.google.android.gms.internal.ads.mm;
import app.signature.DrawingView;
import gesture.ScaleListener;
import app.ads.internal.BackgroundTask;

import java.util.ArrayList;
import java.util.Random;

public final class SignatureClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 to 28 have their own cases, and any other value, negative included, falls
     * to the default swatch branch.
     */
    public final int action;
    /**
     * Activity whose views and fields each branch reads and writes; it is also the Context for
     * dialogs, animations and gesture detection.
     */
    public final DigitalSignature signature;

    public SignatureClickListener(DigitalSignature signature, int action) {
        this.action = action;
        this.signature = signature;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Sets black strokes, unhighlights the last swatch and highlights doneButton
                // instead, but leaves selectedColorButton pointing at the old swatch, which the
                // next swatch click unhighlights again.
                DigitalSignature t = signature;
                t.strokeColor = Color.BLACK;
                ProgressDialog progressDialog = ProgressDialog.show(t, "Please Wait", "Processing");
                View v2 = t.selectedColorButton;
                if (v2 != null)
                    v2.setBackgroundResource(0);
                t.doneButton.setBackgroundResource(R.drawable.swatch_selected);
                t.previewLabel.setTextColor(t.getResources().getColor(R.color.tool_active));
                // Posting with a delay returns control to the main looper first, so the dialog can
                // draw before StepRunnable with code 15 runs 100 ms later.
                new Handler().postDelayed(new StepRunnable(this, progressDialog, 15, false), 100);
                break;
            case 1:
                t = signature;
                t.cropOverlay.setVisibility(View.VISIBLE);
                // The crop view is 20 pixels larger than the cached page in each dimension; a 600
                // by 800 bitmap gives a 620 by 820 view.
                t.cropView.getLayoutParams().width = t.cachedBitmap.getWidth() + 20;
                t.cropView.getLayoutParams().height = t.cachedBitmap.getHeight() + 20;
                t.cropView.setImageBitmap(t.cachedBitmap);
                t.cropView.setAutoZoomEnabled(false);
                t.cropView.setAspectRatio(2, 1);
                t.cropView.setFixedAspectRatio(false);
                break;
            case 2:
                t = signature;
                t.textPanel.setVisibility(View.VISIBLE);
                t.tintPrimaryIcons();
                Bitmap sourceBitmap = t.cachedBitmap;
                // Build and configure the drawing view on top of the cached page bitmap
                DrawingView drawingView = new DrawingView(t);
                drawingView.brushPaint = new Paint();
                drawingView.path = new Path();
                drawingView.bitmapPaint = new Paint();
                drawingView.overlayPaint = new Paint();
                drawingView.eraserSize = 30;
                drawingView.restoreSize = 30;
                drawingView.strokeWidth = 5;
                drawingView.touchX = 100;
                drawingView.touchY = 100;
                drawingView.drawX = 100;
                drawingView.drawY = 200;
                drawingView.lastX = 100;
                drawingView.lastY = 100;
                drawingView.rawStrokeWidth = 15;
                drawingView.offsetYRaw = 20;
                drawingView.zoom = 1.0F;
                Paint strokePaint = new Paint();
                // pathPaint holds the same Paint object that is styled further down, so the round,
                // antialiased stroke settings reach the view even though they are set after the
                // assignment.
                drawingView.pathPaint = strokePaint;
                drawingView.setFocusable(true);
                drawingView.setFocusableInTouchMode(true);
                drawingView.setOnTouchListener(drawingView);
                // These are static fields, so the source bitmap is shared by every DrawingView;
                // both must be set before initBrush and applySnapshot build the bitmaps.
                DrawingView.background = sourceBitmap;
                DrawingView.snapshot = sourceBitmap;
                drawingView.bitmapCanvas = new Canvas();
                // 1 is View.LAYER_TYPE_SOFTWARE, so this view draws without hardware acceleration.
                drawingView.setLayerType(1, null);
                drawingView.initBrush();
                drawingView.applySnapshot();
                // The undo and redo lists are created only after initBrush and applySnapshot have
                // run, and these assignments replace whatever the fields held after those calls.
                drawingView.undoPaths = new ArrayList<>();
                drawingView.redoPaths = new ArrayList<>();
                Paint.Style style = Paint.Style.STROKE;
                strokePaint.setStyle(style);
                Paint.Join join = Paint.Join.ROUND;
                strokePaint.setStrokeJoin(join);
                Paint.Cap cap = Paint.Cap.ROUND;
                strokePaint.setStrokeCap(cap);
                strokePaint.setXfermode(null);
                strokePaint.setAntiAlias(true);
                // Pinch gestures reach a ScaleListener bound to this view with code 1, through a
                // detector created on the activity.
                ScaleListener scaleListener = new ScaleListener(drawingView, 1);
                drawingView.scaleDetector = new ScaleGestureDetector(t, scaleListener);
                new BackgroundTask(drawingView, 2).execute(new Void[0]);
                Paint pointPaint = new Paint();
                // ringPaint, dotPaint and crossPaint are each a fresh antialiased Paint with round
                // joins and caps; ringPaint is filled while the other two are stroked.
                drawingView.ringPaint = pointPaint;
                pointPaint.setAntiAlias(true);
                pointPaint.setColor(-65536);
                pointPaint.setStrokeWidth(5.0F);
                pointPaint.setStyle(Paint.Style.FILL);
                pointPaint.setStrokeJoin(join);
                pointPaint.setStrokeCap(cap);
                Paint linePaint = new Paint();
                drawingView.dotPaint = linePaint;
                linePaint.setColor(-16776961);
                linePaint.setAntiAlias(true);
                pointPaint.setStrokeWidth(5.0F);
                linePaint.setStyle(style);
                linePaint.setStrokeJoin(join);
                linePaint.setStrokeCap(cap);
                Paint outlinePaint = new Paint();
                drawingView.crossPaint = outlinePaint;
                outlinePaint.setColor(-65536);
                outlinePaint.setAntiAlias(true);
                outlinePaint.setStrokeWidth(2.0F);
                outlinePaint.setStyle(style);
                outlinePaint.setStrokeJoin(join);
                outlinePaint.setStrokeCap(cap);
                drawingView.invalidate();
                // toolsPanel is emptied first so only this new DrawingView is shown; running this
                // branch again builds another view and drops the previous one.
                t.colorPickerView = drawingView;
                t.toolsPanel.removeAllViews();
                t.toolsPanel.addView(t.colorPickerView);
                t.alignTopButton.setColorFilter(t.getResources().getColor(R.color.tool_selected));
                t.labelScale.setTextColor(t.getResources().getColor(R.color.tool_selected));
                // Drawing mode: isDrawing is the only one of the four flags left true, the same
                // state case 17 sets.
                DigitalSignature.isEditing = false;
                DigitalSignature.showHints = false;
                DigitalSignature.isPlacing = false;
                DigitalSignature.isDrawing = true;
                // The four static seek bars are reset to 15, 20, 100 and 30 each time this branch
                // runs, so earlier slider changes are lost.
                DigitalSignature.seekBarSize.setProgress(15);
                DigitalSignature.seekBarScale.setProgress(20);
                DigitalSignature.seekBarSpacing.setProgress(100);
                DigitalSignature.seekBarOpacity.setProgress(30);
                t.colorPickerView.setCursorState(false, false);
                DigitalSignature.strokePanel.setVisibility(View.INVISIBLE);
                DigitalSignature.colorPanel.setVisibility(View.INVISIBLE);
                DigitalSignature.opacityPanel.setVisibility(View.INVISIBLE);
                break;
            case 3:
                t = signature;
                // The dialog is stored on the activity so it stays reachable after this method
                // returns; TaskRunner 1 runs 500 ms later on the handler created here, which
                // replaces any earlier uiHandler.
                t.progressDialog = ProgressDialog.show(t, "", "processing");
                mm.tintSignatureIcon(t, R.color.tool_active, t.cameraButton);
                t.statusLabel.setTextColor(t.getResources().getColor(R.color.tool_active));
                t.uiHandler = new Handler();
                t.uiHandler.postDelayed(new TaskRunner(this, 1), 500);
                break;
            case 4:
                t = signature;
                t.cancelButton.setTextColor(t.getResources().getColor(R.color.tool_active));
                // Only the text color changes now; TaskRunner 2 runs after 150 ms.
                new Handler().postDelayed(new TaskRunner(this, 2), 150);
                break;
            case 5:
                signature.contentPanel.setVisibility(View.VISIBLE);
                break;
            case 6:
                t = signature;
                t.confirmButton.setTextColor(t.getResources().getColor(R.color.tool_active));
                // Same deferral as case 4, with TaskRunner 3 after 200 ms.
                new Handler().postDelayed(new TaskRunner(this, 3), 200);
                break;
            case 7:
                t = signature;

                // Editing of the active signature view ends, and loadingPanel is hidden, only when
                // such a view exists.
                if (t.activeSignatureView != null) {
                    t.activeSignatureView.setInEdit(false);
                    t.loadingPanel.setVisibility(View.GONE);
                }

                // Replace the selected page with a capture of the edited page
                t.undoStack.remove(t.selectedPosition);
                // The capture is taken before signatureCanvas is emptied at the end of this
                // branch.
                t.undoStack.add(t.selectedPosition, t.captureView(DigitalSignature.cropPanel));
                // A new PagePagerAdapter is built over undoStack and set on the pager, then
                // setCurrentItem returns the pager to the edited page.
                t.pageAdapter = new PagePagerAdapter(t, t.undoStack);
                t.pagePager.setAdapter(t.pageAdapter);
                t.pagePager.setCurrentItem(t.selectedPosition);
                PagePagerAdapter adapter = t.pageAdapter;
                // The pager observer and then every registered observer are notified, so views
                // bound to either path refresh.
                adapter.notifyDataSetChanged();
                DigitalSignature.signatureCanvas.removeAllViews();
                break;
            case 8:
                signature.overlayPanel.setVisibility(View.GONE);
                break;
            case 9:
                t = signature;
                t.bottomPanel.setVisibility(View.VISIBLE);
                // nextInt(1000) yields 0 to 999, which numberedName joins with a fixed prefix into
                // the suggested output name; the switch is unchecked and the page range cleared
                // for a fresh export.
                t.outputFileName = mm.numberedName("PdfMerger", new Random().nextInt(1000));
                t.fileNameInput.setText(t.outputFileName);
                t.enableSwitch.setChecked(false);
                t.pageRangeInput.setText("");
                break;

            case 10:
                // Export follows case 0's pattern, with StepRunnable code 16 and a 1000 ms delay.
                progressDialog = ProgressDialog.show(signature, "Please Wait", "Pdf file is generating with signature");
                new Handler().postDelayed(new StepRunnable(this, progressDialog, 16, false), 1000);
                break;

            case 11:
                signature.bottomPanel.setVisibility(View.INVISIBLE);
                break;

            case 12:
                t = signature;
                mm.tintSignatureIcon(t, R.color.tool_selected, t.alignBottomButton);
                mm.colorSignatureLabel(t, R.color.tool_selected, t.labelSpacing);

                // Undo: move the latest state to the redo history and redraw the previous one
                DrawingView undoCanvasView = t.colorPickerView;
                ArrayList stateStack = undoCanvasView.undoPaths;
                // The oldest entry is never moved: with [A, B], B goes to redo and A is redrawn;
                // with [A] nothing changes. After the removal at least one entry remains, so the
                // inner size check always passes.
                if (stateStack.size() > 1) {
                    String current = (String) stateStack.remove(stateStack.size() - 1);
                    undoCanvasView.redoPaths.add(current);

                    if (stateStack.size() > 0) {
                        String previous = (String) stateStack.get(stateStack.size() - 1);
                        Bitmap undoBitmap = null;
                        try {
                            // Entries are Base64 strings of encoded images; if Base64.decode
                            // throws, the catch only reads the message and undoBitmap stays null,
                            // and BitmapFactory also returns null for bytes it cannot decode, so
                            // snapshot can become null.
                            byte[] decoded = Base64.decode(previous, Base64.DEFAULT);
                            undoBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                        } catch (Exception ex) {

                            ex.getMessage();
                        }

                        // The static snapshot is set before applySnapshot, the same order case 2
                        // uses, and the new value is seen by every DrawingView.
                        DrawingView.snapshot = undoBitmap;
                        // The brush Xfermode is cleared here, while the redo branch leaves it as
                        // it is.
                        undoCanvasView.brushPaint.setXfermode(null);
                        undoCanvasView.applySnapshot();
                        Paint bitmapPaint = undoCanvasView.bitmapPaint;
                        // Alpha is forced to 255 so the static drawing bitmap is copied fully
                        // opaque onto bitmapCanvas at the origin; invalidate then schedules the
                        // redraw.
                        bitmapPaint.setAlpha(255);
                        undoCanvasView.bitmapCanvas.drawBitmap(DrawingView.drawing, 0, 0, bitmapPaint);
                        undoCanvasView.invalidate();
                    }
                }


                // TaskRunner 4 is posted after 300 ms even when there was nothing to undo.
                t.uiHandler.postDelayed(new TaskRunner(this, 4), 300);
                break;

            case 13:
                t = signature;
                mm.tintSignatureIcon(t, R.color.tool_selected, t.centerButton);
                mm.colorSignatureLabel(t, R.color.tool_selected, t.labelRotation);

                // Redo: move the latest redo state back to the undo history and redraw it
                DrawingView redoCanvasView = t.colorPickerView;
                ArrayList redoStack = redoCanvasView.redoPaths;
                // Redo acts only when a state is waiting; the state goes back on the undo list
                // before decoding, so it is re-added even if decoding fails.
                if (redoStack.size() > 0) {
                    String restoredState = (String) redoStack.remove(redoStack.size() - 1);
                    redoCanvasView.undoPaths.add(restoredState);
                    Bitmap redoBitmap = null;
                    try {
                        byte[] decoded = Base64.decode(restoredState, Base64.DEFAULT);
                        redoBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                    } catch (Exception ex) {

                        ex.getMessage();
                    }
                    DrawingView.snapshot = redoBitmap;
                    redoCanvasView.applySnapshot();
                    Paint redoPaint = redoCanvasView.bitmapPaint;
                    redoPaint.setAlpha(255);
                    redoCanvasView.bitmapCanvas.drawBitmap(DrawingView.drawing, 0, 0, redoPaint);
                    redoCanvasView.invalidate();
                }

                // TaskRunner 5 follows after 300 ms whether or not a state was restored.
                t.uiHandler.postDelayed(new TaskRunner(this, 5), 300);
                break;

            case 14:
                t = signature;
                t.tintSecondaryIcons();
                t.tintPrimaryIcons();
                mm.tintSignatureIcon(t, R.color.tool_selected, t.alignLeftButton);
                mm.colorSignatureLabel(t, R.color.tool_selected, t.sizeLabel);
                // Tool switching keeps exactly one of the four static flags true, here isEditing,
                // and shows only strokePanel and colorPanel for this tool.
                DigitalSignature.isEditing = true;
                DigitalSignature.showHints = false;
                DigitalSignature.isPlacing = false;
                DigitalSignature.isDrawing = false;
                DrawingView colorCanvasView = t.colorPickerView;
                // Mode 2 is paired with isEditing, mode 0 with showHints and mode 1 with
                // isPlacing in the cases below.
                colorCanvasView.setMode(2);
                colorCanvasView.setCursorState(false, true);
                DigitalSignature.strokePanel.setVisibility(View.VISIBLE);
                DigitalSignature.colorPanel.setVisibility(View.VISIBLE);
                DigitalSignature.opacityPanel.setVisibility(View.INVISIBLE);
                break;

            case 15:
                t = signature;
                t.tintPrimaryIcons();
                t.tintSecondaryIcons();
                mm.tintSignatureIcon(t, R.color.tool_selected, t.alignRightButton);
                mm.colorSignatureLabel(t, R.color.tool_selected, t.opacityLabel);
                DigitalSignature.isEditing = false;
                // showHints is the only true flag here; colorPanel and opacityPanel are shown and
                // the cursor state is (true, false).
                DigitalSignature.showHints = true;
                DigitalSignature.isPlacing = false;
                DigitalSignature.isDrawing = false;
                DrawingView eraseCanvasView = t.colorPickerView;
                eraseCanvasView.setMode(0);
                eraseCanvasView.setCursorState(true, false);
                DigitalSignature.strokePanel.setVisibility(View.INVISIBLE);
                DigitalSignature.colorPanel.setVisibility(View.VISIBLE);
                DigitalSignature.opacityPanel.setVisibility(View.VISIBLE);
                break;

            case 16:
                t = signature;
                t.tintPrimaryIcons();
                t.tintSecondaryIcons();
                mm.tintSignatureIcon(t, R.color.tool_selected, t.duplicateButton);
                mm.colorSignatureLabel(t, R.color.tool_selected, t.labelColor);
                DigitalSignature.isEditing = false;
                DigitalSignature.showHints = false;
                // isPlacing is the only true flag, and colorPanel is the only panel shown.
                DigitalSignature.isPlacing = true;
                DigitalSignature.isDrawing = false;
                DrawingView strokeCanvasView = t.colorPickerView;
                strokeCanvasView.setMode(1);
                strokeCanvasView.setCursorState(true, false);
                DigitalSignature.strokePanel.setVisibility(View.INVISIBLE);
                DigitalSignature.colorPanel.setVisibility(View.VISIBLE);
                DigitalSignature.opacityPanel.setVisibility(View.INVISIBLE);
                break;

            case 17:
                t = signature;
                t.tintSecondaryIcons();
                mm.tintSignatureIcon(t, R.color.tool_selected, t.alignTopButton);
                mm.colorSignatureLabel(t, R.color.tool_selected, t.labelScale);
                // Returns to drawing mode as case 2 does, but without rebuilding the view or
                // resetting the seek bars, and without setMode, so the last mode set on the view
                // stays.
                DigitalSignature.isEditing = false;
                DigitalSignature.showHints = false;
                DigitalSignature.isPlacing = false;
                DigitalSignature.isDrawing = true;
                DrawingView canvasView = t.colorPickerView;
                canvasView.setCursorState(false, false);
                DigitalSignature.strokePanel.setVisibility(View.INVISIBLE);
                DigitalSignature.colorPanel.setVisibility(View.INVISIBLE);
                DigitalSignature.opacityPanel.setVisibility(View.INVISIBLE);
                break;

            case 18:
                t = signature;
                // As in case 3, the dialog is kept on the activity and uiHandler is replaced by a
                // new Handler; TaskRunner 6 runs after 200 ms.
                t.progressDialog = ProgressDialog.show(t, "", "processing");
                t.tintSecondaryIcons();
                mm.tintSignatureIcon(t, R.color.tool_selected, t.deleteButton);
                mm.colorSignatureLabel(t, R.color.tool_selected, t.labelPageNumber);
                DrawingView toolsCanvasView = t.colorPickerView;
                toolsCanvasView.setCursorState(false, false);
                t.uiHandler = new Handler();
                t.uiHandler.postDelayed(new TaskRunner(this, 6), 200);
                break;

            case 19:
                t = signature;
                // Swatch steps, shared by every case from here through the default: clear
                // doneButton's highlight, store the color, unhighlight the previous swatch, then
                // make the clicked view the selected swatch.
                t.doneButton.setBackgroundResource(0);
                t.strokeColor = Color.parseColor("#B0171F");
                View previousBtn = t.selectedColorButton;
                if (previousBtn != null) previousBtn.setBackgroundResource(0);
                // The clicked view is cast to CircleButton, so this listener must only be attached
                // to CircleButton views or the cast throws ClassCastException.
                t.selectedColorButton = (CircleButton) v;
                t.selectedColorButton.setBackgroundResource(R.drawable.swatch_selected);
                t.thumbnailAdapter.setColor(t.strokeColor);
                // exportPanel is emptied before thumbnailAdapter is added because a View can have
                // only one parent; adding it while it is still attached would throw
                // IllegalStateException.
                t.exportPanel.removeAllViews();
                t.exportPanel.addView(t.thumbnailAdapter);
                break;

            case 20:
                t = signature;
                t.doneButton.setBackgroundResource(0);
                // Same steps as case 19 with a different color; the later swatch cases differ only
                // in the parsed value.
                t.strokeColor = Color.parseColor("#FFFF00");
                View previousBtnYellow = t.selectedColorButton;
                if (previousBtnYellow != null) previousBtnYellow.setBackgroundResource(0);
                t.selectedColorButton = (CircleButton) v;
                t.selectedColorButton.setBackgroundResource(R.drawable.swatch_selected);
                t.thumbnailAdapter.setColor(t.strokeColor);
                t.exportPanel.removeAllViews();
                t.exportPanel.addView(t.thumbnailAdapter);
                break;

            case 21:
                t = signature;
                t.doneButton.setBackgroundResource(0);
                t.strokeColor = Color.parseColor("#FF0000");
                View previousBtnRed = t.selectedColorButton;
                if (previousBtnRed != null) previousBtnRed.setBackgroundResource(0);
                t.selectedColorButton = (CircleButton) v;
                t.selectedColorButton.setBackgroundResource(R.drawable.swatch_selected);
                t.thumbnailAdapter.setColor(t.strokeColor);
                t.exportPanel.removeAllViews();
                t.exportPanel.addView(t.thumbnailAdapter);
                break;

            case 22:
                t = signature;
                t.doneButton.setBackgroundResource(0);
                t.strokeColor = Color.parseColor("#00FFFF");
                View previousBtnCyan = t.selectedColorButton;
                if (previousBtnCyan != null) previousBtnCyan.setBackgroundResource(0);
                t.selectedColorButton = (CircleButton) v;
                t.selectedColorButton.setBackgroundResource(R.drawable.swatch_selected);
                t.thumbnailAdapter.setColor(t.strokeColor);
                t.exportPanel.removeAllViews();
                t.exportPanel.addView(t.thumbnailAdapter);
                break;

            case 23:
                t = signature;
                // The panel is made visible before the popup animation starts on its content, so
                // the animated view can be seen.
                t.helpPanel.setVisibility(View.VISIBLE);
                t.helpContent.startAnimation(AnimationUtils.loadAnimation(t, R.anim.popup));
                break;

            case 24:
                t = signature;
                t.doneButton.setBackgroundResource(0);
                t.strokeColor = Color.parseColor("#1A37DF");
                View previousBtnBlue = t.selectedColorButton;
                if (previousBtnBlue != null) previousBtnBlue.setBackgroundResource(0);
                t.selectedColorButton = (CircleButton) v;
                t.selectedColorButton.setBackgroundResource(R.drawable.swatch_selected);
                t.thumbnailAdapter.setColor(t.strokeColor);
                t.exportPanel.removeAllViews();
                t.exportPanel.addView(t.thumbnailAdapter);
                break;

            case 25:
                t = signature;
                t.doneButton.setBackgroundResource(0);
                t.strokeColor = Color.parseColor("#ff00ff");
                View previousBtnMagenta = t.selectedColorButton;
                if (previousBtnMagenta != null) previousBtnMagenta.setBackgroundResource(0);
                t.selectedColorButton = (CircleButton) v;
                t.selectedColorButton.setBackgroundResource(R.drawable.swatch_selected);
                t.thumbnailAdapter.setColor(t.strokeColor);
                t.exportPanel.removeAllViews();
                t.exportPanel.addView(t.thumbnailAdapter);
                break;

            case 26:
                t = signature;
                t.doneButton.setBackgroundResource(0);
                t.strokeColor = Color.parseColor("#8E388E");
                View previousBtnPurple = t.selectedColorButton;
                if (previousBtnPurple != null) previousBtnPurple.setBackgroundResource(0);
                t.selectedColorButton = (CircleButton) v;
                t.selectedColorButton.setBackgroundResource(R.drawable.swatch_selected);
                t.thumbnailAdapter.setColor(t.strokeColor);
                t.exportPanel.removeAllViews();
                t.exportPanel.addView(t.thumbnailAdapter);
                break;

            case 27:
                t = signature;
                t.doneButton.setBackgroundResource(0);
                t.strokeColor = Color.parseColor("#7171C6");
                View previousBtnIndigo = t.selectedColorButton;
                if (previousBtnIndigo != null) previousBtnIndigo.setBackgroundResource(0);
                t.selectedColorButton = (CircleButton) v;
                t.selectedColorButton.setBackgroundResource(R.drawable.swatch_selected);
                t.thumbnailAdapter.setColor(t.strokeColor);
                t.exportPanel.removeAllViews();
                t.exportPanel.addView(t.thumbnailAdapter);
                break;

            case 28:
                t = signature;
                t.doneButton.setBackgroundResource(0);
                t.strokeColor = Color.parseColor("#8E8E38");
                View previousBtnOlive = t.selectedColorButton;
                if (previousBtnOlive != null) previousBtnOlive.setBackgroundResource(0);
                t.selectedColorButton = (CircleButton) v;
                t.selectedColorButton.setBackgroundResource(R.drawable.swatch_selected);
                t.thumbnailAdapter.setColor(t.strokeColor);
                t.exportPanel.removeAllViews();
                t.exportPanel.addView(t.thumbnailAdapter);
                break;

            default:
                // Any action outside 0 to 28 lands here and selects this swatch color.
                t = signature;
                t.doneButton.setBackgroundResource(0);
                t.strokeColor = Color.parseColor("#C67171");
                View previousBtnRose = t.selectedColorButton;
                if (previousBtnRose != null) previousBtnRose.setBackgroundResource(0);
                t.selectedColorButton = (CircleButton) v;
                t.selectedColorButton.setBackgroundResource(R.drawable.swatch_selected);
                t.thumbnailAdapter.setColor(t.strokeColor);
                t.exportPanel.removeAllViews();
                t.exportPanel.addView(t.thumbnailAdapter);
                break;
        }
    }
}
