/*
 * On every focus change of the dialog's edit field, posts a ViewPostTask to that field, passing 5
 * for mode 0 and 6 for any other mode; posting runs it after the current event finishes.
 */
package app.textoverlay;

import android.view.View;

import tasks.ViewPostTask;

public final class CommentFocusListener implements android.view.View.OnFocusChangeListener {
    public final int mode;
    public final CommentDialog dialog;

    public CommentFocusListener(CommentDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch(this.mode) {
            default:
                this.dialog.editText.post(new ViewPostTask(this, 6));
            return;
            case 0:
                this.dialog.editText.post(new ViewPostTask(this, 5));
            return;
        }
    }
}
