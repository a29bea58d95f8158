/*
 * Click handling for SortActivity's buttons, with kind choosing the action. Kind 0 starts
 * processing the sorted images after a short delay, kind 1 deletes the temporary image folders and
 * leaves the screen, and any other kind only hides the leave panel.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.dalladex.pdfmerger.SortActivity;
import com.google.android.gms.internal.ads.StepRunnable;
import com.google.android.gms.internal.ads.mm;

import java.io.File;

public final class SortClickListener implements View.OnClickListener {

    public final int kind;
    public final SortActivity activity;

    public SortClickListener(SortActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SortActivity activity = this.activity;
                // The dialog reference goes to StepRunnable step 29, which this thread's Handler
                // posts 1.5 s later.
                ProgressDialog dialog = ProgressDialog.show(activity, "Please Wait", "Image is processing");
                Handler handler = new Handler();
                // The current item list is published through CallbackHolder before the delayed task
                // runs so it sees this order.
                CallbackHolder.EMPTY.callback = activity.items;
                handler.postDelayed(new StepRunnable(this, dialog, 29, false), 1500L);
                return;
            }
            case 1: {
                // Leaving is confirmed: the panel is hidden, the temp files are removed, then the
                // activity finishes.
                SortActivity activity = this.activity;
                activity.leavePanel.setVisibility(View.INVISIBLE);
                activity.getClass();
                File tempDir;
                // The temp folder is app-specific under Pictures on API 29 and above; otherwise
                // its path comes from mm.externalStoragePath.
                if (Build.VERSION.SDK_INT >= 29) {
                    tempDir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/PdfPro/Temp");
                } else {
                    tempDir = new File(mm.externalStoragePath(new StringBuilder(), "/PdfPro/Temp"));
                }
                boolean isTempDir = tempDir.isDirectory();
                int start = 0;
                int i;
                if (isTempDir) {
                    String[] children = tempDir.list();

                    // Only entries directly inside are deleted before the folder itself.
                    for (i = 0; i < children.length; ++i) {
                        (new File(tempDir, children[i])).delete();
                    }

                    tempDir.delete();
                }

                // The Images1 folder under external storage is cleared only before API 29.
                if (Build.VERSION.SDK_INT < 29) {
                    activity.getClass();
                    tempDir = new File(Environment.getExternalStorageDirectory(), "PdfPro/Images1");
                    if (tempDir.isDirectory()) {
                        String[] children = tempDir.list();
                        for (i = start; i < children.length; ++i) {
                            (new File(tempDir, children[i])).delete();
                        }
                    }
                    tempDir.delete();
                }

                // finish() runs before the inherited back handling is invoked through
                // callSuperOnBackPressed.
                activity.finish();
                SortActivity.callSuperOnBackPressed(activity);
                return;
            }
            default: {
                // Cancelling only hides the leave panel and keeps the screen open.
                this.activity.leavePanel.setVisibility(View.INVISIBLE);
            }
        }
    }
}
