/*
 * Shows a grid of images picked elsewhere, lets the user reorder, edit, delete or add to them, and
 * turns them into a PDF with two images on each A4 page before opening ShareScreen. Loading starts
 * in onCreate: loadThumbnail loads GalleryApplication.pendingPaths one index at a time through
 * Glide and builds the grid when called with an index equal to the list's size. The lists bitmaps,
 * galleryNames, selectedImages and pendingPaths are public and index-aligned, and the sort, delete
 * and remove-all paths change them together. saveBitmapsToTemp fills tempImageFiles and then calls
 * generatePdf, which dismisses progressDialog, so a dialog must be showing before a save starts.
 */
package com.dalladex.pdfmerger;

import com.itextpdf.text.pdf.PdfWriter;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;

import app.ads.internal.BackgroundTask;
import app.pdf.ui.BitmapLoadTarget;
import app.pdf.ui.CacheCleanupRunnable;
import app.pdf.ui.CallbackHolder;
import app.pdf.ui.CharacterFilter;
import app.pdf.ui.ImagesClickListener;
import app.pdf.ui.PreviewAdapter;
import app.pdf.ui.ReorderCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.mm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import gallery.GalleryApplication;

import storage.TempFileStore;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;

public class ImagesToPdf extends AppCompatActivity
        implements PopupMenu.OnMenuItemClickListener {
    public RelativeLayout bottomPanel;
    /**
     * Set by generatePdf to the name input plus ".pdf"; the pre-Q branch of createOutputFile names
     * the output file from it, so it must be set before that call.
     */
    public String fileName;
    public boolean isMenuShowing = false;
    /**
     * Decoded images in grid order; PDF pages follow this order, and the sort, edit and delete
     * results are written back into it by index.
     */
    public ArrayList<Bitmap> bitmaps;
    /**
     * Display size in pixels, read in onCreate; loadThumbnail asks Glide for bitmaps at this size.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Screen diagonal in inches, computed in onCreate from pixels over dpi; at 6.5 or more the
     * grid uses four columns, otherwise three.
     */
    public double screenSize;
    /**
     * Filled in bitmap order by saveBitmapsToTemp; generatePdf reads it in consecutive pairs, one
     * pair per page.
     */
    public ArrayList<File> tempImageFiles;
    /**
     * Index of the bitmap saveBitmapsToTemp is writing; reaching bitmaps.size() starts the PDF
     * build.
     */
    public int currentIndex;
    public RelativeLayout mainPanel;
    public RelativeLayout homePanel;
    public RelativeLayout menuPanel;
    public RelativeLayout loadingPanel;
    public RelativeLayout optionsPanel;
    /**
     * Shown while images load or a PDF is built; both loadThumbnail and generatePdf dismiss it, so
     * it must be non-null when they finish.
     */
    public ProgressDialog progressDialog;
    public int pageCount;
    /**
     * Set together by beginPdfBuild: a fresh platform PdfDocument and the display's pixel size as
     * the page size.
     */
    public PdfDocument pdfDocument;
    public int pageWidth;
    public int pageHeight;
    /**
     * Image names, kept in the same order as bitmaps; sent to the sort screen and replaced by the
     * reordered list it returns.
     */
    public ArrayList<String> galleryNames;
    /**
     * Sent to and returned from the sort screen under "sizeofUri", in step with galleryNames.
     */
    public ArrayList selectedImages = new ArrayList<>();
    // The paths of the images shown while the picker adds more (request 1).
    public ArrayList earlierPaths = new ArrayList();
    public ImageButton moreButton;
    public ImageButton backButton;
    public ImageButton closeButton;
    public EditText fileNameInput;
    public Button saveButton;
    public Button clearButton;
    public Button deleteButton;
    public RecyclerView previewList;
    public PreviewAdapter thumbnailAdapter;
    public Button mergeButton;
    public ImageButton addButton;
    public TextView countText;
    public RecyclerView imageGrid;
    public Button sortButton;
    public AdView adView;
    public RelativeLayout shareOptionsPanel;
    /**
     * The file name passed to ShareScreen under "name"; generatePdf sets it to the input text plus
     * ".pdf" on both paths.
     */
    public String displayName;
    /**
     * Targets of the PDF write: outputStream is set on both paths, outputUri by the MediaStore
     * inserts on Android Q and later, outputFile by createOutputFile.
     */
    public FileOutputStream outputStream;
    public Uri outputUri;
    public File outputFile;
    /**
     * At most two decimal places and none when they are zero, so 1.5 prints as "1.5" and 2.0 as
     * "2"; used by formatFileSize.
     */
    public final DecimalFormat sizeFormat = new DecimalFormat("#.##");
    public NumberProgressBar progressBar;
    public String titleText = "";
    public String subtitleText = "";
    public String pathText = "";
    public boolean isProcessing = false;
    /**
     * Attached to imageGrid in onCreate through an ItemTouchHelper, which passes it the grid's
     * drag and swipe gestures.
     */
    public final ReorderCallback dragCallback =
            new ReorderCallback(this, 0);
    /**
     * Index into pendingPaths of the image loadThumbnail is loading; it equals the list's size
     * once loading is complete.
     */
    public int selectedPosition = 0;

    // Lets other classes fall back to the default back handling.
    public static void callSuperOnBackPressed(ImagesToPdf imagesToPdf) {
        imagesToPdf.superOnBackPressed();
    }

    /**
     * Takes the display's pixel size as the page size, creates an empty platform PdfDocument and
     * then starts BackgroundTask kind 1 on this activity. The fields are assigned before the task
     * starts, so they are already in place whenever it reads them. This method returns at once,
     * before any page is written.
     */
    public static void beginPdfBuild(ImagesToPdf imagesToPdf) {
        WindowManager mWinMgr = (WindowManager) imagesToPdf.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        imagesToPdf.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        imagesToPdf.pdfDocument = new PdfDocument();

        imagesToPdf.pageHeight = displayHeight;
        imagesToPdf.pageWidth = displayWidth;

        // The task reads its parameters as Void[], so it gets an empty one.
        new BackgroundTask(imagesToPdf, 1).execute(new Void[0]);
    }

    /**
     * Empties the app-private "Pdf Merger" directory, writes the bitmap there as temp_img.png at
     * full PNG quality and returns the directory's path, not the file's. Only one image is kept at
     * a time, since each call deletes the previous file. Cases 3 and 777 of onActivityResult read
     * temp_img.png from the directory named in the "data" extra. Write failures are printed and
     * the path is returned anyway.
     */
    public static String saveTempBitmap(ImagesToPdf imagesToPdf, Bitmap bitmap) {
        File deleteFile;

        ContextWrapper cw = new ContextWrapper(imagesToPdf.getApplicationContext());

        File pdfFile = cw.getDir("Pdf Merger", Context.MODE_PRIVATE);
        // Only files directly inside are deleted; getDir creates the directory if it does not yet
        // exist.
        if (pdfFile.isDirectory()) {
            String[] children = pdfFile.list();
            for (int i = 0; i < children.length; i++) {
                deleteFile = new File(pdfFile, children[i]);
                deleteFile.delete();
            }
        }
        File directory = cw.getDir("Pdf Merger", Context.MODE_PRIVATE);

        File mypath = new File(directory, "temp_img.png");

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return directory.getAbsolutePath();
    }

    /**
     * Copies the content behind a content URI into the app's files directory under the URI's
     * display name and returns that file. An existing file of the same name is overwritten. Copy
     * failures are printed rather than thrown, so the returned file can be missing or partial.
     */
    public static File copyUriToFile(Context context, Uri uri) {
        File outputFile;
        String filePath = context.getFilesDir().getPath();
        char sep = File.separatorChar;
        Cursor returnCursor =
                context.getContentResolver().query(uri, null, null, null, null);
        /*
         * Get the column indexes of the data in the Cursor,
         * move to the first row in the Cursor, get the data,
         * and display it.
         */
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        // Only the first row is read; a query on a single item's URI yields one row with its
        // display name.
        returnCursor.moveToFirst();
        String name = (returnCursor.getString(nameIndex));
        returnCursor.close();

        // getName keeps only the last path segment, so a display name of "a/b.pdf" becomes b.pdf;
        // a null name yields a file called "null".
        String file_name = filePath + sep + new File(String.valueOf(name)).getName();

        outputFile = new File(file_name);
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {

            try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                int read;
                // Copies in 4 KB chunks until read returns no more bytes; try-with-resources
                // closes both streams even when a write fails.
                byte[] bytes = new byte[4096];
                while ((read = inputStream.read(bytes)) > 0) {
                    outputStream.write(bytes, 0, read);
                }
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return outputFile;
    }

    /**
     * Writes the temp images into a PDF, two per page, then opens the share screen. On Android Q
     * and later the output goes through MediaStore into Documents/PdfPro. Earlier versions write
     * to the file set up by createOutputFile. Exceptions are printed rather than thrown, and the
     * finally block always closes the document, so a partial PDF can still be produced; the share
     * screen then does not open.
     */
    public final void generatePdf() throws FileNotFoundException {
        // A default iText Document has A4 pages, 595 by 842 points, and every newPage keeps that
        // size.
        final Document longerDoc = new Document();

        try {

            // Set before the version branch because the pre-Q path calls createOutputFile, which
            // builds the file name from it.
            fileName = fileNameInput.getText().toString() + ".pdf";
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                try {
                    ContentResolver resolver = getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName = fileNameInput.getText().toString() + ".pdf");
                    Random random = new Random();
                    int randInd = random.nextInt(1000);

                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                    // Places the PDF under Documents/PdfPro in shared storage; createOutputFile's
                    // own MediaStore branch uses Documents/PdfMerger instead.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/PdfPro");

                    Uri path = MediaStore.Files.getContentUri("external_primary");

                    // insert creates the MediaStore entry and returns its URI, which is later
                    // passed to ShareScreen as "sendingfileUri".
                    outputUri = resolver.insert(path, contentValues);

                    outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(outputUri));
                    Objects.requireNonNull(outputStream);
                    try {
                        // The writer has to be attached before open(), so that it receives every
                        // element added afterwards.
                        PdfWriter.getInstance(longerDoc, outputStream);
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                    longerDoc.open();
                    try {
                        longerDoc.add(new Paragraph(""));
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                    // Images are placed two per page
                    for (int i = 0; i < tempImageFiles.size(); i++) {

                        Image left;
                        try {
                            left = Image.getInstance(tempImageFiles.get(i).getAbsolutePath());
                        } catch (BadElementException | IOException e) {
                            e.printStackTrace();
                            left = null;
                        }

                        //Resize image
                        left.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() / 2);
                        // scaleToFit keeps the aspect ratio within the full A4 width and half its
                        // height, 595 by 421 points. For a 1200 by 800 image the factors are
                        // 595/1200 ≈ 0.496 and 421/800 ≈ 0.526; the smaller wins, giving about 595
                        // by 397.
                        float imageWidth = left.getScaledWidth();

                        // Centres the image in a 598-point span: a 400-point-wide image gets x =
                        // (598 − 400) / 2 = 99, and the int cast below drops any fraction.
                        float x = (598.0f - imageWidth) / 2;
                        // A bottom edge at 411 points puts this image in the upper half; with the
                        // 421-point height limit its top is at most at 832.
                        float y = 411f;

                        left.setAbsolutePosition((int) x, y);

                        try {
                            longerDoc.add(left);
                        } catch (DocumentException e) {
                            e.printStackTrace();
                        }

                        // The second image exists only when i + 1 is in range, so with an odd
                        // count the last page holds a single image.
                        if (i + 1 < tempImageFiles.size()) {
                            Image right;
                            try {
                                right = Image.getInstance(tempImageFiles.get(i + 1).getAbsolutePath());
                            } catch (BadElementException | IOException e) {
                                e.printStackTrace();
                                right = null;
                            }
                            right.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() / 2);
                            float xt = (598.0f - right.getScaledWidth()) / 2;
                            // The bottom edge sits just below the page edge; at the 421-point
                            // limit the top reaches 411, exactly where the upper image starts, so
                            // the two never overlap.
                            float yt = -10f;

                            right.setAbsolutePosition((int) xt, yt);
                            right.setAlignment(Image.MIDDLE);
                            try {
                                longerDoc.add(right);
                            } catch (DocumentException e) {
                                e.printStackTrace();
                            }
                        }
                        // Each iteration fills one page, and this i++ together with the loop's own
                        // moves i by two: five files give pages (0,1), (2,3) and (4).
                        longerDoc.newPage();
                        i++;
                    }

                } catch (FileNotFoundException exception) {
                    exception.printStackTrace();
                }
                displayName = fileNameInput.getText().toString() + ".pdf";
            } else {
                // Sets outputFile to fileName inside the external PdfMerger folder, creating the
                // folder when it is missing.
                createOutputFile();

                displayName = fileNameInput.getText().toString() + ".pdf";

                // The PDF bytes go to the file createOutputFile set up; opening the stream empties
                // any earlier content.
                outputStream = new FileOutputStream(outputFile);

                try {
                    PdfWriter.getInstance(longerDoc, outputStream);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                longerDoc.open();
                try {
                    longerDoc.add(new Paragraph(""));
                } catch (DocumentException longerDoc2) {
                    longerDoc2.printStackTrace();
                }

                // Same pairing and placement as the MediaStore loop above, so any layout change
                // has to be made in both loops.
                for (int i = 0; i < tempImageFiles.size(); i++) {

                    Image left;
                    try {
                        left = Image.getInstance(tempImageFiles.get(i).getAbsolutePath());
                    } catch (BadElementException | IOException ignored) {
                        ignored.printStackTrace();
                        left = null;
                    }

                    //Resize image
                    left.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() / 2);
                    float imageWidth = left.getScaledWidth();

                    float x = (598.0f - imageWidth) / 2;
                    float y = 411f;

                    left.setAbsolutePosition((int) x, y);

                    try {
                        longerDoc.add(left);
                    } catch (DocumentException ignored) {
                        ignored.printStackTrace();
                    }

                    if (i + 1 < tempImageFiles.size()) {
                        Image right;
                        try {
                            right = Image.getInstance(tempImageFiles.get(i + 1).getAbsolutePath());
                        } catch (BadElementException | IOException ignored) {
                            ignored.printStackTrace();
                            right = null;
                        }
                        right.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() / 2);
                        float xt = (598.0f - right.getScaledWidth()) / 2;
                        float yt = -10f;

                        right.setAbsolutePosition((int) xt, yt);
                        right.setAlignment(Image.MIDDLE);
                        try {
                            longerDoc.add(right);
                        } catch (DocumentException ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    longerDoc.newPage();
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog is dismissed here because the return skips the dismiss at the end of the
            // method; the finally block still closes the document before the return completes.
            progressDialog.dismiss();
            return;
        } finally {
            longerDoc.close();
        }

        // The share screen opens only while one of this app's activities is on top; otherwise only
        // the dialog is dismissed.
        if (!isAppInBackground(ImagesToPdf.this)) {

            runGarbageCollection();
            try {
                // Removes the cache directory and everything in it; failures are ignored because
                // the PDF has already been written by this point.
                deleteRecursively(getCacheDir());
            } catch (Exception e) {
            }
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            Intent i = new Intent(ImagesToPdf.this, ShareScreen.class);
            i.putExtra("name", displayName);
            i.putExtra("fromactivity", "mainactivity");

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Only the MediaStore path has a URI to pass, so before Q ShareScreen receives
                // just the name.
                i.putExtra("sendingfileUri", outputUri.toString());
            }

            ImagesToPdf.this.startActivity(i);
        }

        progressDialog.dismiss();
    }

    /**
     * Writes each bitmap from position to the end into its own temp file, one recursive call per
     * bitmap, appending every file to tempImageFiles, and calls generatePdf when position equals
     * bitmaps.size(). Starting at 0 with three bitmaps gives calls 0, 1, 2 and 3, and the last
     * call builds the PDF. The call depth therefore grows with the number of images.
     */
    public final void saveBitmapsToTemp(int position) throws IOException {

        currentIndex = position;

        if (currentIndex == bitmaps.size()) {
            try {
                generatePdf();
            } catch (FileNotFoundException e) {
                // Rethrown unchecked, so a missing output location surfaces as a RuntimeException
                // rather than as this method's IOException.
                throw new RuntimeException(e);
            }
        } else {
            TempFileStore.getInstance();
            final File file = TempFileStore.createTempFile(ImagesToPdf.this, "jpg");
            try {
                final OutputStream out = new FileOutputStream(file);
                final Bitmap bitmap = bitmaps.get(currentIndex);
                // Stored losslessly as PNG; iText's Image.getInstance later works out the format
                // from the file's bytes.
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                tempImageFiles.add(file);
                // The recursive call is made only after the file is written and recorded, so
                // tempImageFiles keeps the same order as bitmaps.
                saveBitmapsToTemp(++currentIndex);
            } catch (final IOException e) {
                throw new IOException(mm.appendException(e, new StringBuilder("Error writing ").append(file).append(", Exception: ")));
            }
        }
    }

    /**
     * Deletes a file, or a directory depth first, and returns true only if everything was removed.
     * It stops at the first child that cannot be deleted, leaving later children and the directory
     * in place. It returns false for null and for a path that does not exist.
     */
    public final boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage; these calls are hints that
     * the VM may ignore.
     */
    public final void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Formats a file's length in the largest unit it strictly exceeds: 1536 bytes gives "1.5 KB"
     * and 3,145,728 bytes gives "3 MB", while exactly 1024 bytes stays "1024 B". A directory or a
     * missing path throws IllegalArgumentException.
     */
    public final String formatFileSize(File zip) {
        if (!zip.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        final double length = zip.length();
        if (length > 1024 * 1024) {
            return sizeFormat.format(length / (1024 * 1024)) + " MB";
        }
        if (length > 1024) {
            return sizeFormat.format(length / 1024) + " KB";
        }
        return sizeFormat.format(length) + " B";
    }

    /**
     * Returns true only when the most recent running task's top activity belongs to another
     * package. An empty task list, a null top activity or any exception counts as foreground, so
     * the default result is false.
     */
    public final boolean isAppInBackground(Context context) {
        try {
            android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            java.util.List<android.app.ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (!taskInfo.isEmpty()) {
                android.content.ComponentName topActivity = taskInfo.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Loads the image at imageIndex of pendingPaths through Glide, or builds the grid once
     * imageIndex equals the list's size. This method never advances the index itself: the
     * BitmapLoadTarget for the position receives the bitmap, and the grid appears only when a call
     * arrives with the end index. With an empty pendingPaths, the first call from onCreate goes
     * straight to building the grid.
     */
    public final void loadThumbnail(int imageIndex) {
        selectedPosition = imageIndex;

        if (selectedPosition == GalleryApplication.pendingPaths.size()) {
            progressDialog.dismiss();

            thumbnailAdapter = new PreviewAdapter(ImagesToPdf.this, 0);

            GridLayoutManager gridLManager;
            // A phone with a 6.1-inch diagonal, for example, gets three columns.
            if (screenSize >= 6.5) {
                gridLManager = new GridLayoutManager(this, 4);
            } else {
                gridLManager = new GridLayoutManager(this, 3);
            }

            imageGrid.setHasFixedSize(true);
            imageGrid.setLayoutManager(gridLManager);
            imageGrid.setAdapter(thumbnailAdapter);
            // Replaces the path count set in onCreate with the number of bitmaps actually held.
            countText.setText("" + bitmaps.size());

        } else {

            //Load image using Glide
            RequestManager load = Glide.with(ImagesToPdf.this);

            RequestBuilder<Bitmap> loadImage = load.asBitmap();

            RequestBuilder<Bitmap> thumbnail = loadImage.load((String) GalleryApplication.pendingPaths.get(selectedPosition));

            // override makes Glide size the decoded bitmap for the screen's pixel dimensions
            // instead of the source image's own size.
            RequestBuilder<Bitmap> fullImage = (RequestBuilder<Bitmap>) thumbnail.override(screenWidth, screenHeight);

            fullImage.into(new BitmapLoadTarget(ImagesToPdf.this, selectedPosition));
        }
    }

    /**
     * Scales a bitmap to fit inside wantedWidth by wantedHeight while keeping its aspect ratio,
     * applying the smaller of the two ratios to both sides. A 2000 by 1000 bitmap fitted into 1000
     * by 1000 gets ratios 0.5 and 1.0; 0.5 wins, so the result is 1000 by 500. Matching sizes pass
     * through at the same size, and any exception, such as one from a side that rounds to zero,
     * returns the input unchanged.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Bitmap output = bitmap;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            float xScaleFactor = wantedWidth;
            float yScaleFactor = wantedHeight;

            if (height != wantedHeight || width != wantedWidth) {

                final float xScale = (float) wantedWidth / width;
                final float yScale = (float) wantedHeight / height;

                final float scale = (xScale < yScale) ? xScale : yScale;


                yScaleFactor = scale * height;
                xScaleFactor = scale * width;

            }

            output = Bitmap.createScaledBitmap(bitmap, (int) xScaleFactor, (int) yScaleFactor, true);
        } catch (Exception e) {
        }
        return output;
    }

    /**
     * Prepares the place the PDF is written to, depending on the Android version. On Q and later
     * it inserts a MediaStore entry in Documents/PdfMerger and opens outputStream on it. Before Q
     * it creates fileName inside an external PdfMerger folder, so fileName must be set before the
     * call.
     */
    public final void createOutputFile() throws FileNotFoundException {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName = fileNameInput.getText().toString() + ".pdf");
            Random random = new Random();
            int randInd = random.nextInt(1000);

            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/PdfMerger");

            Uri path = MediaStore.Files.getContentUri("external_primary");

            outputUri = resolver.insert(path, contentValues);

            try {
                outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(outputUri));
                Objects.requireNonNull(outputStream);
                // copyUriToFile reads the display name inserted just above and copies the entry's
                // current bytes into the files directory; outputFile points at that copy, not at
                // the shared entry.
                outputFile = copyUriToFile(ImagesToPdf.this, outputUri);
                FileProvider.getUriForFile(ImagesToPdf.this, "com.dalladex.pdfmerger.provider",
                        outputFile);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {

            File mediaStorageDir = new File(mm.externalStoragePath(new StringBuilder(), "/PdfMerger/"));
            // mkdirs also creates any missing parent directories.
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            Random random = new Random();
            int randInd = random.nextInt(1000);

            File file = new File(mediaStorageDir, fileName);
            outputFile = file;
            try {
                // Opening the stream creates the file, or empties an existing file of the same
                // name; errors here are ignored.
                new FileOutputStream(outputFile);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Hides the five editing buttons and clears isMenuShowing so that the flag matches what is on
     * screen.
     */
    public final void hideMenuButtons() {
        isMenuShowing = false;

        findViewById(R.id.addTextButton).setVisibility(View.GONE);
        findViewById(R.id.addWaterMark).setVisibility(View.GONE);
        findViewById(R.id.imageButton).setVisibility(View.GONE);
        findViewById(R.id.removePageIndex).setVisibility(View.GONE);
        findViewById(R.id.removeAllPages).setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);

        if (requestCode == 1 && resultCode != RESULT_OK) {
            // A cancelled pick left its own list in pendingPaths: the images shown keep theirs.
            GalleryApplication.pendingPaths = earlierPaths;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 14:
                    // The sorted names and sizes come back in the result, in the order of the sorted bitmaps.
                    galleryNames = (ArrayList<String>) returnedIntent.getSerializableExtra("galleryNames");
                    selectedImages = (ArrayList) returnedIntent.getSerializableExtra("sizeofUri");
                    bitmaps = (ArrayList<Bitmap>) CallbackHolder.EMPTY.callback;
                    getApplicationContext();
                    // A new adapter is attached so that the grid rebinds every item from the
                    // replaced bitmaps list, and the count follows the list's new size.
                    thumbnailAdapter = new PreviewAdapter(ImagesToPdf.this, 0);
                    thumbnailAdapter.notifyDataSetChanged();
                    imageGrid.setAdapter(thumbnailAdapter);
                    countText.setText("" + bitmaps.size());
                    break;
                case 3:
                    // Request 3 returns an edited image: one extra gives the directory holding
                    // temp_img.png, as saveTempBitmap writes it, and the other gives the position
                    // it replaces. A missing position defaults to 0.
                    String saved_store_string = returnedIntent.getExtras().getString("data");
                    int position_edited = returnedIntent.getIntExtra("temp_position", 0);
                    File file_edited = null;
                    try {
                        file_edited = new File(saved_store_string, "temp_img.png");
                        FileInputStream in = new FileInputStream(file_edited);
                        // If the file is missing, the old bitmap stays in place, and the grid is
                        // still rebuilt below.
                        bitmaps.set(position_edited, BitmapFactory.decodeStream(in));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    getApplicationContext();
                    thumbnailAdapter = new PreviewAdapter(ImagesToPdf.this, 0);
                    thumbnailAdapter.notifyDataSetChanged();
                    imageGrid.setAdapter(thumbnailAdapter);
                    countText.setText("" + bitmaps.size());
                    break;
                case 777:
                    // Works the same way as request 3, except that the position arrives under
                    // "temp_po".
                    String saved_string = returnedIntent.getExtras().getString("data");
                    int position = returnedIntent.getIntExtra("temp_po", 0);
                    File file = null;
                    try {
                        file = new File(saved_string, "temp_img.png");
                        FileInputStream in = new FileInputStream(file);
                        bitmaps.set(position, BitmapFactory.decodeStream(in));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    getApplicationContext();
                    thumbnailAdapter = new PreviewAdapter(ImagesToPdf.this, 0);
                    thumbnailAdapter.notifyDataSetChanged();
                    imageGrid.setAdapter(thumbnailAdapter);
                    countText.setText("" + bitmaps.size());

                    break;
                case 1: //RESULT_OK, pending selected images
                    progressDialog = ProgressDialog.show(ImagesToPdf.this, "Please wait", "Loading");
                    // The new picks are loaded after the images already shown, whose paths go back
                    // in front so that pendingPaths stays in step with bitmaps (Delete removes from
                    // both at one index); loadThumbnail finishes when the index equals its size.
                    GalleryApplication.pendingPaths.addAll(0, earlierPaths);
                    selectedPosition = earlierPaths.size();
                    loadThumbnail(selectedPosition);
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_to_pdf);
        adView = findViewById(R.id.adView);

        AdRequest.Builder adRequestB = new AdRequest.Builder();

        AdRequest adRequest = adRequestB.build();

        // Loading the ad starts before the rest of the layout is wired; onDestroy later destroys
        // adView.
        adView.loadAd(adRequest);

        homePanel = this.findViewById(R.id.draerLayout);
        closeButton = this.findViewById(R.id.btn_x);
        previewList = this.findViewById(R.id.previewList);
        imageGrid = this.findViewById(R.id.grid_images);
        countText = this.findViewById(R.id.fileCount_txt);
        optionsPanel = findViewById(R.id.slide_menu);
        shareOptionsPanel = findViewById(R.id.rl_share_options);
        mergeButton = findViewById(R.id.btn_merge);
        addButton = findViewById(R.id.addomoreFlFloatingbuttons);
        bottomPanel = findViewById(R.id.bottomLayout);

        moreButton = findViewById(R.id.moreomoreFlFloatingbuttons);
        progressBar = findViewById(R.id.init_progress);
        mainPanel = this.findViewById(R.id.mainScreen);
        menuPanel = findViewById(R.id.drawerLayout);

        sortButton = findViewById(R.id.btn_sort);
        deleteButton = findViewById(R.id.btn_delete);
        backButton = findViewById(R.id.btn_back);

        loadingPanel = findViewById(R.id.loadingLayout);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Width and height in inches are pixels divided by dots per inch, and screenSize is the
        // diagonal found by Pythagoras. For 1080 by 2340 pixels at 420 dpi this gives 2.57 and
        // 5.57 inches and a diagonal of about 6.14, so the grid gets three columns.
        float wi = screenWidth / dm.xdpi;
        float hi = screenHeight / dm.ydpi;
        float x = wi * wi;
        float y = hi * hi;
        screenSize = Math.sqrt(y + x);

        // The lists are created before loadThumbnail runs, because it reads bitmaps.size() when it
        // builds the grid.
        galleryNames = new ArrayList<>();
        selectedImages = new ArrayList<>();
        bitmaps = new ArrayList<>();
        tempImageFiles = new ArrayList<>();

        // Shows the number of picked paths until loading finishes and loadThumbnail replaces it
        // with the bitmap count.
        countText.setText("" + GalleryApplication.pendingPaths.size());
        progressDialog = ProgressDialog.show(ImagesToPdf.this, "Please wait", "Loading");
        // Starts at selectedPosition, which is 0 on a fresh activity, behind the loading dialog
        // shown just before; loadThumbnail dismisses that dialog when it reaches the end.
        loadThumbnail(selectedPosition);

        ImageButton summaryButton = findViewById(R.id.summaryButton);
        ImageButton questionButton = findViewById(R.id.questionBtn);
        ImageButton resumeButton = findViewById(R.id.resumeButton);
        ImageButton bookButton = findViewById(R.id.bookBtn);
        ImageButton profileButton = findViewById(R.id.profileBtn);

        // Each ImagesClickListener is told its button by the number passed in. Kinds 0 to 15 each
        // appear once in onCreate, and kind 8 is also called directly by the Delete menu item.
        summaryButton.setOnClickListener(new ImagesClickListener(ImagesToPdf.this, 2));
        questionButton.setOnClickListener(new ImagesClickListener(this, 3));
        resumeButton.setOnClickListener(new ImagesClickListener(this, 4));
        bookButton.setOnClickListener(new ImagesClickListener(this, 5));
        profileButton.setOnClickListener(new ImagesClickListener(this, 6));

        addButton.setOnClickListener(new ImagesClickListener(this, 7));

        findViewById(R.id.btn_addImages).setOnClickListener(new ImagesClickListener(this, 8));
        clearButton = findViewById(R.id.btn_clear);
        saveButton = findViewById(R.id.btn_save);

        clearButton.setOnClickListener(new ImagesClickListener(this, 9));

        closeButton.setOnClickListener(new ImagesClickListener(this, 10));

        saveButton.setOnClickListener(new ImagesClickListener(this, 11));

        findViewById(R.id.heading).setOnClickListener(new ImagesClickListener(this, 12));

        moreButton.setOnClickListener(new ImagesClickListener(this, 13));
        backButton.setOnClickListener(new ImagesClickListener(this, 14));
        fileNameInput = findViewById(R.id.input_fileName);
        // CharacterFilter kind 0 filters what can be typed into the file name, which becomes the
        // PDF's name.
        fileNameInput.setFilters(new InputFilter[]{new CharacterFilter(0)});

        mergeButton.setOnClickListener(new ImagesClickListener(this, 15));

        sortButton.setOnClickListener(new ImagesClickListener(this, 0));
        deleteButton.setOnClickListener(new ImagesClickListener(this, 1));
        // Makes the grid items draggable through dragCallback.
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(imageGrid);
    }

    /**
     * Builds the photo popup from photo_option_menu and sets its four item titles in code, each
     * centred by an AlignmentSpan. onMenuItemClick matches these exact strings, so a title changed
     * here must also change there. The menu resource needs at least four items.
     */
    public void showPopup(View button) {
        PopupMenu popup = new PopupMenu(this, button);
        MenuInflater inflater = popup.getMenuInflater();
        Menu popupMenu = popup.getMenu();
        inflater.inflate(R.menu.photo_option_menu, popupMenu);

        for (int a = 0; a < 4; a++) {
            MenuItem item = popupMenu.getItem(a);
            String str = "";
            switch (a) {
                case 0:
                    str = "Edit";
                    break;
                case 1:
                    str = "Pdf Fillers";
                    break;
                case 2:
                    str = "Delete";
                    break;
                case 3:
                    str = "Cancel";
                    break;
            }
            SpannableString string = new SpannableString(str);
            string.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, string.length(), 0);
            item.setTitle(string);
        }
        popup.setOnMenuItemClickListener(this);
        popup.show();

    }

    /**
     * Works like showPopup but for main_menu, with the two titles "Remove All" and "Sort", which
     * onMenuItemClick matches by text.
     */
    public void showPopup_main(View button) {
        PopupMenu popup = new PopupMenu(this, button);
        MenuInflater inflater = popup.getMenuInflater();
        Menu popupMenu = popup.getMenu();
        inflater.inflate(R.menu.main_menu, popupMenu);

        for (int a = 0; a < 2; a++) {
            MenuItem item = popupMenu.getItem(a);
            String str = "";
            switch (a) {
                case 0:
                    str = "Remove All";
                    break;
                case 1:
                    str = "Sort";
                    break;
            }
            SpannableString string = new SpannableString(str);
            string.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, string.length(), 0);
            item.setTitle(string);
        }
        popup.setOnMenuItemClickListener(this);
        popup.show();

    }

    /**
     * Handles both popups by the titles showPopup and showPopup_main give their items. The photo
     * menu acts on bitmaps[pageCount], the image whose remove button opened it.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getTitle().toString()) {
            case "Edit":
                // The image is saved off the UI thread; StepRunnable kind 17 then opens CropActivity.
                new Thread(new CacheCleanupRunnable(this, 0)).start();
                return true;
            case "Pdf Fillers":
                // StepRunnable kind 18 opens PdfFillersActivity once the image is saved.
                new Thread(new CacheCleanupRunnable(this, 1)).start();
                return true;
            case "Delete":
                // Reuses click handler kind 8, passing the grid as the clicked view.
                new ImagesClickListener(this, 8).onClick(imageGrid);
                return true;
            case "Remove All":
                // All four index-aligned lists are cleared together, so no index is left pointing
                // at a removed image.
                bitmaps.clear();
                galleryNames.clear();
                selectedImages.clear();
                GalleryApplication.pendingPaths.clear();
                thumbnailAdapter = new PreviewAdapter(ImagesToPdf.this, 0);
                imageGrid.setAdapter(thumbnailAdapter);
                countText.setText("0");
                // Same empty state as deleting the last image one by one.
                moreButton.setVisibility(View.INVISIBLE);
                mergeButton.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.GONE);
                shareOptionsPanel.setVisibility(View.INVISIBLE);
                bottomPanel.setVisibility(View.GONE);
                return true;
            case "Sort":
                // SortActivity reorders this very bitmap list in place through CallbackHolder and
                // returns the names and sizes in the new order (request 14).
                CallbackHolder.EMPTY.callback = bitmaps;
                Intent intent = new Intent(ImagesToPdf.this, SortActivity.class);
                intent.putExtra("typelayout", "Sort");
                intent.putExtra("galleryNames", galleryNames);
                intent.putExtra("sizeofUri", selectedImages);
                startActivityForResult(intent, 14);
                return true;
            default:
                // "Cancel" only closes the popup.
                return false;
        }
    }

    /**
     * Hides the keyboard for the window that holds view; any view attached to that window will
     * work.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Back closes the top open panel in the order main, menu, home; when none is open, it shows
     * the home panel again. This method never leaves the activity by itself; leaving goes through
     * callSuperOnBackPressed.
     */
    @Override
    public final void onBackPressed() {
        if (mainPanel.getVisibility() == View.VISIBLE) {
            mainPanel.setVisibility(View.GONE);
        } else if (menuPanel.getVisibility() == View.VISIBLE) {
            menuPanel.setVisibility(View.GONE);
        } else if (homePanel.getVisibility() == View.VISIBLE) {
            homePanel.setVisibility(View.GONE);
        } else {
            homePanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the shared lists, releases the ad view, clears its container and then asks for
     * garbage collection. When bitmaps is the same list stored in CallbackHolder by Sort, clearing
     * it empties that list as well.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bitmaps != null) {
            bitmaps.clear();
        }
        if (galleryNames != null) {
            galleryNames.clear();
        }
        selectedImages.clear();

        if (adView != null) {
            adView.destroy();
        }
        ((RelativeLayout) findViewById(R.id.adLayout)).removeAllViews();
        runGarbageCollection();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    /**
     * Shows the keyboard only if the view takes focus; SHOW_IMPLICIT marks the request as not
     * explicitly made by the user.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Private, so callSuperOnBackPressed is the only route to it from outside this class.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
