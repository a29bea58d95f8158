/*
 * Makes ShareScreen's buttons clickable again: mode 0 re-enables both the share and open buttons,
 * and any other mode only the share button.
 */
package app.pdf.ui;

import com.dalladex.pdfmerger.ShareScreen;

public final class EnableButtonsRunnable implements Runnable {

    public final ShareScreen screen;
    public final int mode;

    public EnableButtonsRunnable(ShareScreen shareScreen, int mode) {
        this.mode = mode;
        this.screen = shareScreen;
    }

    @Override
    public void run() {
        if (mode == 0) {
            screen.shareButton.setClickable(true);
            screen.openButton.setClickable(true);
        } else {

            screen.shareButton.setClickable(true);
        }
    }
}
