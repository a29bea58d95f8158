/*
 * Handles the result of the adapter writing into the output file and reports it through the export
 * task's activity. A failed write and a result with no pages both dismiss the progress dialog and
 * post a StepRunnable carrying an Exception with a message. A result with at least one page range
 * dismisses the dialog and posts a TaskRunner instead.
 */
package print;

import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import com.dalladex.pdfmerger.MainActivity;
import com.google.android.gms.internal.ads.StepRunnable;

import app.pdf.ui.ExportTask;
import app.pdf.ui.TaskRunner;

public final class PrintWriteCallback extends PrintDocumentAdapter.WriteResultCallback {
  public final PrintLayoutCallback parent;

  public PrintWriteCallback(PrintLayoutCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void onWriteCancelled() {
    super.onWriteCancelled();
    // Cancellation only logs; it neither dismisses the progress dialog nor posts anything to the
    // activity.
    System.out.println("Sdssffdfd iswritecancelled");
  }

  @Override
  public final void onWriteFailed(CharSequence error) {
    super.onWriteFailed(error);
    System.out.println("Sdssffdfd iswritefailed"+error);

    ExportTask exporter = parent.exporter;
    // The adapter's error text is appended to "error", e.g. "errorDisk full", to build the
    // reported exception.
    Exception exception = new Exception("error"+error);
    MainActivity activity = exporter.activity;
    activity.progressDialog.dismiss();
    // Failure is reported by posting StepRunnable with the wrapped error text to the UI thread.
    activity.runOnUiThread(new StepRunnable(exporter, exception, 21, false));
  }

  @Override
  public final void onWriteFinished(PageRange[] pages) {
    super.onWriteFinished(pages);

    System.out.println("Sdssffdfd finiseded");

    // An empty page array is handled like a failure, with the fixed message "Pages length not
    // found".
    if (pages.length > 0) {
      System.out.println("Sdssffdfd more");

      parent.outputFile.getAbsolutePath();
      ExportTask exporter = parent.exporter;
      MainActivity activity = exporter.activity;
      activity.progressDialog.dismiss();
      activity.runOnUiThread(new TaskRunner(exporter, 14));
    } else {
      System.out.println("Sdssffdfd less");

      ExportTask exporter = parent.exporter;
      Exception exception = new Exception("Pages length not found");
      MainActivity activity = exporter.activity;
      activity.progressDialog.dismiss();
      activity.runOnUiThread(new StepRunnable(exporter, exception, 21, false));
    }
  }
}
