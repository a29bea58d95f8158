/*
 * Runs one of three actions on a saved-PDF list row, chosen by the action code and applied to
 * savedFiles at the position captured when the listener was built. Code 0 opens the PDF through a
 * viewer chooser. Code 1 stores the row in SavedPdfFiles.fileCount and shows containerLayout so
 * FileActionListener can delete it. Any other code shares the PDF through a send chooser. Opening
 * and sharing both resolve the stored path to a File, require it to exist and pass other apps a
 * FileProvider content Uri.
 */
package app.pdf.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalladex.pdfmerger.SavedPdfFiles;

import java.io.File;
import java.util.Objects;

public final class PdfItemClickListener implements View.OnClickListener {
    public final int action;
    public final SavedPdfListAdapter adapter;
    public final int position;

    public PdfItemClickListener(SavedPdfListAdapter pdfListAdapter, int position, int action) {
        this.action = action;
        this.adapter = pdfListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        File file;
        File file2;
        SavedPdfListAdapter pdfListAdapter = this.adapter;
        switch (action) {
            // The row's delete button is made unclickable while the viewer opens, and is made
            // clickable again here only when the file is missing or no app can take the intent.
            case 0:
                ((PdfItemViewHolder) pdfListAdapter.holder).deleteButton.setClickable(false);
                SavedPdfFiles savedPdfFiles = (SavedPdfFiles) pdfListAdapter.host;
                Uri uri = Uri.parse("file://" + Uri.parse((String) savedPdfFiles.savedFiles.get(position)));
                // On API 29 and later only the name after the last slash is kept and looked up in
                // the app's internal files directory, so "/storage/emulated/0/Docs/a.pdf" becomes
                // getFilesDir() + "/a.pdf".
                if (Build.VERSION.SDK_INT >= 29) {
                    SavedPdfFiles savedPdfFiles2 = (SavedPdfFiles) pdfListAdapter.host;
                    String str = (String) savedPdfFiles2.savedFiles.get(position);
                    String substring = str.substring(str.lastIndexOf("/") + 1);
                    file = new File(savedPdfFiles2.getFilesDir() + "/" + substring);
                } else {
                    file = new File(uri.getPath());
                }
                if (file.exists()) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    SavedPdfFiles savedPdfFiles3 = (SavedPdfFiles) pdfListAdapter.host;
                    Context applicationContext = savedPdfFiles3.getApplicationContext();
                    Objects.requireNonNull(applicationContext);
                    // getUriForFile throws IllegalArgumentException unless the authority names a
                    // FileProvider declared for the app whose configured paths cover this file.
                    intent.setDataAndType(FileProvider.getUriForFile(applicationContext, "com.dalladex.pdfmerger.provider", file), "application/pdf");
                    Intent createChooser = Intent.createChooser(intent, "open with");
                    try {
                        savedPdfFiles3.startActivity(createChooser);
                        // Once the chooser starts, TaskRunner with code 20 is posted to run 2000
                        // ms later on a Handler bound to the current thread's Looper.
                        new Handler().postDelayed(new TaskRunner(this, 20), 2000L);
                    } catch (ActivityNotFoundException e) {
                        ((PdfItemViewHolder) pdfListAdapter.holder).deleteButton.setClickable(true);
                        // The message is the literal "error_no_pdf_app" with the exception text
                        // appended directly after it.
                        Toast.makeText(savedPdfFiles3.getApplicationContext(), "error_no_pdf_app" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ((PdfItemViewHolder) pdfListAdapter.holder).deleteButton.setClickable(true);
                }
                return;
            case 1:
                SavedPdfFiles savedPdfFiles4 = (SavedPdfFiles) pdfListAdapter.host;
                Uri.parse((String) savedPdfFiles4.savedFiles.get(position));
                SavedPdfFiles savedPdfFiles5 = (SavedPdfFiles) pdfListAdapter.host;
                // FileActionListener code 2 reads this index to choose the file it deletes, so it
                // is set before containerLayout appears.
                savedPdfFiles5.fileCount = position;
                savedPdfFiles5.containerLayout.setVisibility(View.VISIBLE);
                return;
            default:
                SavedPdfFiles savedPdfFiles6 = (SavedPdfFiles) pdfListAdapter.host;
                // Sharing resolves and checks the file exactly as opening does; a missing file
                // shows a toast instead of a chooser.
                Uri uri2 = Uri.parse("file://" + Uri.parse((String) savedPdfFiles6.savedFiles.get(position)));
                if (Build.VERSION.SDK_INT >= 29) {
                    SavedPdfFiles savedPdfFiles7 = (SavedPdfFiles) pdfListAdapter.host;
                    String str2 = (String) savedPdfFiles7.savedFiles.get(position);
                    String substring2 = str2.substring(str2.lastIndexOf("/") + 1);
                    file2 = new File(savedPdfFiles7.getFilesDir() + "/" + substring2);
                } else {
                    file2 = new File(uri2.getPath());
                }
                if (file2.exists()) {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.SEND");
                    SavedPdfFiles savedPdfFiles8 = (SavedPdfFiles) pdfListAdapter.host;
                    Context applicationContext2 = savedPdfFiles8.getApplicationContext();
                    Objects.requireNonNull(applicationContext2);
                    // The content Uri travels as EXTRA_STREAM, and the read-grant flag set below
                    // lets the receiving app open it.
                    intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(applicationContext2, "com.dalladex.pdfmerger.provider", file2));
                    intent2.putExtra("android.intent.extra.TEXT", "Pdf Merger");
                    intent2.putExtra("android.intent.extra.SUBJECT", "Created by Pdf Merger App");
                    intent2.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.dalladex.pdfmerger");
                    intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent2.setType("application/pdf");
                    savedPdfFiles8.startActivity(Intent.createChooser(intent2, ""));
                    return;
                }
                Toast.makeText((SavedPdfFiles) pdfListAdapter.host, "File not found in internal storage", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
