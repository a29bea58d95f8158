/*
 * Handles taps on one row of the saved-PDF list; action picks the behaviour. Action 0 opens the
 * file in an external viewer, action 1 records the row and shows the delete layout, and any other
 * value shares the file. Opening and sharing both turn the row's path from the host activity's
 * pendingUris into a File, check that it exists, and pass it on as a FileProvider content Uri with
 * read permission granted. During an open attempt the row's delete button is made unclickable, and
 * a TaskRunner is posted two seconds after the chooser starts.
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

import com.dalladex.pdfmerger.StartActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import util.AdUrlBuilder;

public final class HomePdfItemClickListener implements View.OnClickListener {
    public final int action;
    public final SavedPdfListAdapter adapter;
    public final int position;

    public HomePdfItemClickListener(SavedPdfListAdapter pdfListAdapter, int position, int action) {
        this.action = action;
        this.adapter = pdfListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                ((PdfItemViewHolder) adapter.holder).deleteButton.setClickable(false);
                ArrayList list = ((StartActivity) adapter.host).pendingUris;
                Uri uri = Uri.parse("file://" + Uri.parse((String) list.get(position)));
                File file;
                // On API 29 and later the File is built from the app's internal files directory
                // and only the part of the stored path after its last slash, so a stored path
                // ending in /PdfMerger/a.pdf is looked for as a.pdf inside getFilesDir().
                if (Build.VERSION.SDK_INT >= 29) {
                    String path = ((StartActivity) adapter.host).pendingUris.get(position);
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    file = new File(AdUrlBuilder.concat(adapter.host.getFilesDir() + "/", name));
                } else {
                    file = new File(uri.getPath());
                }
                // A missing file only makes the button clickable again, with no message, unlike
                // the share branch.
                if (file.exists()) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Context applicationContext = adapter.host.getApplicationContext();
                    Objects.requireNonNull(applicationContext);
                    // The authority string has to match a FileProvider declared by the app, and
                    // the file must lie under one of its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    intent.setDataAndType(FileProvider.getUriForFile(applicationContext, "com.dalladex.pdfmerger.provider",
                            file), "application/pdf");
                    Intent chooser = Intent.createChooser(intent, "open with");
                    try {
                        // The delayed runnable is posted only if startActivity did not throw.
                        adapter.host.startActivity(chooser);
                        new Handler().postDelayed(new TaskRunner(this, 29), 2000L);
                    } catch (ActivityNotFoundException e) {
                        ((PdfItemViewHolder) adapter.holder).deleteButton.setClickable(true);
                        Toast.makeText(adapter.host.getApplicationContext(),
                                "error_no_pdf_app" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ((PdfItemViewHolder) adapter.holder).deleteButton.setClickable(true);
                }
            }
            // Only stores the row index in pickerMode and shows the delete layout; no file is
            // touched in this branch.
            case 1 -> {
                StartActivity activity = (StartActivity) adapter.host;
                activity.pickerMode = position;
                activity.binding.deleteLayout.setVisibility(View.VISIBLE);
            }
            default -> {
                ArrayList list = ((StartActivity) adapter.host).pendingUris;
                Uri uri = Uri.parse("file://" + Uri.parse((String) list.get(position)));
                File file;
                if (Build.VERSION.SDK_INT >= 29) {
                    String path = ((StartActivity) adapter.host).pendingUris.get(position);
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    file = new File(AdUrlBuilder.concat(adapter.host.getFilesDir() + "/", name));
                } else {
                    file = new File(uri.getPath());
                }
                if (file.exists()) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    Context applicationContext = adapter.host.getApplicationContext();
                    Objects.requireNonNull(applicationContext);
                    intent.putExtra("android.intent.extra.STREAM",
                            FileProvider.getUriForFile(applicationContext, "com.dalladex.pdfmerger.provider", file));
                    // Extras are keyed by name, so the second TEXT extra below replaces this
                    // value.
                    intent.putExtra("android.intent.extra.TEXT", "Pdf Merger");
                    intent.putExtra("android.intent.extra.SUBJECT", "Created by Pdf Merger App");
                    intent.putExtra("android.intent.extra.TEXT",
                            "https://play.google.com/store/apps/details?id=com.dalladex.pdfmerger");
                    // setFlags replaces any earlier flags, then write permission is added
                    // alongside read.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setType("application/pdf");
                    adapter.host.startActivity(Intent.createChooser(intent, ""));
                } else {
                    // Unlike the open branch, a missing file here is reported to the user.
                    Toast.makeText(adapter.host, "File not found in internal storage", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
