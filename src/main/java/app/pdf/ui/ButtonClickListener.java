/*
 * Handles clicks on the split screen by the mode fixed at construction, writing results into
 * fields of the shared SplitActivity. Mode 0 starts a run behind a progress dialog, mode 1 hides
 * the password panel, and other modes open the source PDF with the typed password to read its page
 * count. The encrypted reorder path also opens a PdfRenderer and starts a background TaskRunner,
 * after setting the renderer and page count.
 */
package app.pdf.ui;

import com.itextpdf.text.pdf.PdfReader;

import android.app.ProgressDialog;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.R;
import com.dalladex.pdfmerger.SplitActivity;
import com.google.android.gms.internal.ads.mm;

import java.io.IOException;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 and 1 are handled explicitly and every other value takes
     * the password branch.
     */
    public final int mode;
    public final View anchor;
    public final SplitActivity activity;

    public ButtonClickListener(SplitActivity activity, View view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.anchor = view;
    }

    @Override
    public final void onClick(View v) {
        String str;
        switch (mode) {
            case 0:
                // OK is disabled first so a second tap cannot start another run while the dialog
                // shows; the empty-name path below re-enables it.
                activity.findViewById(R.id.ok_btn).setClickable(false);
                activity.hideSoftKeyboard(anchor);
                activity.loadingDialog = ProgressDialog.show(activity, "Please Wait", activity.mode.equals("reorderpdf") ? "Pdf file is generating" : "Pdf file is spliting");
                Handler handler = new Handler();
                // When the length check on fileNameInput gives more than zero, a TaskRunner is
                // posted one second later and OK stays disabled with the dialog up.
                if (mm.textLength(activity.fileNameInput) > 0) {
                    handler.postDelayed(new TaskRunner(this, 24), 1000L);
                    return;
                }
                activity.findViewById(R.id.ok_btn).setClickable(true);
                ProgressDialog toastMessage = activity.loadingDialog;
                toastMessage.dismiss();
                Toast.makeText(activity, "Please enter the file name", Toast.LENGTH_SHORT).show();
                return;

            case 1:
                activity.passwordLayout.setVisibility(View.GONE);
                activity.hideSoftKeyboard(anchor);
                return;

            default:
                try {
                    if (!activity.mode.equals("reorderpdf_encrypted")) {
                        String pass = activity.passwordInput.getText().toString().trim();
                        // Any IOException while opening the file jumps to the catch below before
                        // the layouts change, so the password panel stays visible for another try.
                        PdfReader pdfReader2 = new PdfReader(activity.sourcePath, pass.getBytes());
                        // For plain splitting the page count goes into pageIndex, while the
                        // encrypted reorder branch stores it in totalPages.
                        activity.pageIndex = pdfReader2.getNumberOfPages();
                        activity.pageCountText.setText("Total number of pages in pdf file is " + activity.pageIndex);

                        activity.passwordLayout.setVisibility(View.GONE);
                        activity.resultLayout.setVisibility(View.VISIBLE);
                        activity.hideSoftKeyboard(anchor);
                    } else {
                        String pass = activity.passwordInput.getText().toString().trim();
                        PdfReader pdfReader = new PdfReader(activity.sourcePath, pass.getBytes());
                        activity.passwordLayout.setVisibility(View.GONE);
                        activity.totalPages = pdfReader.getNumberOfPages();
                        activity.pageCountText.setText("Total number of pages in pdf file is " + activity.totalPages);
                        str = activity.sourcePath;
                        // For /sdcard/docs/report.pdf the text after the last slash is report.pdf;
                        // with no slash lastIndexOf gives -1, so the whole path is kept.
                        String name = str.substring(str.lastIndexOf("/") + 1);
                        activity.fileName = name;
                        // Dropping the last four characters turns report.pdf into report; a name
                        // shorter than four characters makes substring throw.
                        activity.fileName = name.substring(0, name.length() - 4);

                        activity.nameLayout.setVisibility(View.VISIBLE);
                        try {
                            // This renderer is opened on selectedFile rather than sourcePath, and
                            // the thread starts only after pdfRenderer and pageCount are assigned.
                            activity.pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(activity.selectedFile, ParcelFileDescriptor.MODE_READ_ONLY));
                            activity.pageCount = activity.pdfRenderer.getPageCount();
                            new Thread(new TaskRunner(this, 26)).start();

                        } catch (Exception e) {
                            SplitActivity.exitScreen(activity);
                            Toast.makeText(activity, "error:" + e, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        activity.hideSoftKeyboard(anchor);
                    }
                } catch (IOException e) {
                    Toast toast = Toast.makeText(activity, "please try to enter valid password", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 200);
                    toast.show();
                    e.printStackTrace();
                }
        }
    }
}
