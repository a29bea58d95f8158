/*
 * Merges the activity's recentFiles into an output file and closes the output stream. If the merge
 * did not throw, it posts a ShareActionTask to the UI thread, whose mode decides how password
 * protection is applied. Mode 0 branches on the exact API level: at 29 a protected merge writes to
 * a temporary file from TempFileStore and an unprotected one goes through createOutputFile; other
 * levels use createOutputFile with mergeFilesAndShare from 30 up or mergeFiles below 29. Any other
 * mode skips the API 29 special case. State such as outputFile, outputStream and progressDialog is
 * read and written on the host's MainActivity.
 */
package app.pdf.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.dalladex.pdfmerger.MainActivity;
import com.google.android.gms.internal.ads.mm;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.itextpdf.text.DocumentException;
import storage.TempFileStore;

/**
 * Writes the merged PDF in the background and then posts the follow-up
 * step to the UI thread.
 */
public final class SaveTask implements Runnable {

    /**
     * 0 selects the path that treats API 29 on its own; any other value selects the path that only
     * splits at API 29.
     */
    public final int mode;
    public final MainClickListener host;
    public final View view;

    public SaveTask(MainClickListener host, View view, int mode) {
        this.mode = mode;
        this.host = host;
        this.view = view;
    }

    @Override
    public final void run() {
        // Cleared by any merge failure; the follow-up task is posted only while this stays true,
        // and the stream is closed either way.
        boolean merged = true;
        switch (mode) {
            case 0: {
            MainActivity activity = host.activity;
            // Mode 0 goes on when no protection is requested or when mm.textLength of the password
            // field is positive; with protection requested and that value at zero it does nothing
            // and leaves the dialog as it was.
            if (!activity.isProcessing || mm.textLength(activity.unlockPasswordEdit) > 0) {
                int sdkInt = Build.VERSION.SDK_INT;
                // API 29 gets its own branch. For example, on 29 with protection on the merge goes
                // to a temporary pdf and ShareActionTask mode 0 follows; on 29 without protection
                // mode 1 follows, on 30 or higher mode 2, and on 28 or lower mode 3.
                if (sdkInt == 29) {
                    if (host.activity.isProcessing) {
                        TempFileStore.getInstance();
                        Context applicationContext = host.activity.getApplicationContext();
                        // The temporary file replaces outputFile and a stream on it becomes
                        // outputStream; if opening fails, only the trace is printed and
                        // outputStream keeps its earlier value.
                        host.activity.outputFile = TempFileStore.createFile(applicationContext, "pdf");
                        try {
                            host.activity.outputStream = new FileOutputStream(host.activity.outputFile);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            host.activity.mergeFiles(host.activity.recentFiles);
                        } catch (FileNotFoundException | DocumentException e) {
                            // Merge errors dismiss the dialog, and the follow-up task is not
                            // posted.
                            host.activity.progressDialog.dismiss();
                            e.printStackTrace();
                            merged = false;
                        }
                        try {
                            // The stream is closed even after a failed merge, so the file handle
                            // is not left open.
                            host.activity.outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        MainActivity activity2 = host.activity;
                        Runnable runnable = new ShareActionTask(this, 0);
                        if (merged) activity2.runOnUiThread(runnable);
                    } else {
                        host.activity.createOutputFile();
                        try {
                            host.activity.mergeFiles(host.activity.recentFiles);
                        } catch (FileNotFoundException | DocumentException e) {
                            host.activity.progressDialog.dismiss();
                            e.printStackTrace();
                            merged = false;
                        }
                        try {
                            host.activity.outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        MainActivity activity3 = host.activity;
                        Runnable runnable2 = new ShareActionTask(this, 1);
                        if (merged) activity3.runOnUiThread(runnable2);
                    }
                } else {
                    host.activity.createOutputFile();
                    // This branch runs for every level except 29, so sdkInt >= 29 here means 30 or
                    // higher, which merges through mergeFilesAndShare.
                    if (sdkInt >= 29) {
                        try {
                            host.activity.mergeFilesAndShare(host.activity.recentFiles);
                        } catch (FileNotFoundException | DocumentException e) {
                            host.activity.progressDialog.dismiss();
                            e.printStackTrace();
                            merged = false;
                        }
                        try {
                            host.activity.outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        MainActivity activity4 = host.activity;
                        Runnable runnable3 = new ShareActionTask(this, 2);
                        if (merged) activity4.runOnUiThread(runnable3);
                    } else {
                        try {
                            host.activity.mergeFiles(host.activity.recentFiles);
                        } catch (FileNotFoundException | DocumentException e) {
                            host.activity.progressDialog.dismiss();
                            e.printStackTrace();
                            merged = false;
                        }
                        try {
                            host.activity.outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        MainActivity activity5 = host.activity;
                        Runnable runnable4 = new ShareActionTask(this, 3);
                        if (merged) activity5.runOnUiThread(runnable4);
                    }
                }
            }
            break;
            }
            default: {
                MainActivity activity = host.activity;
                // Uses the same gate as mode 0, but with protection requested and the
                // mm.textLength check at zero it dismisses the progress dialog instead of leaving
                // it.
                if (activity.isProcessing && mm.textLength(activity.unlockPasswordEdit) <= 0) {
                    host.activity.progressDialog.dismiss();
                } else {
                    int sdkInt = Build.VERSION.SDK_INT;
                    host.activity.createOutputFile();
                    // Here API 29 is grouped with the newer levels: 29 and up merge with
                    // mergeFilesAndShare and are followed by ShareActionTask mode 0, while lower
                    // levels use mergeFiles and mode 1.
                    if (sdkInt >= 29) {
                        try {
                            host.activity.mergeFilesAndShare(host.activity.recentFiles);
                        } catch (FileNotFoundException | DocumentException e) {
                            host.activity.progressDialog.dismiss();
                            e.printStackTrace();
                            merged = false;
                        }
                        try {
                            host.activity.outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (merged) host.activity.runOnUiThread(new ShareActionTask(this, 0));
                    } else {
                        try {
                            host.activity.mergeFiles(host.activity.recentFiles);
                        } catch (FileNotFoundException | DocumentException e) {
                            host.activity.progressDialog.dismiss();
                            e.printStackTrace();
                            merged = false;
                        }
                        try {
                            host.activity.outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (merged) host.activity.runOnUiThread(new ShareActionTask(this, 1));
                    }
                }
            }
        }
    }
}
