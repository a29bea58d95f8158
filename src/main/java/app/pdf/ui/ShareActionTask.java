/*
 * Runs on the UI thread after SaveTask has finished a merge, and reaches the activity through
 * owner.host. When isProcessing is set and the password field is non-empty, it encrypts the
 * result: with encryptOutput in mode 0 and with encryptPdf on outputFile in every other mode. An
 * empty field only shows a toast, and the file is then shared without protection. Next it
 * dismisses and clears progressDialog, hides the keyboard from the view that started the save and,
 * unless another app is on top, opens ShareScreen with the output name. Apart from the encryption
 * call, all four modes take the same steps.
 */
package app.pdf.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.MainActivity;
import com.dalladex.pdfmerger.ShareScreen;
import com.google.android.gms.internal.ads.mm;

import java.io.File;
import java.io.IOException;

import com.itextpdf.text.DocumentException;

/**
 * Optionally protects the merged file with the entered password,
 * closes the progress dialog and opens the share screen.
 */
public final class ShareActionTask implements Runnable {

    /**
     * 0 encrypts with encryptOutput; 1, 2 and any other value encrypt outputFile with encryptPdf.
     */
    public final int mode;
    public final SaveTask owner;

    public ShareActionTask(SaveTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
            MainActivity activity = owner.host.activity;
            if (activity.isProcessing) {
                // The raw length of the field decides whether to encrypt; the password itself
                // comes from mm.trimmedText of the same field.
                if (owner.host.activity.unlockPasswordEdit.getText().length() > 0) {
                    // Mode 0 encrypts through encryptOutput, the others through encryptPdf on
                    // outputFile; an encryption error closes the dialog and nothing is shared.
                    String password = mm.trimmedText(owner.host.activity.unlockPasswordEdit);
                    try {
                        owner.host.activity.encryptOutput(password);
                    } catch (IOException | DocumentException e) {
                        e.printStackTrace();
                        owner.host.activity.progressDialog.dismiss();
                        // Returning here skips the share screen and leaves the overlay visible;
                        // progressDialog is dismissed but stays referenced.
                        return;
                    }
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT; after the toast the flow goes on and
                    // shares the unprotected file.
                    Toast.makeText(owner.host.activity, "Please enter valid password", 0).show();
                }
            }
            Dialog progressDialog = owner.host.activity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                owner.host.activity.progressDialog.dismiss();
                // Setting the field to null lets later null checks on progressDialog skip it; a
                // dialog that exists but is not showing stays referenced.
                owner.host.activity.progressDialog = null;
            }
            owner.host.activity.hideSoftKeyboard(owner.view);
            // If another app is in front, no share screen starts and the overlay stays visible.
            if (!activity.isOtherAppOnTop(activity)) {
                Intent intent = new Intent(owner.host.activity, ShareScreen.class);
                intent.putExtra("name", owner.host.activity.outputName);
                intent.putExtra("fromactivity", "mainactivity");
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 29 the extra sendingfileUri carries outputUri as a string, so outputUri
                // must be set by then; below 29 only the name and the source tag are sent.
                if (sdkInt >= 29) {
                    String uriString = owner.host.activity.outputUri.toString();
                    intent.putExtra("sendingfileUri", uriString);
                }
                owner.host.activity.startActivity(intent);
                // The overlay is hidden only after startActivity has been called.
                owner.host.activity.overlayLayout.setVisibility(View.INVISIBLE);
            }
            break;
            }
            case 1: {
            MainActivity activity = owner.host.activity;
            if (activity.isProcessing) {
                if (owner.host.activity.unlockPasswordEdit.getText().length() > 0) {
                    String password = mm.trimmedText(owner.host.activity.unlockPasswordEdit);
                    try {
                        File file = owner.host.activity.outputFile;
                        // outputFile is passed as both arguments; outputName and outputUri, which
                        // the share screen receives, are not changed by this task.
                        owner.host.activity.encryptPdf(file, file, password);
                    } catch (IOException | DocumentException e) {
                        e.printStackTrace();
                        owner.host.activity.progressDialog.dismiss();
                        return;
                    }
                } else {
                    Toast.makeText(owner.host.activity, "Please enter valid password", 0).show();
                }
            }
            Dialog progressDialog = owner.host.activity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                owner.host.activity.progressDialog.dismiss();
                owner.host.activity.progressDialog = null;
            }
            owner.host.activity.hideSoftKeyboard(owner.view);
            if (!activity.isOtherAppOnTop(activity)) {
                Intent intent = new Intent(owner.host.activity, ShareScreen.class);
                intent.putExtra("name", owner.host.activity.outputName);
                intent.putExtra("fromactivity", "mainactivity");
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 29) {
                    String uriString = owner.host.activity.outputUri.toString();
                    intent.putExtra("sendingfileUri", uriString);
                }
                owner.host.activity.startActivity(intent);
                owner.host.activity.overlayLayout.setVisibility(View.INVISIBLE);
            }
            }
            break;
            // SaveTask posts mode 2 from its API 30-and-up branch and mode 3 from its branch below
            // 29; both run exactly the steps of mode 1.
            case 2: {
            MainActivity activity = owner.host.activity;
            if (activity.isProcessing) {
                if (owner.host.activity.unlockPasswordEdit.getText().length() > 0) {
                    String password = mm.trimmedText(owner.host.activity.unlockPasswordEdit);
                    try {
                        File file = owner.host.activity.outputFile;
                        owner.host.activity.encryptPdf(file, file, password);
                    } catch (IOException | DocumentException e) {
                        e.printStackTrace();
                        owner.host.activity.progressDialog.dismiss();
                        return;
                    }
                } else {
                    Toast.makeText(owner.host.activity, "Please enter valid password", 0).show();
                }
            }
            Dialog progressDialog = owner.host.activity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                owner.host.activity.progressDialog.dismiss();
                owner.host.activity.progressDialog = null;
            }
            owner.host.activity.hideSoftKeyboard(owner.view);
            if (!activity.isOtherAppOnTop(activity)) {
                Intent intent = new Intent(owner.host.activity, ShareScreen.class);
                intent.putExtra("name", owner.host.activity.outputName);
                intent.putExtra("fromactivity", "mainactivity");
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 29) {
                    String uriString = owner.host.activity.outputUri.toString();
                    intent.putExtra("sendingfileUri", uriString);
                }
                owner.host.activity.startActivity(intent);
                owner.host.activity.overlayLayout.setVisibility(View.INVISIBLE);
            }
            break;
            }
            // Reached for mode 3 and for any other value not matched above.
            default: {
            MainActivity activity = owner.host.activity;
            if (activity.isProcessing) {
                if (owner.host.activity.unlockPasswordEdit.getText().length() > 0) {
                    String password = mm.trimmedText(owner.host.activity.unlockPasswordEdit);
                    try {
                        File file = owner.host.activity.outputFile;
                        owner.host.activity.encryptPdf(file, file, password);
                    } catch (IOException | DocumentException e) {
                        e.printStackTrace();
                        owner.host.activity.progressDialog.dismiss();
                        return;
                    }
                } else {
                    Toast.makeText(owner.host.activity, "Please enter valid password", 0).show();
                }
            }
            Dialog progressDialog = owner.host.activity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                owner.host.activity.progressDialog.dismiss();
                owner.host.activity.progressDialog = null;
            }
            owner.host.activity.hideSoftKeyboard(owner.view);
            if (!activity.isOtherAppOnTop(activity)) {
                Intent intent = new Intent(owner.host.activity, ShareScreen.class);
                intent.putExtra("name", owner.host.activity.outputName);
                intent.putExtra("fromactivity", "mainactivity");
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 29) {
                    String uriString = owner.host.activity.outputUri.toString();
                    intent.putExtra("sendingfileUri", uriString);
                }
                owner.host.activity.startActivity(intent);
                owner.host.activity.overlayLayout.setVisibility(View.INVISIBLE);
            }
            }
        }
    }
}
