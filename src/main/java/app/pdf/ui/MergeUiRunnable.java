/*
 * Posted back to the main activity during merging. It either reports with a short toast why a PDF
 * was rejected, or, when the work ends, refreshes the file list and swaps the loading view for the
 * merge button.
 */
package app.pdf.ui;

import android.widget.Toast;

import com.dalladex.pdfmerger.MainActivity;
import com.google.android.gms.internal.ads.StepRunnable;

/**
 * holder.source must be the MainActivity. Mode 0 and mode 1 only show a toast; any other mode resets
 * the merge UI.
 */
public final class MergeUiRunnable implements Runnable {
    public final int mode;
    public final StepRunnable holder;

    public MergeUiRunnable(StepRunnable step, int mode) {
        this.mode = mode;
        this.holder = step;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> Toast.makeText((MainActivity) holder.source, "Pdf file is encrypted", 0).show();
            case 1 -> Toast.makeText((MainActivity) holder.source,
                    "Pdf file cannot be added,because of file name contains only special characters", 0).show();
            default -> {
                MainActivity activity = (MainActivity) holder.source;
                // With fewer than two selected files a warning is shown, but the UI is reset in
                // every case.
                if (activity.selectedFiles.size() <= 1) {
                    Toast.makeText(activity, "Please select two or more files to merge pdf", 0).show();
                }
                activity.fileAdapter.notifyDataSetChanged();
                activity.mergeButton.setVisibility(0);
                // The fade-out starts and the view is then set to INVISIBLE (4); the merge button
                // was set to VISIBLE (0) just before.
                activity.loadingView.startAnimation(activity.fadeOutAnimation);
                activity.loadingView.setVisibility(4);
            }
        };
    }
}
