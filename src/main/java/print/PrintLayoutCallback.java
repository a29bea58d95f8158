/*
 * Receives a finished layout from a PrintDocumentAdapter and immediately asks the same adapter to
 * write the document into the output file. It creates the file, opens a read-write descriptor on
 * it, and passes a PrintWriteCallback that holds this object. The write callback then reads the
 * output file and export task from these fields to report the result.
 */
package print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;

import app.pdf.ui.ExportTask;

import sync.SyncLock;

public final class PrintLayoutCallback extends PrintDocumentAdapter.LayoutResultCallback {
  public final SyncLock lock;
  public final PrintDocumentAdapter adapter;
  public final File outputFile;
  public final ExportTask exporter;

  public PrintLayoutCallback(SyncLock lock, PrintDocumentAdapter adapter, File outputFile, ExportTask exporter) {
    this.lock = lock;
    this.adapter = adapter;
    this.outputFile = outputFile;
    this.exporter = exporter;
  }

  @Override
  public final void onLayoutFinished(PrintDocumentInfo info, boolean ignore) {
    // All pages are requested whatever the layout info reports.
    PageRange[] pageRanges = new PageRange[]{PageRange.ALL_PAGES};
    File file = this.outputFile;

    ParcelFileDescriptor fd;
    // If creating or opening the file throws, fd is set to null and onWrite is still called with
    // it.
    try {
      file.createNewFile();
      System.out.println("Sdssffdfd filecre");

      // Opened for reading and writing
      fd = ParcelFileDescriptor.open(file, 0x30000000);
    } catch (Exception e) {
      System.out.println("erroraedfwferf"+e.getMessage());
      fd = null;
    }

    // The write callback gets this object so it can reach the export task and output file.
    PrintWriteCallback writeCallback = new PrintWriteCallback(this);
    CancellationSignal signal = new CancellationSignal();
    PrintDocumentAdapter printArgument = adapter;
    printArgument.onWrite(pageRanges, fd, signal, writeCallback);
  }
}
