/*
 * Keeps one static PdfFillersActivity reference reachable anywhere in the app.
 */
package app.pdf.ui;

import android.app.Application;

import com.dalladex.pdfmerger.PdfFillersActivity;

public abstract class MergerApplication extends Application {

    public static PdfFillersActivity activity;
}
