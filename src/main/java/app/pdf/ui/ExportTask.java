package app.pdf.ui;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import com.dalladex.pdfmerger.MainActivity;

import java.io.File;

import print.PrintLayoutCallback;
import sync.SyncLock;

/**
 * Saves the web page on MainActivity's screen as a PDF: the WebView's print adapter lays the page
 * out on A4, then print/PrintLayoutCallback writes it into the file and PrintWriteCallback reports
 * back here (TaskRunner 14 on success, StepRunnable 21 on failure).
 */
public final class ExportTask {
    public final MainActivity activity;

    public ExportTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Lays the page out as ISO A4 at 600 dpi both ways with no margins. Old attributes,
     * cancellation signal and extras are passed as null. The adapter and target file travel with
     * the layout callback.
     */
    public final void export(PrintDocumentAdapter adapter, File file) {
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        adapter.onLayout(null, attributes, null, new PrintLayoutCallback(new SyncLock(), adapter, file, this), null);
    }
}
