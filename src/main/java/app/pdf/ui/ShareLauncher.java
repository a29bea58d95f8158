package app.pdf.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.MainActivity;
import com.dalladex.pdfmerger.ShareScreen;
import com.google.android.gms.internal.ads.mm;
import com.itextpdf.text.DocumentException;

import java.io.File;
import java.io.IOException;

/**
 * Both modes run the same save-and-share path.
 */
public final class ShareLauncher implements Runnable {
    public final int mode;
    public final SaveTask outer;

    public ShareLauncher(SaveTask saveTask, int mode) {
        this.mode = mode;
        this.outer = saveTask;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> saveAndShare(this.outer);
            default -> saveAndShare(this.outer);
        };
    }

    // Optionally protects the saved file with the entered password, closes the dialog and opens the share screen.
    private static void saveAndShare(SaveTask task) {
        MainActivity activity = task.host.activity;
        // With password protection on, an empty password or a failed encryption closes the dialog
        // and nothing is shared.
        if (activity.isProcessing) {
            if (activity.unlockPasswordEdit.getText().length() > 0) {
                String password = mm.trimmedText(task.host.activity.unlockPasswordEdit);
                try {
                    MainActivity target = task.host.activity;
                    File file = target.outputFile;
                    // Encrypts in place, since source and destination are the same File.
                    target.encryptPdf(file, file, password);
                } catch (IOException | DocumentException e) {
                    e.printStackTrace();
                    task.host.activity.progressDialog.dismiss();
                    return;
                }
            } else {
                Toast.makeText(task.host.activity, "Please enter valid password", Toast.LENGTH_SHORT).show();
                task.host.activity.progressDialog.dismiss();
                return;
            }
        }
        Dialog dialog = task.host.activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            task.host.activity.progressDialog.dismiss();
            // Clearing the field makes later null checks treat the dialog as gone.
            task.host.activity.progressDialog = null;
        }
        task.host.activity.hideSoftKeyboard(task.view);
        MainActivity current = task.host.activity;
        // The share screen opens only when isOtherAppOnTop reports false; otherwise nothing more happens
        // here.
        if (!current.isOtherAppOnTop(current)) {
            Intent intent = new Intent(task.host.activity, ShareScreen.class);
            intent.putExtra("name", task.host.activity.outputName);
            intent.putExtra("fromactivity", "mainactivity");
            if (Build.VERSION.SDK_INT >= 29) {
                // On API 29+ outputUri must be set by this point, or toString throws.
                intent.putExtra("sendingfileUri", task.host.activity.outputUri.toString());
            }
            task.host.activity.startActivity(intent);
            // 4 is View.INVISIBLE, which hides the overlay but keeps its layout space.
            task.host.activity.overlayLayout.setVisibility(View.INVISIBLE);
        }
    }
}
