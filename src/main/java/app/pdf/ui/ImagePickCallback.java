/*
 * Serves two callbacks for the picker screen. onPathSelected drops a path from selectedPaths if it
 * is present and refreshes the count either way. onActivityResult handles a result from the system
 * picker: on success it shows a progress dialog held in act.progressDialog. On API 29 and above it
 * copies the picked image into a cache file and adds that file's path; below that, nothing is
 * added but the tray is still refreshed. Each normal return after the dialog appears dismisses it
 * and clears the field.
 */
package app.pdf.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.dalladex.pdfmerger.MultiImageSelForHigherVersion;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import gallery.PathCallback;

import storage.TempFileStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Handles removal of a selected path and the result of the image picker. */
public final class ImagePickCallback implements PathCallback, ActivityResultCallback<ActivityResult> {

    public final MultiImageSelForHigherVersion imageSelector;

    public ImagePickCallback(MultiImageSelForHigherVersion imageSelector) {
        this.imageSelector = imageSelector;
    }

    @Override
    public void onPathSelected(String path) {
        // List.remove(Object) drops only the first equal entry, so a path added twice needs two
        // removals.
        if (imageSelector.selectedPaths.contains(path)) {
            imageSelector.selectedPaths.remove(path);
            imageSelector.selectedAdapter.notifyDataSetChanged();
        }
        imageSelector.updateSelectionText();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MultiImageSelForHigherVersion act = imageSelector;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // A cancelled pick returns before any dialog is shown.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        ProgressDialog dialog = ProgressDialog.show(act, "Please wait", "Loading");
        act.progressDialog = dialog;
        Intent data = result.getData();
        if (data == null) {
            if (dialog != null) {
                dialog.dismiss();
                act.progressDialog = null;
            }
            return;
        }
        Uri selectedImage = data.getData();
        if (selectedImage != null) {
            int currentapiVersion = Build.VERSION.SDK_INT;
            if (currentapiVersion >= Build.VERSION_CODES.Q) {
                TempFileStore.prepareDirectory();
                File tempFile = null;
                try (InputStream is = act.getContentResolver().openInputStream(selectedImage)) {
                    // The cache file is named after the file name of the path resolved from the
                    // Uri, while the bytes come from the content resolver stream rather than from
                    // that path.
                    tempFile = TempFileStore.copyToCache(act,
                            TempFileStore.getFileName(new File(TempFileStore.resolvePath(act, selectedImage))));

                    try (FileOutputStream out = new FileOutputStream(tempFile)) {
                        byte[] buf = new byte[1024];
                        int len;
                        // read returns -1 at the end of the stream; until then the loop copies
                        // chunks of up to 1024 bytes.
                        while ((len = is.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        out.flush();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed copy adds nothing to the selection; both streams are closed by the
                    // try blocks.
                    tempFile = null;
                }
                if (tempFile != null) {
                    act.selectedPaths.add(tempFile.getAbsolutePath());
                }
            }
            // Runs for any non-null Uri, even when nothing was added, so the tray and count match
            // the current list.
            act.selectedAdapter.notifyDataSetChanged();
            act.recyclerView.scrollToPosition(act.selectedPaths.size() - 1);
            act.updateSelectionText();
        } else {
            Toast.makeText(act, "Invalid Image", Toast.LENGTH_SHORT).show();
        }
        if (act.progressDialog != null) {
            act.progressDialog.dismiss();
            act.progressDialog = null;
        }
    }
}
