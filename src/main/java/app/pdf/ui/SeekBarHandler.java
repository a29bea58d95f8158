/*
 * Forwards seek bar progress on the signature screen to drawing settings, with the mode fixed at
 * construction picking the setting a bar drives. Mode 0 sets the brush size on
 * DigitalSignature.thumbnailAdapter, whichever ColorPreviewView is current at that moment. Modes 1
 * to 4 act on colorPickerView, setting stroke width, vertical pen offset, threshold size and
 * smoothness. Only progress changes do anything; every mode ignores the start and end of a drag.
 */
package app.pdf.ui;

import android.widget.SeekBar;

import com.dalladex.pdfmerger.DigitalSignature;

import app.signature.DrawingView;

public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final DigitalSignature owner;

    public SeekBarHandler(DigitalSignature signature, int mode) {
        this.mode = mode;
        this.owner = signature;
    }

    private final void onStartTrackingBrush(SeekBar seekBar) {}

    private final void onStopTrackingBrush(SeekBar seekBar) {}

    private final void onStartTrackingStroke(SeekBar seekBar) {}

    private final void onStopTrackingStroke(SeekBar seekBar) {}

    private final void onStartTrackingOffset(SeekBar seekBar) {}

    private final void onStopTrackingOffset(SeekBar seekBar) {}

    private final void onStartTrackingThreshold(SeekBar seekBar) {}

    private final void onStopTrackingThreshold(SeekBar seekBar) {}

    private final void onStartTrackingSmoothness(SeekBar seekBar) {}

    private final void onStopTrackingSmoothness(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Progress is divided by 10 as a float, so progress 25 gives brush size 2.5.
                owner.thumbnailAdapter.setBrushSize(progress / 10.0f);
                return;
            case 1:
                // Width is progress + 8, so progress 0 gives 8 and progress 12 gives 20.
                owner.colorPickerView.setPaintStrokeWidth(progress + 8);
                return;
            case 2:
                DrawingView drawingView2 = owner.colorPickerView;
                // offsetYRaw keeps the unscaled progress, while offsetYScaled below holds the
                // zoom-adjusted value used for drawing.
                drawingView2.offsetYRaw = progress;
                drawingView2.drawX = drawingView2.touchX;
                // The offset is stored on the view and subtracted from the touch point, so progress
                // 30 at zoom 1.5 gives offset 20 and drawY touchY - 20; drawX always resets to
                // touchX.
                drawingView2.drawY = drawingView2.touchY - (drawingView2.offsetYScaled = (int) (progress / drawingView2.zoom));
                drawingView2.invalidate();
                drawingView2.invalidate();
                return;
            case 3:
                owner.colorPickerView.sethresoldSize(progress);
                return;
            default:
                // Smoothness is progress + 2, so progress 0 gives 2.
                owner.colorPickerView.setSmoothness(progress + 2);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            default:
                return;
        }
    }
}
