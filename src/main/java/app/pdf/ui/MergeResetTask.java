/*
 * Works on the activity of the owner's target, which must be a MainClickListener, and changes
 * views, so it has to run on the UI thread. Mode 0 restores the merge screen: it shows the file
 * list again, hides the slide and crop layouts, deletes the cache directory, resets the tool
 * buttons and cancels the progress dialog. Any other mode fills the file name field with a random
 * default and shows the overlay and progress layouts.
 */
package app.pdf.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.util.Random;

import cache.CacheCleaner;
import com.dalladex.pdfmerger.R;

/**
 * Mode 0 resets the merge screen after a merge; any other mode suggests
 * a random output name and shows the save layouts.
 */
public final class MergeResetTask implements Runnable {

    /**
     * 0 selects the post-merge reset; every other value selects the file-name prompt.
     */
    public final int mode;
    public final TaskRunner owner;

    public MergeResetTask(TaskRunner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // With fewer than two files the toast is shown, but the reset below still runs in
                // full.
                int size = ((MainClickListener) owner.target).activity.recentFiles.size();
                if (size <= 1) {
                    Toast.makeText(((MainClickListener) owner.target).activity, "Please select two or more files to merge pdf", Toast.LENGTH_SHORT).show();
                }
                ((MainClickListener) owner.target).activity.fileAdapter.notifyDataSetChanged();
                ((MainClickListener) owner.target).activity.recyclerView.setVisibility(View.VISIBLE);
                ((MainClickListener) owner.target).activity.moreButton.setVisibility(View.VISIBLE);
            ((MainClickListener) owner.target).activity.slideLayout.startAnimation(((MainClickListener) owner.target).activity.slideOutAnimation);
            ((MainClickListener) owner.target).activity.slideLayout.setVisibility(View.INVISIBLE);
            // Finalization and garbage collection are requested before the cache directory is
            // deleted; these calls only ask the runtime to act.
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            ((MainClickListener) owner.target).activity.lockButton.setClickable(true);
            // Any failure while deleting the cache directory is ignored, so CacheCleaner.clear and
            // the rest of the reset still run.
            try {
                ((MainClickListener) owner.target).activity.deleteRecursively(((MainClickListener) owner.target).activity.getCacheDir());
            } catch (Exception e) {}
            CacheCleaner.clear();
            ((MainClickListener) owner.target).activity.lockButton.setTextColor(((MainClickListener) owner.target).activity.getResources().getColor(R.color.tool_normal));
            ((MainClickListener) owner.target).activity.rotateButton.setTextColor(((MainClickListener) owner.target).activity.getResources().getColor(R.color.tool_normal));
            ((MainClickListener) owner.target).activity.cropButton.setTextColor(((MainClickListener) owner.target).activity.getResources().getColor(R.color.tool_selected));
            ((MainClickListener) owner.target).activity.cropImageView.setFixedAspectRatio(false);
            ((MainClickListener) owner.target).activity.cropLayout.setVisibility(View.INVISIBLE);
            // The dialog is cancelled only when it exists and is showing, so a reset with no
            // dialog does not throw.
            Dialog progressDialog = ((MainClickListener) owner.target).activity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                ((MainClickListener) owner.target).activity.progressDialog.cancel();
            }
            ((MainClickListener) owner.target).activity.lockButton.setClickable(true);
                break;
            }
            // This branch dismisses progressDialog without a null check, so a dialog must already
            // exist when it runs.
            default: {
                Random random = new Random();
            // The bound is 1000, so nextInt gives 0 to 999 and the suggested name runs from
            // PdfMerger0 to PdfMerger999, for example PdfMerger42.
            int randomInt = Integer.valueOf(1000).intValue();
            int randomInt1 = random.nextInt(randomInt);
            ((MainClickListener) owner.target).activity.fileNameEdit.setText("PdfMerger" + randomInt1);
            ((MainClickListener) owner.target).activity.overlayLayout.setVisibility(View.VISIBLE);
            ((MainClickListener) owner.target).activity.progressLayout.setVisibility(View.VISIBLE);
            ((MainClickListener) owner.target).activity.progressDialog.dismiss();
            ((MainClickListener) owner.target).activity.lockButton.setClickable(true);
            }
        }
    }
}
