package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.CropActivity;
import com.dalladex.pdfmerger.DigitalSignature;
import com.dalladex.pdfmerger.HighLightActivity;
import com.dalladex.pdfmerger.ImagesToPdf;
import com.dalladex.pdfmerger.MainActivity;
import com.dalladex.pdfmerger.MultiImageSelForHigherVersion;
import com.dalladex.pdfmerger.PdfFillersActivity;
import com.dalladex.pdfmerger.PdfToImageActivity;
import com.dalladex.pdfmerger.R;
import com.dalladex.pdfmerger.SortActivity;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.pdf.ui.CacheCleanupRunnable;
import app.pdf.ui.CropClickListener;
import app.pdf.ui.CropRunnable;
import app.pdf.ui.ExportTask;
import app.pdf.ui.FontToolbarListener;
import app.pdf.ui.MergeUiRunnable;
import app.pdf.ui.PdfGenerationTask;
import app.pdf.ui.PdfToImageSaveRunnable;
import app.pdf.ui.PdfToImageTask;
import app.pdf.ui.SignatureClickListener;
import app.pdf.ui.SortClickListener;
import app.pdf.ui.TaskRunner;

/**
 * The app's own steps that the shrinker merged into one runnable (the package name is its
 * choice, not ad code). source is the object that posted the step, value what it hands on, and kind
 * picks the step.
 */
public final class StepRunnable implements Runnable {

    public final Object source;
    public final Object value;
    public final int kind;

