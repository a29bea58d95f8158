/*
 * Click handler for a text box's control icons: mode 0 removes the box from its parent, and any
 * other mode makes the box the static text being styled and opens the shared comment dialog on it.
 */
package app.textoverlay;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalladex.pdfmerger.PdfFillersActivity;

import app.pdf.ui.MergerApplication;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final ControlItemsView item;

    public ActionClickListener(DraggableTextView item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default:
            // The default label falls through here, so every mode except 0 opens the editor on
            // this box.
            case 1:
                PdfFillersActivity.textStyler = this.item.getCurrentTextView();
                PdfFillersActivity activity = MergerApplication.activity;
                activity.commentDialog.openEditor(PdfFillersActivity.textStyler);
                activity.commentDialog.show();
            return;
            case 0:
                ViewParent parent = this.item.getParent();
                if (parent != null)
                    ((ViewGroup) parent).removeView((View) this.item);
            return;
        }
    }
}
