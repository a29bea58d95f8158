/*
 * Drives one numeric setting from a seek bar, with kind choosing which. Kinds 0 and 1 change
 * shadow radius and text size on the static PdfFillersActivity.textStyler and do nothing while it
 * is null. Kind 2 sets stickerScale on the editor, and any other kind resizes the highlight bar in
 * HighLightActivity. owner is cast to PdfFillersActivity for kinds 0 to 2 and to HighLightActivity
 * otherwise, so the cast throws if it is the other activity. When a drag ends, only the highlight
 * kind acts, pulling the bar back when no highlight exists.
 */
package app.pdf.ui;

import android.widget.SeekBar;
import android.widget.Toast;

import com.dalladex.pdfmerger.HighLightActivity;
import com.dalladex.pdfmerger.PdfFillersActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.textoverlay.DraggableTextView;
import app.textoverlay.EditModeController;

/** Seek-bar change handler; case picks the target method. */
public final class HighlightSeekBarHandler implements SeekBar.OnSeekBarChangeListener {

    /**
     * Fixed at construction; 0, 1 and 2 have their own branches, and every other value takes the
     * highlight branch in both callbacks.
     */
    public final int kind;
    public final AppCompatActivity owner;

    public HighlightSeekBarHandler(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private void reset(SeekBar seekBar) {}

    private void refresh(SeekBar seekBar) {}

    private void hideBar(SeekBar seekBar) {}

    private void showBar(SeekBar seekBar) {}

    private void enableBar(SeekBar seekBar) {}

    private void disableBar(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {

            case 0: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act != null) {
                    PdfFillersActivity pdfFillersActivity = (PdfFillersActivity) owner;
                    // The radius is also stored on the activity, where the shadow colour branches
                    // of PdfEditorClickHandler read it, so a later colour pick keeps this radius.
                    pdfFillersActivity.shadowRadius = progress;
                    // The colour is read back from the text so that only the radius changes.
                    pdfFillersActivity.shadowColor = PdfFillersActivity.textStyler.getShadowColor();
                    PdfFillersActivity.textStyler.setShadow(pdfFillersActivity.shadowColor, pdfFillersActivity.shadowRadius);
                }
                return;
            }

            case 1: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                if (act != null) {
                    PdfFillersActivity pdfFillersActivity = (PdfFillersActivity) owner;
                    act.setTextSize(progress);
                }
                return;
            }

            case 2: {
                // Float division: progress 25 gives 2.5, so scale moves in tenths.
                float scale = progress / 10f;
                PdfFillersActivity pdfFillersActivity = (PdfFillersActivity) owner;
                pdfFillersActivity.stickerScale = scale;
                PdfFillersActivity pdfFillersActivity1 = pdfFillersActivity;
                EditModeController view = new EditModeController(pdfFillersActivity.stickerScale, pdfFillersActivity1.getApplicationContext());
                return;
            }

            default: {
                HighLightActivity act = (HighLightActivity) owner;
                if (act.firstLayout != null) {
                    // Adding 20 sets a floor: progress 0 gives a bar 20 high, and progress 50
                    // gives 70.
                    act.brushSize = progress + 20;
                    // Centre of the bar before resizing; the height is halved in integer
                    // arithmetic, so y 100 and height 41 give 100 + 20 = 120.
                    int paddingTop = (int) (act.firstLayout.getY() + ((float) (act.firstLayout.getHeight() / 2)));
                    act.firstLayout.getLayoutParams().height = act.brushSize;
                    act.firstLayout.setX(act.firstLayout.getX());
                    // Moving the top up by half the new height keeps that centre: brushSize 30
                    // puts the top at 120 - 15 = 105.
                    act.firstLayout.setY(paddingTop - act.brushSize / 2);
                    act.firstLayout.invalidate();
                    // requestLayout is needed because the height was written straight into the
                    // layout params, which alone does not trigger a new layout pass.
                    act.firstLayout.requestLayout();
                }
                return;
            }

        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (kind) {

            default:
            {
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {

            case 0: {
                return;
            }

            case 1: {
                DraggableTextView act = PdfFillersActivity.textStyler;
                return;
            }

            case 2: {
                return;
            }

            default: {
                HighLightActivity act = (HighLightActivity) owner;
                if (act.firstLayout != null) {
                    return;
                }
                // With no highlight, the drag changed nothing, so the bar is set back to the last
                // applied brushSize before the hint is shown.
                act.brushSeekBar.setProgress(act.brushSize);
                Toast.makeText(act, "Draw highlight on image and Click On Highlight Line then click on Seekbar", Toast.LENGTH_SHORT).show();
                return;
            }

        }
    }
}
