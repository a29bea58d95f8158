package tasks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.textoverlay.CommentFocusListener;

/**
 * Posted by CommentFocusListener on the comment field. Kinds 5 (set up in onCreate) and 6 (set up
 * by openEditor) both bring the soft keyboard up for the field, once the focus change is done.
 */
public final class ViewPostTask implements Runnable {
    public final CommentFocusListener owner;

    /**
     * kind is accepted but not kept.
     */
    public ViewPostTask(CommentFocusListener owner, int kind) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) owner.dialog.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput works only on a focused view, which is why this runs after the focus
        // change. SHOW_IMPLICIT is a request the system may decline.
        inputMethodManager.showSoftInput(owner.dialog.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
