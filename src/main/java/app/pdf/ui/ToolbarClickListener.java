/*
 * Dispatches toolbar and panel buttons on the DigitalSignature screen, with the action code fixed
 * at construction choosing the branch. Codes 0–3 and 5–9 are color swatches: each sets
 * strokeColor, moves the swatch_selected highlight from the previous swatch to the clicked one and
 * pushes the color into thumbnailAdapter. Codes 4 and 12 instead set a fixed strokeColor,
 * highlight doneButton and replace thumbnailAdapter with a new ColorPreviewView. Code 10 swaps the
 * active overlay's bitmap for one from redoStack, 11 opens the image picker, 13 closes the screen
 * and any other code hides contentPanel.
 */
package app.pdf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import at.markushi.ui.CircleButton;

import com.dalladex.pdfmerger.DigitalSignature;
import com.dalladex.pdfmerger.R;

import app.signature.ColorPreviewView;
import overlay.EditOverlay;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final DigitalSignature signature;

    public ToolbarClickListener(DigitalSignature digitalSignature, int action) {
        this.action = action;
        this.signature = digitalSignature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DigitalSignature digitalSignature = this.signature;
        switch (action) {
            case 0:
                // Clearing doneButton's background drops its highlight, so only the clicked swatch
                // carries swatch_selected after this branch.
                digitalSignature.doneButton.setBackgroundResource(0);
                digitalSignature.strokeColor = Color.parseColor("#FFA500");
                // The null check covers the case where no swatch has been recorded yet; the
                // previous swatch loses its highlight before the new one is stored.
                View view2 = digitalSignature.selectedColorButton;
                if (view2 != null) {
                    view2.setBackgroundResource(0);
                }
                // The clicked view must be a CircleButton, or this cast throws ClassCastException.
                digitalSignature.selectedColorButton = (CircleButton) view;
                view.setBackgroundResource(R.drawable.swatch_selected);
                // The color goes to the current ColorPreviewView, which is then detached and
                // re-added as the only child of exportPanel.
                digitalSignature.thumbnailAdapter.setColor(digitalSignature.strokeColor);
                digitalSignature.exportPanel.removeAllViews();
                digitalSignature.exportPanel.addView(digitalSignature.thumbnailAdapter);
                return;
            // Cases 1–3 and 5–9 repeat case 0 step for step, differing only in the color string.
            case 1:
                digitalSignature.doneButton.setBackgroundResource(0);
                digitalSignature.strokeColor = Color.parseColor("#2e9f83");
                View view3 = digitalSignature.selectedColorButton;
                if (view3 != null) {
                    view3.setBackgroundResource(0);
                }
                digitalSignature.selectedColorButton = (CircleButton) view;
                view.setBackgroundResource(R.drawable.swatch_selected);
                digitalSignature.thumbnailAdapter.setColor(digitalSignature.strokeColor);
                digitalSignature.exportPanel.removeAllViews();
                digitalSignature.exportPanel.addView(digitalSignature.thumbnailAdapter);
                return;
            case 2:
                digitalSignature.doneButton.setBackgroundResource(0);
                digitalSignature.strokeColor = Color.parseColor("#666633");
                View view4 = digitalSignature.selectedColorButton;
                if (view4 != null) {
                    view4.setBackgroundResource(0);
                }
                digitalSignature.selectedColorButton = (CircleButton) view;
                view.setBackgroundResource(R.drawable.swatch_selected);
                digitalSignature.thumbnailAdapter.setColor(digitalSignature.strokeColor);
                digitalSignature.exportPanel.removeAllViews();
                digitalSignature.exportPanel.addView(digitalSignature.thumbnailAdapter);
                return;
            case 3:
                digitalSignature.doneButton.setBackgroundResource(0);
                digitalSignature.strokeColor = Color.parseColor("#ffcc66");
                View view5 = digitalSignature.selectedColorButton;
                if (view5 != null) {
                    view5.setBackgroundResource(0);
                }
                digitalSignature.selectedColorButton = (CircleButton) view;
                view.setBackgroundResource(R.drawable.swatch_selected);
                digitalSignature.thumbnailAdapter.setColor(digitalSignature.strokeColor);
                digitalSignature.exportPanel.removeAllViews();
                digitalSignature.exportPanel.addView(digitalSignature.thumbnailAdapter);
                return;
            case 4:
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the help panel leaves the
                // layout and the pages panel is shown.
                digitalSignature.helpPanel.setVisibility(8);
                digitalSignature.pagesPanel.setVisibility(0);
                // strokeColor is set to -16777216, the same value code 12 uses; unlike the swatch
                // branches, this color is not passed to thumbnailAdapter here.
                digitalSignature.strokeColor = -16777216;
                digitalSignature.zoomSeekBar.setProgress(40);
                digitalSignature.zoomSeekBar.setMax(100);
                View view6 = digitalSignature.selectedColorButton;
                if (view6 != null) {
                    view6.setBackgroundResource(0);
                }
                // The done button takes the highlight in place of a swatch; selectedColorButton
                // still points at the old swatch, whose highlight was just cleared.
                digitalSignature.doneButton.setBackgroundResource(R.drawable.swatch_selected);
                digitalSignature.exportPanel.removeAllViews();
                // A new ColorPreviewView replaces the old one both in the field and in
                // exportPanel, and later swatch clicks and SeekBarHandler mode 0 act on this new
                // instance.
                digitalSignature.thumbnailAdapter = new ColorPreviewView(digitalSignature);
                digitalSignature.exportPanel.addView(digitalSignature.thumbnailAdapter);
                return;
            case 5:
                digitalSignature.doneButton.setBackgroundResource(0);
                digitalSignature.strokeColor = Color.parseColor("#006699");
                View view7 = digitalSignature.selectedColorButton;
                if (view7 != null) {
                    view7.setBackgroundResource(0);
                }
                digitalSignature.selectedColorButton = (CircleButton) view;
                view.setBackgroundResource(R.drawable.swatch_selected);
                digitalSignature.thumbnailAdapter.setColor(digitalSignature.strokeColor);
                digitalSignature.exportPanel.removeAllViews();
                digitalSignature.exportPanel.addView(digitalSignature.thumbnailAdapter);
                return;
            case 6:
                digitalSignature.doneButton.setBackgroundResource(0);
                digitalSignature.strokeColor = Color.parseColor("#f58996");
                View view8 = digitalSignature.selectedColorButton;
                if (view8 != null) {
                    view8.setBackgroundResource(0);
                }
                digitalSignature.selectedColorButton = (CircleButton) view;
                view.setBackgroundResource(R.drawable.swatch_selected);
                digitalSignature.thumbnailAdapter.setColor(digitalSignature.strokeColor);
                digitalSignature.exportPanel.removeAllViews();
                digitalSignature.exportPanel.addView(digitalSignature.thumbnailAdapter);
                return;
            case 7:
                digitalSignature.doneButton.setBackgroundResource(0);
                digitalSignature.strokeColor = Color.parseColor("#900c3e");
                View view9 = digitalSignature.selectedColorButton;
                if (view9 != null) {
                    view9.setBackgroundResource(0);
                }
                digitalSignature.selectedColorButton = (CircleButton) view;
                view.setBackgroundResource(R.drawable.swatch_selected);
                digitalSignature.thumbnailAdapter.setColor(digitalSignature.strokeColor);
                digitalSignature.exportPanel.removeAllViews();
                digitalSignature.exportPanel.addView(digitalSignature.thumbnailAdapter);
                return;
            case 8:
                digitalSignature.doneButton.setBackgroundResource(0);
                digitalSignature.strokeColor = Color.parseColor("#B3B1B1");
                View view10 = digitalSignature.selectedColorButton;
                if (view10 != null) {
                    view10.setBackgroundResource(0);
                }
                digitalSignature.selectedColorButton = (CircleButton) view;
                view.setBackgroundResource(R.drawable.swatch_selected);
                digitalSignature.thumbnailAdapter.setColor(digitalSignature.strokeColor);
                digitalSignature.exportPanel.removeAllViews();
                digitalSignature.exportPanel.addView(digitalSignature.thumbnailAdapter);
                return;
            case 9:
                digitalSignature.doneButton.setBackgroundResource(0);
                digitalSignature.strokeColor = Color.parseColor("#212121");
                View view11 = digitalSignature.selectedColorButton;
                if (view11 != null) {
                    view11.setBackgroundResource(0);
                }
                digitalSignature.selectedColorButton = (CircleButton) view;
                view.setBackgroundResource(R.drawable.swatch_selected);
                digitalSignature.thumbnailAdapter.setColor(digitalSignature.strokeColor);
                digitalSignature.exportPanel.removeAllViews();
                digitalSignature.exportPanel.addView(digitalSignature.thumbnailAdapter);
                return;
            case 10:
                // The active overlay is taken off both the signatureViews list and the static
                // signatureCanvas shared through DigitalSignature before anything is reused.
                digitalSignature.signatureViews.remove(digitalSignature.activeSignatureView);
                DigitalSignature.signatureCanvas.removeView(digitalSignature.activeSignatureView);
                // The clicked view's tag must be an Integer index into redoStack; a missing tag
                // throws NullPointerException and a tag of another type throws ClassCastException.
                int intValue = ((Integer) view.getTag()).intValue();
                // If other overlays remain, the removed active overlay gets the stored bitmap and
                // is put back on the canvas; otherwise a new overlay is added with it.
                if (digitalSignature.signatureViews.size() > 0) {
                    EditOverlay activeView = digitalSignature.activeSignatureView;
                    activeView.bitmap = (Bitmap) digitalSignature.redoStack.get(intValue);
                    DigitalSignature.signatureCanvas.addView(activeView);
                    // The reused overlay goes back at the end of signatureViews, after the
                    // overlays that stayed.
                    digitalSignature.signatureViews.add(activeView);
                    activeView.invalidate();
                    return;
                } else {
                    DigitalSignature.addSignatureBitmap(digitalSignature, (Bitmap) digitalSignature.redoStack.get(intValue));
                    return;
                }
            case 11:
                // Visibility 4 is View.INVISIBLE, hiding the help panel while the picker is open.
                digitalSignature.helpPanel.setVisibility(4);
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
                // pickImageLauncher must already be registered on DigitalSignature; the chosen
                // item is delivered to the callback it was registered with.
                digitalSignature.pickImageLauncher.launch(intent);
                return;
            case 12:
                // Same reset as code 4, without touching helpPanel or pagesPanel.
                digitalSignature.strokeColor = -16777216;
                digitalSignature.zoomSeekBar.setProgress(40);
                digitalSignature.zoomSeekBar.setMax(100);
                View view12 = digitalSignature.selectedColorButton;
                if (view12 != null) {
                    view12.setBackgroundResource(0);
                }
                digitalSignature.doneButton.setBackgroundResource(R.drawable.swatch_selected);
                digitalSignature.exportPanel.removeAllViews();
                digitalSignature.thumbnailAdapter = new ColorPreviewView(digitalSignature);
                digitalSignature.exportPanel.addView(digitalSignature.thumbnailAdapter);
                return;
            case 13:
                // The panel is hidden first, then DigitalSignature.callBackPressed runs, and
                // finish() closes the activity after it.
                digitalSignature.contentPanel.setVisibility(4);
                DigitalSignature.callBackPressed(digitalSignature);
                digitalSignature.finish();
                return;
            default:
                // Any other code only hides contentPanel and leaves the activity open.
                digitalSignature.contentPanel.setVisibility(4);
                return;
        }
    }
}