    /**
     * The last argument is not kept.
     */
    public StepRunnable(Object source, Object value, int kind, boolean unused) {
        this.source = source;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A kind not listed here does nothing.
        switch (kind) {
            case 12:
            case 13: {
                // The edited image is saved in the directory value: hand it back to the screen
                // that asked for the edit, with the slot it came from.
                CropActivity activity = ((CropRunnable) source).activity;
                Intent intent = new Intent();
                intent.putExtra("temp_po", activity.tempPosition);
                intent.putExtra("data", (String) value);
                activity.setResult(Activity.RESULT_OK, intent);
                // The dialog is dismissed before finish, so it does not outlive the activity's
                // window.
                activity.progressDialog.dismiss();
                activity.finish();
                return;
            }
            case 14: {
                // Applies the crop: the cropped pixels become the image that effects and the save
                // start from.
                CropActivity activity = ((CropClickListener) source).activity;
                activity.editedBitmap = activity.cropImageView.getCroppedImage();
                // Both fields now point to the same bitmap object.
                activity.scaledBitmap = activity.editedBitmap;
                activity.modified = true;
                activity.previewImage.setImageBitmap(activity.editedBitmap);
                activity.cropLayout.setVisibility(View.GONE);
                activity.toolLayout.setVisibility(View.VISIBLE);
                ((ProgressDialog) value).dismiss();
                return;
            }
            case 15: {
                // The signature drawn on the pad becomes the stamp, its white made transparent,
                // as a picked picture does.
                DigitalSignature signature = ((SignatureClickListener) source).signature;
                signature.cachedBitmap = DigitalSignature.removeWhiteBackground(signature.captureView(signature.exportPanel));
                signature.stampPanel.setVisibility(View.VISIBLE);
                signature.pagesPanel.setVisibility(View.INVISIBLE);
                signature.previewImage.setImageBitmap(signature.cachedBitmap);
                signature.previewLabel.setTextColor(signature.getResources().getColor(R.color.tool_normal));
                ((ProgressDialog) value).dismiss();
                return;
            }
            case 16: {
                // Export: the pages, signed ones included, are written into a new document.
                DigitalSignature signature = ((SignatureClickListener) source).signature;
                ((ProgressDialog) value).dismiss();
                signature.bottomPanel.setVisibility(View.INVISIBLE);
                // Each export starts a fresh document, so pages from an earlier export are not
                // carried over.
                signature.pdfDocument = new PdfDocument();
                new PdfGenerationTask(signature, 0).execute();
                return;
            }
            case 17: {
                ImagesToPdf activity = ((CacheCleanupRunnable) source).activity;
                Intent intent = new Intent(activity, CropActivity.class);
                intent.putExtra("cat_name", "sortact_edit");
                // pageCount goes out as the slot for the edited image, whose result returns as
                // request 777.
                intent.putExtra("temp_position", activity.pageCount);
                intent.putExtra("original_image", (String) value);
                activity.startActivityForResult(intent, 777);
                return;
            }
            case 18: {
                ImagesToPdf activity = ((CacheCleanupRunnable) source).activity;
                Intent intent = new Intent(activity, PdfFillersActivity.class);
                // This screen reads the image from "crop_image", not "original_image" as
                // CropActivity does.
                intent.putExtra("crop_image", (String) value);
                intent.putExtra("temp_position", activity.pageCount);
                activity.startActivityForResult(intent, 3);
                return;
            }
            case 21: {
                // The web page could not be printed to PDF.
                ExportTask task = (ExportTask) source;
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(task.activity, "Something went wrong: " + ((Exception) value).getMessage(), 0).show();
                return;
            }
            case 22: {
                // Runs off the UI thread: adds the PDF file value to the merge list, unless it is
                // locked or its name has nothing but special characters.
                MainActivity activity = (MainActivity) source;
                File file = (File) value;
                String name = activity.stripExtension(file.getName());
                try {
                    // The reader is opened only as a check and closed at once. An unreadable file
                    // throws IOException, and so does a password-protected one, since iText's
                    // BadPasswordException extends it.
                    new PdfReader(file.getAbsolutePath()).close();
                    // Only the check strips every character that is not a letter or digit in any
                    // script; the list keeps the name unchanged. For example "__-" strips to empty
                    // and is refused, while "a_1" strips to "a1" and is added.
                    if (name.replaceAll("[^\\p{L}\\p{N}]", "").isEmpty()) {
                        activity.runOnUiThread(new MergeUiRunnable(this, 1));
                    } else {
                        // The three lists are appended together, so index i refers to the same
                        // file in each.
                        activity.recentFiles.add(file.getAbsolutePath());
                        activity.selectedFiles.add(activity.getFileSize(file));
                        activity.itemList.add(name);
                    }
                } catch (IOException e) {
                    activity.runOnUiThread(new MergeUiRunnable(this, 0));
                }
                // Every case ends by refreshing the list: a picked file hides the loading view, a
                // printed web page closes the web and add-menu layouts (TaskRunner 15).
                activity.runOnUiThread(file == activity.printFile ? new TaskRunner(this, 15) : new MergeUiRunnable(this, 2));
                return;
            }
            case 23: {
                // Runs off the UI thread: the grid and the click handler read each picture as a
                // content Uri, at the index its path has in galleryPaths.
                MultiImageSelForHigherVersion activity = (MultiImageSelForHigherVersion) source;
                ArrayList paths = (ArrayList) value;
                HashMap<String, Long> ids = new HashMap<>();
                Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID, MediaStore.MediaColumns.DATA}, null, null, null);
                while (cursor.moveToNext()) {
                    // The key is the file path, the value its MediaStore id. If two rows share a
                    // path, the later row wins.
                    ids.put(cursor.getString(1), cursor.getLong(0));
                }
                cursor.close();
                for (Object path : paths) {
                    Long id = ids.get((String) path);
                    activity.selectedThumbs.add(id == null ? path
                            : ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString());
                }
                return;
            }
            case 25: {
                // Runs off the UI thread: the page image goes to the highlighter, which returns it
                // as request 255.
                PdfFillersActivity activity = ((FontToolbarListener) source).activity;
                Bitmap bitmap = activity.sourceBitmap;
                // The bitmap is saved on this background thread; only the dialog and the launch go
                // to the UI thread.
                String directory = activity.saveTempBitmap(bitmap);
                activity.runOnUiThread(() -> {
                    ((ProgressDialog) value).dismiss();
                    Intent intent = new Intent(activity, HighLightActivity.class);
                    intent.putExtra("imageUri", directory);
                    // The highlighter receives the bitmap's size along with the file location.
                    intent.putExtra("width_img", bitmap.getWidth());
                    intent.putExtra("height_img", bitmap.getHeight());
                    activity.startActivityForResult(intent, 255);
                });
                return;
            }
            case 26: {
                // The filled page is saved in the directory value: hand it back to ImagesToPdf.
                PdfFillersActivity activity = (PdfFillersActivity) source;
                Intent intent = new Intent();
                intent.putExtra("data", (String) value);
                // The slot goes back as "temp_position", where CropActivity's result uses
                // "temp_po".
                intent.putExtra("temp_position", activity.tempPosition);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.progressDialog.dismiss();
                activity.finish();
                return;
            }
            case 27: {
                // The page is saved in the directory value: it is edited in CropActivity, whose
                // result replaces the page (request 5995).
                PdfToImageSaveRunnable saveTask = (PdfToImageSaveRunnable) source;
                PdfToImageActivity activity = saveTask.activity;
                saveTask.dialog.dismiss();
                Intent intent = new Intent(activity, CropActivity.class);
                intent.putExtra("cat_name", "viewpager_edit");
                intent.putExtra("temp_position", activity.currentIndex);
                intent.putExtra("original_image", (String) value);
                // This request code comes from the activity's RESULT_CODE field, not from a
                // literal as in the other launches.
                activity.startActivityForResult(intent, activity.RESULT_CODE);
                return;
            }
            case 28:
                // One selected page is saved as a PNG.
                ((PdfToImageTask) source).activity.saveBitmap((Bitmap) value);
                return;
            case 29: {
                // The bitmaps were sorted in place; the names and sizes go back in the same order.
                SortActivity activity = ((SortClickListener) source).activity;
                Intent intent = new Intent();
                // Names and sizes are index-aligned with the sorted bitmaps, so entry i of each
                // describes the same picture.
                intent.putExtra("galleryNames", activity.galleryNames);
                intent.putExtra("sizeofUri", activity.uriSizes);
                activity.setResult(Activity.RESULT_OK, intent);
                ((ProgressDialog) value).dismiss();
                activity.finish();
                return;
            }
        }
    }
}
