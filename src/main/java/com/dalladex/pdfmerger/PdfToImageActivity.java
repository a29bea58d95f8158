/*
 * Shows the pages of a PDF as a two-column grid and lets the user save or share one page as a PNG
 * image. onCreate turns the path in the "getFileName" extra into a file, opens it with
 * PdfRenderer, stores the page count and then runs a TaskRunner (code 18) on the UI thread. With
 * no path, it first asks for a PDF and starts itself again on a copy. The page bitmaps live in
 * pagesBitmaps, which the share branch of the popup menu reads at currentIndex and the editor
 * result replaces by index. Saves go through MediaStore from Android Q on, and to a numbered file
 * under a PdfMerger folder before that.
 */
package com.dalladex.pdfmerger;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.internal.ads.mm;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;

import app.pdf.ui.PageListAdapter;
import app.pdf.ui.PdfToImageClickListener;
import app.pdf.ui.PdfToImageSaveRunnable;
import app.pdf.ui.TaskRunner;

public class PdfToImageActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Static so that the static getDataPath can reach the document being opened; onCreate sets it
     * before any lookup runs.
     */
    public static Uri currentUri = null;
    public Button saveButton;

    public Button shareButton;
    public PageListAdapter adapter;
    public File file;
    public int screenWidth;
    public int screenHeight;
    public float density;
    public ArrayList<Integer> cachedBitmaps;
    public RelativeLayout captureLayout;
    public RelativeLayout pageLayout;
    /**
     * Path text of the last saved image, rewritten by every save branch.
     */
    public String saveimagpath = "";
    public ImageButton backButton;
    public ArrayList<Bitmap> pagesBitmaps;
    public RecyclerView recyclerView;
    public int pageCount;
    public NumberProgressBar progressBar;
    public PdfRenderer pdfRenderer = null;
    public PdfRenderer.Page currentPage = null;
    public ImageView pageImage;
    public TextView title;
    /**
     * Index into pagesBitmaps of the page that the share branch captures.
     */
    public int currentIndex = 0;
    public Bitmap bitmap = null;
    public Bitmap templist = null;
    public String filePath;

    /**
     * URI of the last saved image; the share branch reads it once a save branch has run.
     */
    public Uri SavedUri;

    /**
     * Request code for the page editor; onActivityResult matches it to read the edited page back.
     */
    public final int RESULT_CODE = 5995;

    /**
     * Lets classes outside this one run AppCompatActivity's own back handling, since a super call
     * can only be made from inside the class.
     */
    public static void superBackPressed(PdfToImageActivity activity) {
        activity.callSuperBackPressed();
    }

    private void callSuperBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the layout is inflated into a
        // window without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_page_list);
        // Width, height and density are kept for the share branch, which fits a page into the
        // screen width and the screen height minus 120 dp.
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        density = displaymetrics.density;

        recyclerView = findViewById(R.id.imagelist);
        pageLayout = findViewById(R.id.activity_page_list_page_list_layout);
        progressBar = findViewById(R.id.progress_bar);
        captureLayout = findViewById(R.id.capture_view);
        shareButton = findViewById(R.id.btnShare);
        pageImage = findViewById(R.id.image_view_pdf_main);
        title = findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.cancel);
        pagesBitmaps = new ArrayList<>();
        cachedBitmaps = new ArrayList<>();
        // The extra holds a plain filesystem path, such as the path of the copy that
        // onActivityResult passes in.
        filePath = getIntent().getStringExtra("getFileName");
        // The tools list's "PDF to images (several files)" and "Crop PDF" start this screen
        // without a file, so the user picks one first, with the picker of the tools list's
        // request 211.
        if (filePath == null) {
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("application/pdf"), 211);
            return;
        }


        // The path becomes a file-scheme URI. Document, download, media and other content URIs
        // each take their own branch below, and a file URI takes the last one, which reads its
        // path.
        Uri uri = Uri.parse("file://" + filePath);
        currentUri = uri;
        String pathFromUri = null;

        if (DocumentsContract.isDocumentUri(this, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // A document id such as "primary:Download/a.pdf" splits into a volume and a
                // relative path. Only the primary volume is mapped onto the external storage
                // directory; any other volume leaves the path null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String lastSegment = split[0];
                if ("primary".equalsIgnoreCase(lastSegment)) {
                    pathFromUri = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String publicDownloads = "content://downloads/public_downloads";
                // The downloads provider's document id is numeric; it is appended to the public
                // downloads URI, and its "_data" column gives the path.
                uri = ContentUris.withAppendedId(Uri.parse(publicDownloads), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue());
                pathFromUri = getDataPath(this, uri, (String) null, (String[]) null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media id such as "image:42" gives the table to query ("image") and the row id
                // ("42") for the "_id=?" selection. Types other than image, video and audio leave
                // contentUri null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = "_id=?";
                pathFromUri = getDataPath(this, contentUri, selection, new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                // For this one authority, the URI's last path segment is taken as the path.
                pathFromUri = uri.getLastPathSegment();
            } else {
                pathFromUri = getDataPath(this, uri, null, null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            pathFromUri = uri.getPath();
        }

        // The name after the last "/" loses its last four characters, which are the ".pdf"
        // extension: "/sdcard/Doc/report.pdf" gives "report".
        String name = pathFromUri.substring(pathFromUri.lastIndexOf("/") + 1);
        String substring = name.substring(0, name.length() - 4);
        title.setText("" + substring);
        file = new File(pathFromUri);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets mode 0 and this activity.
        adapter = new PageListAdapter(this, 0);
        recyclerView.setAdapter(adapter);

        try {
            // Asks for finalization and a collection before the renderer and its page bitmaps take
            // memory; the runtime may ignore the request.
            forceGc();

            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

            // PdfRenderer owns the descriptor from here on. It throws for a damaged or
            // password-protected file, and the catch reports that as a locked file and leaves the
            // screen.
            pdfRenderer = new PdfRenderer(descriptor);
            pageCount = pdfRenderer.getPageCount();
            runOnUiThread(new TaskRunner(this, 18));
        } catch (Exception e) {
            Toast.makeText(this, "Pdf file is locked can not convert to images", Toast.LENGTH_SHORT).show();
            // Leaving does not end this method: the listeners below are still attached after the
            // catch.
            super.onBackPressed();
            e.printStackTrace();
        }
        saveButton = findViewById(R.id.btnSave);

        // Codes 0, 1 and 2 pick the back, save and share behaviour inside PdfToImageClickListener.
        backButton.setOnClickListener(new PdfToImageClickListener(this,0));
        saveButton.setOnClickListener(new PdfToImageClickListener(this,1));
        shareButton.setOnClickListener(new PdfToImageClickListener(this,2));
    }

    /**
     * Reads the "_data" column of the first row that the URI and selection match. It returns null
     * on a null or empty cursor. When the provider throws IllegalArgumentException, it copies the
     * document in currentUri into the cache and returns the path of that copy.
     */
    public static String getDataPath(Context context, Uri uri, String selection,
                                     String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

            // Fall back to copying the current document into a cache file
            File file = new File(context.getCacheDir(), "tmp");

            String path = file.getAbsolutePath();

            try {
                ParcelFileDescriptor input = context.getContentResolver().openFileDescriptor(
                        currentUri, "r");
                if (input != null) {
                    FileDescriptor fd = input.getFileDescriptor();

                    FileInputStream fileInputStream = new FileInputStream(fd);
                    FileOutputStream fileOutputStream = new FileOutputStream(path);
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream,
                    // writing only the bytes read each time.
                    byte[] bytes = new byte[4096];
                    int read;

                    while ((read = fileInputStream.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, read);
                    }

                    fileInputStream.close();
                    fileOutputStream.close();

                    file = new File(path);

                    return file.getAbsolutePath();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Deletes the cache directory and everything in it; any exception is dropped, so a failed
     * delete goes unnoticed.
     */
    public final void clearCache(final Context context) {
        try {
            final File dir = context.getCacheDir();
            deleteRecursively(dir);
        } catch (final Exception ignore) {
        }
    }

    /**
     * Depth first: children are deleted before their directory, and the first child that fails
     * stops the walk with false, leaving the rest in place. A null or missing file also gives
     * false.
     */
    public final boolean deleteRecursively(final File file) {
        if (file != null && file.isDirectory()) {

            final String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                final boolean success = deleteRecursively(new File(file,
                        children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Only a request: finalization and collection run when the runtime chooses.
     */
    public final void forceGc() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * menu_item_save and override each run a PdfToImageSaveRunnable (modes 0 and 1) on a new
     * single-thread executor, behind a progress dialog handed to the runnable. Any other item
     * captures the current page, saves it and opens a share chooser on the UI thread.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ProgressDialog progressDialog;
        if (menuItem.getItemId() == R.id.menu_item_save) {
            progressDialog = ProgressDialog.show(this, "Please Wait", "Image is processing");
            Executors.newSingleThreadExecutor().execute(new PdfToImageSaveRunnable(this, progressDialog, 0));
            return true;
        } else if (menuItem.getItemId() == R.id.override) {
            progressDialog = ProgressDialog.show(this, "Please Wait", "Image is Downloading");
            Executors.newSingleThreadExecutor().execute(new PdfToImageSaveRunnable(this, progressDialog, 1));
            return false;
        } else {
            captureLayout.getLayoutParams().width = pagesBitmaps.get(currentIndex).getWidth();
            captureLayout.getLayoutParams().height = pagesBitmaps.get(currentIndex).getHeight();
            // Fits the current page into the screen width and the screen height minus 120 dp: at
            // density 3.0 on a 1080×2160 screen, the bound is 1080×1800.
            Bitmap templist = scaleBitmap(pagesBitmaps.get(currentIndex), screenWidth, (int) (screenHeight - density * 120));

            captureLayout.getLayoutParams().width = templist.getWidth();
            captureLayout.getLayoutParams().height = templist.getHeight();
            pageImage.getLayoutParams().width = templist.getWidth();
            pageImage.getLayoutParams().height = templist.getHeight();
            pageImage.setImageBitmap(templist);
            // The capture view is laid out at the page's size before it is drawn, with a white
            // background behind the page.
            captureLayout.measure(View.MeasureSpec.makeMeasureSpec(templist.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(templist.getHeight(), View.MeasureSpec.EXACTLY));
            captureLayout.layout(captureLayout.getLeft(), captureLayout.getTop(), captureLayout.getLeft() + templist.getWidth(), captureLayout.getTop() + templist.getHeight());
            // The bitmap takes the capture view's laid-out size, so the measure and layout above
            // must come first.
            Bitmap captureImage = captureLayout();
            Uri uri;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // From Android Q on, the image becomes a MediaStore row under Pictures/PdfMerger, and
            // the URI of that row is what gets shared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                // Random names span only 0 to 999, so one name can repeat. In the pre-Q branch, a
                // repeated name moves on to the next free number.
                int rnd = new Random().nextInt(1000);
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "PdfMerger" + rnd + ".png");
                saveimagpath = new File(Environment.DIRECTORY_DOCUMENTS + "/PdfMerger/") + "/" + "PdfMerger" + rnd + ".png";
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "PdfMerger");
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                SavedUri = uri;
                try {
                    // The PNG is written into the stream of the inserted row; PNG ignores the
                    // quality value of 100.
                    FileOutputStream fos = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(uri));
                    captureImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    Objects.requireNonNull(fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (captureImage != null && !captureImage.isRecycled()) {
                File imageFile;
                File myDir2 = new File(mm.externalStoragePath(new StringBuilder(), "/PdfMerger/"));
                if (!myDir2.exists()) {
                    myDir2.mkdirs();
                }
                int rnd = new Random().nextInt(1000);
                // Starts at a random number and counts up to the first free name: if
                // PdfMerger_41.png exists, PdfMerger_42.png is tried next.
                while (new File(myDir2, String.format("%s_%d.png", "PdfMerger", rnd)).exists()) {
                    rnd++;
                }
                saveimagpath = myDir2 + "/" + String.format("%s_%d.png", "PdfMerger", rnd);
                imageFile = new File(myDir2, String.format("%s_%d.png", "PdfMerger", rnd));
                if (imageFile.exists() && imageFile.delete()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    FileOutputStream out = new FileOutputStream(imageFile);
                    captureImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {

                }

                // Registers the file's absolute path with MediaStore through the "_data" column.
                ContentValues image = new ContentValues(3);
                image.put(MediaStore.Images.Media.TITLE, "PdfMerger");
                image.put("mime_type", "image/jpeg");
                image.put("_data", imageFile.getAbsolutePath());
                // getUriForFile throws IllegalArgumentException unless the provider with this
                // authority is set up to cover the PdfMerger folder.
                this.SavedUri = FileProvider.getUriForFile(this, "com.dalladex.pdfmerger.provider", imageFile.getAbsoluteFile());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            }
            // The shared URI is whichever one the branch above stored in SavedUri; before Q that
            // is the FileProvider URI of the written file.
            uri = this.SavedUri;
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // A Bundle keeps one value per key, so the second EXTRA_TEXT below replaces this one.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "PdfMerger App");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by PdfMerger App");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.pdfmerger");
            // setFlags replaces any flags set earlier; addFlags then adds the write grant to the
            // read grant.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            startActivity(Intent.createChooser(shareIntent, "PdfMerger App"));
            return false;
        }
    }

    /**
     * Draws the capture view on a white background into a new ARGB_8888 bitmap of the view's
     * current size. A view that is not yet laid out has zero size, and createBitmap throws for
     * that.
     */
    public final Bitmap captureLayout() {
        View view = findViewById(R.id.capture_view);
        view.setBackgroundColor(Color.WHITE);
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scales by the smaller of the two ratios, so the aspect ratio is kept and the result fits
     * both bounds, growing or shrinking as needed. A 1200×1600 page in 1080×1800 has ratios 0.9
     * and 1.125, giving 1080×1440. If scaling throws, the input bitmap is returned.
     */
    public final Bitmap scaleBitmap(Bitmap bm, int maxWidth, int maxHeight) {
        Bitmap bitmap;
        try {
            int width = bm.getWidth();
            int height = bm.getHeight();
            if (!(height == maxHeight && width == maxWidth)) {
                float factorH = (float) maxHeight / (float) height;
                float factorW = (float) maxWidth / (float) width;
                float factor;
                if (factorW < factorH) {
                    factor = factorW;
                } else {
                    factor = factorH;
                }
                height = (int) ((float) height * factor);
                width = (int) ((float) width * factor);
            }
            bitmap = Bitmap.createScaledBitmap(bm, width, height, true);
        } catch (Exception ignored) {
            bitmap = bm;
        }
        return bitmap;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picked PDF is copied into the app's files and this screen started again on it; a
        // cancelled pick goes back to the tools list.
        if (requestCode == 211) {
            if (resultCode == RESULT_OK) {
                try {
                    // The new intent copies this screen's intent and adds the path of the copy.
                    // finish() runs whether or not the pick succeeded, so this empty instance
                    // closes.
                    startActivity(new Intent(getIntent()).putExtra("getFileName", ShareScreen.copyUriToFile(this, intent.getData()).getPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            finish();
        }
        // The editor returns a directory in "data" and a page index in "temp_po", and the edited
        // page is read from temp_img.png in that directory.
        if (resultCode == RESULT_OK && requestCode == this.RESULT_CODE) {
            String editedDir = intent.getExtras().getString("data");
            int pageIndex = intent.getIntExtra("temp_po", 0);
            try {
                FileInputStream fileInputStream = new FileInputStream(new File(editedDir, "temp_img" + ".png"));
                // A missing "temp_po" replaces page 0. A file that does not decode puts null in
                // that slot.
                pagesBitmaps.set(pageIndex, BitmapFactory.decodeStream(fileInputStream));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Redraws the grid so that it shows the replaced page.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves a bitmap the same way the share branch does and returns its URI. From Q on this is the
     * MediaStore row; before Q it is a file URI made with Uri.fromFile. A null or recycled bitmap
     * before Q writes nothing and returns the previous SavedUri, which may be null.
     */
    public final Uri saveBitmap(Bitmap bitmap) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            int rnd = new Random().nextInt(1000);
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "PdfMerger" + rnd + ".png");
            saveimagpath = new File(Environment.DIRECTORY_DOCUMENTS + "/PdfMerger/") + "/" + "PdfMerger" + rnd + ".png";
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "PdfMerger");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            SavedUri = uri;
            try {
                FileOutputStream fos = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(uri));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Objects.requireNonNull(fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return SavedUri;
        }
        if (bitmap != null && !bitmap.isRecycled()) {

            File imageFile;
            File myDir2 = new File(mm.externalStoragePath(new StringBuilder(), "/PdfMerger/"));
            if (!myDir2.exists()) {
                myDir2.mkdirs();
            }
            int rnd = new Random().nextInt(1000);
            while (new File(myDir2, String.format("%s_%d.png", "PdfMerger", rnd)).exists()) {
                rnd++;
            }
            saveimagpath = myDir2 + "/" + String.format("%s_%d.png", "PdfMerger", rnd);
            imageFile = new File(myDir2, String.format("%s_%d.png", "PdfMerger", rnd));
            if (imageFile.exists() && imageFile.delete()) {
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                FileOutputStream out = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {

            }

            ContentValues image = new ContentValues(3);
            image.put(MediaStore.Images.Media.TITLE, "Pdf_Pro");
            image.put("mime_type", "image/jpeg");
            image.put("_data", imageFile.getAbsolutePath());
            // This branch stores a plain file URI, unlike the share branch, which stores a
            // FileProvider URI.
            this.SavedUri = Uri.fromFile(imageFile.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }
        return this.SavedUri;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The lists may still be null, because onCreate returns before creating them when it first
        // has to ask for a file.
        if (pagesBitmaps != null) {
            pagesBitmaps.clear();
        }
        if (cachedBitmaps != null) {
            cachedBitmaps.clear();
        }


        ((RelativeLayout) findViewById(R.id.image_view_pdf_main_parent)).removeAllViews();

        // After the bitmap lists are emptied, a collection can reclaim the bitmaps that were only
        // held there.
        forceGc();

        // Also deletes the "tmp" copy that getDataPath may have made.
        clearCache(this);

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    /**
     * Shows menu1 anchored to the given view; this activity receives the choice through
     * onMenuItemClick.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu1, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }
}
