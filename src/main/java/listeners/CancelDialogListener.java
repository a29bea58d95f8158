package listeners;

import android.content.DialogInterface;

/**
 * A dialog button that only cancels its dialog, as the "No" of a question does.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(int kind) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel, unlike dismiss, also runs the dialog's cancel listener.
        dialog.cancel();
    }
}
