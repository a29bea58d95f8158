package app.pdf.ui;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.SavedPdfFiles;

import java.io.File;

/**
 * The action code picks what a click does on the saved files screen: leave, dismiss the overlay,
 * delete the selected file, or hide the confirm panel.
 */
public final class FileActionListener implements View.OnClickListener {
    public final int action;
    public final SavedPdfFiles files;

    public FileActionListener(SavedPdfFiles savedPdfFiles, int i) {
        this.action = i;
        this.files = savedPdfFiles;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        SavedPdfFiles savedPdfFiles = this.files;
        switch (i) {
            case 0:
                // The overlay is hidden before going back so it is not left showing.
                savedPdfFiles.leavePanel.setVisibility(4);
                SavedPdfFiles.onBackPressedSuper(savedPdfFiles);
                return;
            case 1:
                savedPdfFiles.leavePanel.setVisibility(4);
                return;
            case 2:
                // From API 29 the delete goes through the media store row keyed by the file's
                // path, not a direct file delete.
                if (Build.VERSION.SDK_INT >= 29) {
                    // fileCount must index the file picked from the list; the item menu click sets
                    // it before this panel shows.
                    File file = new File((String) savedPdfFiles.savedFiles.get(savedPdfFiles.fileCount));
                    if (file.exists()) {
                        String[] strArr = {file.getAbsolutePath()};
                        ContentResolver contentResolver = savedPdfFiles.getContentResolver();
                        Uri contentUri = MediaStore.Files.getContentUri("external");
                        contentResolver.delete(contentUri, "_data=?", strArr);
                        // A second delete runs only if the file is still on disk after the first.
                        if (file.exists()) {
                            contentResolver.delete(contentUri, "_data=?", strArr);
                        }
                        // The list entry is dropped only when the file existed, so a missing file
                        // stays listed and a toast shows instead.
                        savedPdfFiles.savedFiles.remove(savedPdfFiles.fileCount);
                    } else {
                        Toast.makeText(savedPdfFiles, "File is corrupted", 0).show();
                    }
                } else {
                    File file2 = new File((String) savedPdfFiles.savedFiles.get(savedPdfFiles.fileCount));
                    if (file2.exists()) {
                        file2.delete();
                        savedPdfFiles.savedFiles.remove(savedPdfFiles.fileCount);
                    }
                }
                // An empty list swaps the list view for the empty message; otherwise a fresh
                // adapter is built over the trimmed list.
                if (savedPdfFiles.savedFiles.size() < 1) {
                    savedPdfFiles.fileAdapter.notifyDataSetChanged();
                    savedPdfFiles.fileList.setVisibility(8);
                    savedPdfFiles.emptyText.setVisibility(0);
                } else {
                    savedPdfFiles.emptyText.setVisibility(8);
                    savedPdfFiles.fileAdapter = new PdfFileListAdapter2(savedPdfFiles, savedPdfFiles, savedPdfFiles.savedFiles);
                    savedPdfFiles.fileList.setAdapter(savedPdfFiles.fileAdapter);
                }
                savedPdfFiles.containerLayout.setVisibility(4);
                return;
            default:
                savedPdfFiles.containerLayout.setVisibility(4);
                return;
        }
    }
}
