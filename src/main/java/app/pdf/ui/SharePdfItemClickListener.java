/*
 * Handles clicks on one row of a PDF list shown in ShareScreen, for the row index given at
 * construction. Mode 0 opens that row's PDF in another app through a VIEW chooser on a
 * FileProvider content URI; any other mode records the row as the screen's selectedIndex and shows
 * a popup menu whose item clicks go to the screen itself.
 */
package app.pdf.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalladex.pdfmerger.ShareScreen;
import com.dalladex.pdfmerger.R;

import java.io.File;
import java.util.Objects;

public final class SharePdfItemClickListener implements View.OnClickListener
{
    /**
     * 0 opens the row's file; any other value shows the row's popup menu.
     */
    public final int mode;
    /**
     * Index into adapter.pdfPaths for this row.
     */
    public final int position;
    /**
     * Its context must be a ShareScreen, since both branches cast it.
     */
    public final PdfFileListAdapter adapter;

    /**
     * The argument order differs from the field order: the position comes before the mode.
     */
    public SharePdfItemClickListener(PdfFileListAdapter pdfFileListAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = pdfFileListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                File pdfFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PdfMerger/");
                File pdfFile;
                if (Build.VERSION.SDK_INT >= 29) {
                    // On API 29 and up a pdfPaths entry is parsed as a URI string and copied to a
                    // file; below, the same entry is used as a file name inside the PdfMerger
                    // folder, so each version expects a different stored form.
                    Uri fileUri = Uri.parse((String) this.adapter.pdfPaths.get(this.position));
                    try {
                        pdfFile = ShareScreen.copyUriToFile((ShareScreen) this.adapter.context, fileUri);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Toast.makeText((ShareScreen) this.adapter.context, "File not found in internal storage ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    pdfFile = new File(pdfFolder, (String) this.adapter.pdfPaths.get(this.position));
                }
                // A missing file ends the click with no message to the user.
                if (!pdfFile.exists()) {
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Context applicationContext = ((ShareScreen) this.adapter.context).getApplicationContext();
                Objects.requireNonNull(applicationContext);
                Uri rooturl = FileProvider.getUriForFile(applicationContext, "com.dalladex.pdfmerger.provider", pdfFile);
                intent.setDataAndType(rooturl, "application/pdf");
                Intent intent2 = Intent.createChooser(intent, "open with");
                try {
                    ((ShareScreen) this.adapter.context).startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(((ShareScreen) this.adapter.context).getApplicationContext(), "error_no_pdf_app" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                ((ShareScreen) this.adapter.context).selectedIndex = this.position;
                ShareScreen activity = (ShareScreen) this.adapter.context;
                PopupMenu popup = new PopupMenu(activity, view);
                popup.getMenuInflater().inflate(R.menu.share_popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(activity);
                popup.show();
                return;
        }
    }
}
