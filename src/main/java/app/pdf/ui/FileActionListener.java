/*
 * Handles clicks on the saved-PDF screen's confirmation panels, with the action code fixed at
 * construction picking the branch. Code 0 hides leavePanel and continues through
 * SavedPdfFiles.onBackPressedSuper, while code 1 only hides leavePanel. Code 2 deletes the file at
 * savedFiles[fileCount], the index PdfItemClickListener code 1 stores before showing
 * containerLayout, then refreshes the list and hides that panel. Any other code only hides
 * containerLayout.
 */
package app.pdf.ui;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.SavedPdfFiles;

import java.io.File;

public final class FileActionListener implements View.OnClickListener {
    public final int action;
    public final SavedPdfFiles files;

    public FileActionListener(SavedPdfFiles savedPdfFiles, int action) {
        this.action = action;
        this.files = savedPdfFiles;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SavedPdfFiles savedPdfFiles = this.files;
        switch (action) {
            case 0:
                savedPdfFiles.leavePanel.setVisibility(View.INVISIBLE);
                SavedPdfFiles.onBackPressedSuper(savedPdfFiles);
                return;
            case 1:
                savedPdfFiles.leavePanel.setVisibility(View.INVISIBLE);
                return;
            case 2:
                // On API 29 and later the file is removed through MediaStore, by deleting the
                // external files row whose _data column equals the file's absolute path.
                if (Build.VERSION.SDK_INT >= 29) {
                    File file = new File((String) savedPdfFiles.savedFiles.get(savedPdfFiles.fileCount));
                    if (file.exists()) {
                        String[] strArr = {file.getAbsolutePath()};
                        ContentResolver contentResolver = savedPdfFiles.getContentResolver();
                        Uri contentUri = MediaStore.Files.getContentUri("external");
                        contentResolver.delete(contentUri, "_data=?", strArr);
                        if (file.exists()) {
                            contentResolver.delete(contentUri, "_data=?", strArr);
                        }
                        savedPdfFiles.savedFiles.remove(savedPdfFiles.fileCount);
                    } else {
                        // A path missing on disk keeps its entry in savedFiles and only shows a
                        // toast; below API 29 the same case is skipped with no message.
                        Toast.makeText(savedPdfFiles, "File is corrupted", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    File file2 = new File((String) savedPdfFiles.savedFiles.get(savedPdfFiles.fileCount));
                    if (file2.exists()) {
                        file2.delete();
                        savedPdfFiles.savedFiles.remove(savedPdfFiles.fileCount);
                    }
                }
                // Entries after the removed one shift down by one index (removing 1 of 3 makes old
                // index 2 the new 1), while each PdfItemClickListener keeps the index it was built
                // with. A non-empty list gets a fresh SavedPdfListAdapter; an empty one hides the
                // list and shows emptyText.
                if (savedPdfFiles.savedFiles.size() < 1) {
                    savedPdfFiles.fileAdapter.notifyDataSetChanged();
                    savedPdfFiles.fileList.setVisibility(View.GONE);
                    savedPdfFiles.emptyText.setVisibility(View.VISIBLE);
                } else {
                    savedPdfFiles.emptyText.setVisibility(View.GONE);
                    savedPdfFiles.fileAdapter = new SavedPdfListAdapter(savedPdfFiles, savedPdfFiles, savedPdfFiles.savedFiles);
                    savedPdfFiles.fileList.setAdapter(savedPdfFiles.fileAdapter);
                }
                savedPdfFiles.containerLayout.setVisibility(View.INVISIBLE);
                return;
            default:
                savedPdfFiles.containerLayout.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
