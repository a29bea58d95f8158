/*
 * Saves the bitmap at the activity's pageCount index through saveTempBitmap and hands the returned
 * path to a StepRunnable posted to the UI thread. Kind 0 also clears memory and the cache
 * directory first and posts step 17; other kinds skip the cleanup and post step 18.
 */
package app.pdf.ui;

import android.graphics.Bitmap;

import com.dalladex.pdfmerger.ImagesToPdf;
import com.google.android.gms.internal.ads.StepRunnable;

public final class CacheCleanupRunnable implements Runnable {

    public final int kind;
    public final ImagesToPdf activity;

    public CacheCleanupRunnable(ImagesToPdf activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ImagesToPdf activity = this.activity;
                Bitmap bitmap = (Bitmap) activity.bitmaps.get(activity.pageCount);
                String path = ImagesToPdf.saveTempBitmap(activity, bitmap);

                activity.runGarbageCollection();

                // Any failure while deleting the cache is ignored, so the step is still posted.
                try {
                    activity.deleteRecursively(activity.getCacheDir());
                } catch (Exception ignored) {
                }

                // Finalization and a second collection request run after the files are removed.
                Runtime.getRuntime().runFinalization();
                Runtime.getRuntime().gc();

                activity.runOnUiThread(new StepRunnable(this, path, 17, false));
                return;
            }
            default: {
                ImagesToPdf activity = this.activity;
                Bitmap bitmap = (Bitmap) activity.bitmaps.get(activity.pageCount);
                String path = ImagesToPdf.saveTempBitmap(activity, bitmap);

                activity.runOnUiThread(new StepRunnable(this, path, 18, false));
                return;
            }
        }
    }
}
