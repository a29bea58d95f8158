/*
 * Builds a full-screen list of previously saved PDF files and manages the screen's lifetime around
 * it. On creation it may show a loaded ad or start loading one, wires four buttons to
 * FileActionListener instances, then fills savedFiles either from the MediaStore (Android 10 and
 * later) or by listing a PdfMerger folder on external storage, and hands that list to
 * SavedPdfListAdapter. Back presses only toggle a leave panel, and actually leaving goes through
 * onBackPressedSuper. On destruction the list is cleared and the app cache directory is deleted.
 * getPathFromUri is a static helper that turns a content Uri into a file path, falling back to a
 * cached copy.
 */
package com.dalladex.pdfmerger;

import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.go;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdLoader;

import admanager.AdManager;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.pdf.ui.FileActionListener;
import app.pdf.ui.SavedPdfListAdapter;
import cache.CacheCleaner;

public class SavedPdfFiles extends AppCompatActivity {
    public SavedPdfListAdapter fileAdapter;
    /**
     * Shared across instances and read by the fallback branch of getPathFromUri, which opens this
     * field rather than its uri argument.
     */
    public static Uri pdfUri = null;
    public RelativeLayout leavePanel, containerLayout;
    public Button leaveButton, stayButton;
    public ListView fileList;
    public TextView emptyText;
    /**
     * Keeps at most two fraction digits and drops trailing zeros, so 3.14159 formats as "3.14" and
     * 2.0 as "2".
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##");

    /**
     * Asks the resolver for the "_data" column and returns the first row's value, passing the
     * projection argument as the query's selection clause. It returns null when the cursor is null
     * or empty. If the column lookup throws IllegalArgumentException, it copies the bytes into
     * "tmp" in the cache directory and returns that file's path, or null on IOException. The
     * finally block closes the cursor on every path.
     */
    public static String getPathFromUri(Context context, Uri uri, String projection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projectionAll = {column};

        try {
            cursor = context.getContentResolver().query(uri, projectionAll, projection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // No file path column available: copy the content into a cache file instead
            File cache = new File(context.getCacheDir(), "tmp");
            String path = cache.getAbsolutePath();

            try {
                ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(pdfUri, "r");

                if (parcelFileDescriptor == null) {
                    return null;
                }

                FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
                FileInputStream inputStream = new FileInputStream(fd);
                FileOutputStream outputStream = new FileOutputStream(path);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                inputStream.close();
                outputStream.close();

                File file = new File(path);
                return file.getAbsolutePath();
            } catch (IOException g) {
                g.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public final ArrayList<String> savedFiles = new ArrayList<>();
    public int fileCount = 1;

    /**
     * Deletes depth-first so each directory is empty before its own delete. It stops at the first
     * child that fails and returns false, leaving later siblings in place. A null or missing File
     * also returns false.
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.edit_file_list);
        // The ad is skipped only when another app's activity is known to be on top
        boolean showAd = true;
        try {
            ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the single most recent task is requested, so the check looks at whichever
            // activity is on top of the screen.
            List<ActivityManager.RunningTaskInfo> RunningTask = mActivityManager.getRunningTasks(1);
            if (!RunningTask.isEmpty() && !RunningTask.get(0).topActivity.getPackageName().equals(getPackageName())) {
                showAd = false;
            }

        } catch (Exception e) {
        }
        if (showAd) {
            AdLoader loadedAd = AdManager.loadedAd;
            if (loadedAd != null) {
                loadedAd.show(SavedPdfFiles.this);
            } else {
                new AdManager().loadAd(SavedPdfFiles.this);
            }
        }
        new go(this, 1);
        leavePanel = findViewById(R.id.toolbar2);
        leaveButton = findViewById(R.id.button7);
        stayButton = findViewById(R.id.button9);
        fileList = findViewById(R.id.filesList);
        emptyText = findViewById(R.id.textView3);
        containerLayout = findViewById(R.id.container);
        // Each button gets a listener that differs only by its integer code: 0 here, 1 for
        // stayButton, and 2 and 3 for button11 and button5 below.
        leaveButton.setOnClickListener(new FileActionListener(this, 0));
        stayButton.setOnClickListener(new FileActionListener(this, 1));

        // Clearing first keeps a re-created activity from listing the same paths twice.
        savedFiles.clear();
        // Android 10 (API 29) and later read paths from the MediaStore DATA column instead of
        // listing the folder directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external_primary"), new String[]{MediaStore.MediaColumns.DATA}, null, null, null);

            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                // Keeps a row only when its path lies under the shared Documents/PdfMerger folder
                // and the file still exists on disk, so stale index entries are dropped.
                if (path.trim().contains("/storage/emulated/0/Documents/PdfMerger/")) {
                    if ((new File(path)).exists()) {
                        savedFiles.add(path);
                    }
                }

            }
            cursor.close();
            // For each collected path, looks for a row in the images collection whose DATA
            // matches. When one exists, it builds that row's content Uri and opens an input stream
            // on it.
            for (int i = 0; i < savedFiles.size(); i++) {
                String selection = MediaStore.Images.Media.DATA + " = ?";
                String[] projection = new String[]{
                        MediaStore.Images.Media._ID,
                };
                File file = new File(savedFiles.get(i));
                String path = file.getAbsolutePath();
                Uri imageUri = null;
                String[] selectionArgs = new String[]{path};
                Cursor cursor1 = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        null
                );
                if (cursor1.moveToFirst()) {
                    int columnIndex = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    long imageId = cursor1.getLong(columnIndex);
                    imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                    try {
                        getContentResolver().openInputStream(
                                imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                cursor1.close();
            }
        } else {
            // On older versions the PdfMerger folder at the root of external storage is listed
            // instead. A null listing, such as a missing folder, leaves the list empty.
            File mAppWallpapersDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/PdfMerger");
            int filescount = 0;
            if (mAppWallpapersDirectory.listFiles() != null) {
                filescount = mAppWallpapersDirectory.listFiles().length;
                for (int i = 0; i < filescount; i++) {
                    // Any path containing "Temp" is skipped, so a file like
                    // ".../PdfMerger/Temp_1.pdf" is not listed.
                    if (!(mAppWallpapersDirectory.listFiles()[i].getAbsolutePath()).contains("Temp")) {
                        if ((mAppWallpapersDirectory.listFiles()[i].getAbsolutePath()).contains("PdfMerger"))

                            savedFiles.add(mAppWallpapersDirectory.listFiles()[i].getAbsolutePath());
                    }

                }

            }
        }
        fileAdapter = new SavedPdfListAdapter(SavedPdfFiles.this, SavedPdfFiles.this, savedFiles);
        fileList.setAdapter(fileAdapter);
        // The empty message is only ever made visible here and is never hidden again in this
        // class.
        if (savedFiles.size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.button11).setOnClickListener(new FileActionListener(this, 2));
        findViewById(R.id.button5).setOnClickListener(new FileActionListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the list that the adapter was given.
        savedFiles.clear();
        ((RelativeLayout) findViewById(R.id.likedContainer)).removeAllViews();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // Removes the whole cache directory, the "tmp" copy from getPathFromUri included. Any
            // failure is ignored so that CacheCleaner.clean still runs.
            deleteRecursively(getCacheDir());
        } catch (Exception e) {
        }
        CacheCleaner.clean();
    }

    // Lets listeners leave the screen with the default back behaviour, which the override below
    // replaces.
    public static void onBackPressedSuper(SavedPdfFiles activity) {
        activity.callSuperOnBackPressed();
    }

    /**
     * Needed because the static onBackPressedSuper cannot call super itself, so it reaches the
     * framework back behaviour through this instance method.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // Each press flips the panel between visible and invisible instead of finishing the
        // activity. A panel in the GONE state counts as not visible and becomes VISIBLE.
        leavePanel.setVisibility(leavePanel.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }
}
