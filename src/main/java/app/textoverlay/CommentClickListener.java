/*
 * Handles the comment dialog's two buttons: mode 0 saves the typed text into the dialog's bound
 * text box, and any other mode discards the input and closes the dialog.
 */
package app.textoverlay;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.mm;

public final class CommentClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final CommentDialog dialog;

    public CommentClickListener(CommentDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.mode) {
            // Cancel path: the bound text box keeps its old text, and the keyboard is hidden
            // before the dialog goes away.
            default:
                this.dialog.editText.setText(null);
                this.dialog.hideKeyboard();
                this.dialog.dismiss();
                return;
            case 0:
                String commentText = mm.trimmedText(this.dialog.editText);
                // An empty result keeps the dialog open and shows a short toast, since duration 0
                // is LENGTH_SHORT.
                if (commentText.equals("")) {
                    Toast.makeText(this.dialog.getContext(), "Please write something to save text!!", 0).show();
                    return;
                } else {
                    this.dialog.textItem.setText(commentText);
                    this.dialog.dismiss();
                    this.dialog.editText.setText(null);
                    return;
                }
        }
    }
}
