/*
 * Runs on the UI thread once the saved-PDF scan in TaskRunnable ends. It shuts down the
 * ExecutorService held in the task's payload, binds a new SavedPdfListAdapter over the activity's
 * pendingUris to the file list, and toggles the empty view.
 */
package app.pdf.ui;

import com.dalladex.pdfmerger.StartActivity;

import java.util.concurrent.ExecutorService;

public final class FileListUpdater implements Runnable {
    public final int mode;
    public final TaskRunnable owner;

    public FileListUpdater(TaskRunnable taskRunnable, int mode) {
        this.mode = mode;
        this.owner = taskRunnable;
    }

    @Override
    public final void run() {
        // Both modes take the same path; the value only shows which branch of the scan posted this
        // runnable (0 on API 29 and later, 1 below).
        switch (mode) {
            case 0 -> showFiles(this.owner);
            default -> showFiles(this.owner);
        };
    }

    // Stops the loader and shows the collected files, or the empty view when there are none.
    private static void showFiles(TaskRunnable task) {
        ((ExecutorService) task.payload).shutdown();
        StartActivity activity = (StartActivity) task.target;
        activity.pendingTask = new SavedPdfListAdapter(activity, activity, activity.pendingUris);
        activity.binding.fileList.setAdapter(activity.pendingTask);
        int size = activity.pendingUris.size();
        // Visibility 0 is VISIBLE and 8 is GONE, so the empty view shows only when pendingUris has
        // no entries.
        activity.binding.emptyView.setVisibility(size <= 0 ? 0 : 8);
    }
}
