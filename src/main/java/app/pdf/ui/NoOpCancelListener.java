/*
 * Ignores the cancel event, so cancelling the dialog only closes it.
 */
package app.pdf.ui;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        // No operation needed
    }

}
