package ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalladex.pdfmerger.ShareScreen;

/**
 * The share screen's rate dialog: which 0 ("rate") remembers that the user rated, so the dialog
 * stops showing, and opens the app's store page; which 1 ("later") only closes the dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final ShareScreen screen;
    public final Dialog dialog;
    public final int which;

    public DialogButtonListener(ShareScreen screen, Dialog dialog, int which) {
        this.screen = screen;
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        // Any which other than 0 only dismisses.
        if (which == 0) {
            // ShareScreen shows the dialog until "isFirstTime" holds its firstTimeKey.
            screen.getSharedPreferences("FirstTime", ShareScreen.MODE_PRIVATE).edit()
                    .putString("isFirstTime", screen.firstTimeKey).apply();
            // apply updates the preferences in memory at once and writes to disk later, so the
            // stored key is seen even though the store opens right after.
            try {
                // market: needs an installed store app. Without one, ActivityNotFoundException
                // sends the user to the web page instead.
                screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalladex.pdfmerger")));
            } catch (ActivityNotFoundException e) {
                screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalladex.pdfmerger")));
            }
        }
        // Dismissed for both buttons, after the store has been opened.
        dialog.dismiss();
    }
}
