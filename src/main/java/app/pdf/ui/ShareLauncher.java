package app.pdf.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.dalladex.pdfmerger.MainActivity;
import com.dalladex.pdfmerger.ShareScreen;
import com.google.android.gms.internal.ads.mm;
import pdflib.PdfException;

import java.io.File;
import java.io.IOException;

/**
 * Both modes run the same save-and-share path.
 */
public final class ShareLauncher implements Runnable {
    public final int mode;
    public final SaveTask outer;

    public ShareLauncher(SaveTask saveTask, int i) {
        this.mode = i;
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
        MainActivity activity = task.owner.activity;
        // With password protection on, an empty password only shows a toast; the file stays
        // unencrypted and the dialog and share steps below still run.
        if (activity.passwordEnabled) {
            if (activity.passwordInput.getText().length() > 0) {
                String password = mm.h(task.owner.activity.passwordInput);
                try {
                    MainActivity target = task.owner.activity;
                    File file = target.outputFile;
                    // Encrypts in place, since source and destination are the same File. A failure
                    // is only logged, so sharing goes ahead with the file as it stands.
                    target.encryptPdf(file, file, password);
                } catch (IOException | PdfException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(task.owner.activity, "Please enter valid password", 0).show();
            }
        }
        Dialog dialog = task.owner.activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            task.owner.activity.progressDialog.dismiss();
            // Clearing the field makes later null checks treat the dialog as gone.
            task.owner.activity.progressDialog = null;
        }
        task.owner.activity.hideSoftKeyboard(task.inputView);
        MainActivity current = task.owner.activity;
        // The share screen opens only when isBusy reports false; otherwise nothing more happens
        // here.
        if (!current.isBusy(current)) {
            Intent intent = new Intent(task.owner.activity, ShareScreen.class);
            intent.putExtra("name", task.owner.activity.fileName);
            intent.putExtra("fromactivity", "mainactivity");
            if (Build.VERSION.SDK_INT >= 29) {
                // On API 29+ savedFileUri must be set by this point, or toString throws.
                intent.putExtra("sendingfileUri", task.owner.activity.savedFileUri.toString());
            }
            task.owner.activity.startActivity(intent);
            // 4 is View.INVISIBLE, which hides the overlay but keeps its layout space.
            task.owner.activity.progressOverlay.setVisibility(4);
        }
    }
}
