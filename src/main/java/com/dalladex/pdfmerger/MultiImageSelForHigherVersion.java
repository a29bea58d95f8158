/*
 * Lets the user pick images from the device gallery and shows the chosen ones in a horizontal
 * strip. onCreate reads the file path of every MediaStore image into galleryPaths. It then gives
 * that list to a StepRunnable on a new thread and posts a TaskRunner 500 ms later. The chosen
 * paths live in selectedPaths, which feeds the PreviewAdapter strip. The counter label text
 * depends on the static GalleryApplication.FRAMES_FOLDER and MAX_SELECTION values. Results from
 * launched activities and adapter callbacks go to ImagePickCallback. onDestroy releases the ad,
 * removes the ad layout's children and deletes the cache directory.
 */
package com.dalladex.pdfmerger;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.StepRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.pdf.ui.ImagePickCallback;
import app.pdf.ui.ImageItemClickHandler;
import app.pdf.ui.ToolbarClickHandler;
import app.pdf.ui.TaskRunner;

import cache.CacheCleaner;

import gallery.PreviewAdapter;
import gallery.GalleryApplication;

public class MultiImageSelForHigherVersion extends AppCompatActivity {
    public Toast toast;
    public int screenWidth;
    public TextView titleLabel;
    public TextView selectionLabel;
    public GridView gridView;
    public RecyclerView recyclerView;
    public PreviewAdapter selectedAdapter;
    public ImageButton backButton;
    public ImageButton nextButton;

    public ProgressDialog progressDialog;
    public AdView adView;
    public final ArrayList selectedThumbs = new ArrayList();
    public final ArrayList galleryPaths = new ArrayList();
    public final ArrayList selectedPaths;
    public String sourceActivity;
    /**
     * registerForActivityResult must run before the activity starts, and calling it in the
     * constructor meets that rule.
     */
    public final ActivityResultLauncher<Intent> pickLauncher;

    public MultiImageSelForHigherVersion() {
        new Handler();
        this.selectedPaths = new ArrayList();
        // This empty string is replaced in onCreate by the "getActivity" extra, which may be null.
        this.sourceActivity = "";
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagePickCallback(this));
    }

    // Copies the content behind the URI into the app's files directory
    public static File copyUriToCache(Context context, Uri srcUri) {
        String destPath = context.getFilesDir().getPath() + File.separatorChar;
        Cursor cursor = context.getContentResolver().query(srcUri, null, null, null, null);
        cursor.moveToFirst();
        // The display name is taken from the first row of the query result.
        String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
        // String.valueOf turns a null name into "null". getName keeps only the last path part, so
        // "a/b.jpg" becomes "b.jpg".
        String extractedName = new File(String.valueOf(displayName)).getName();
        cursor.close();
        String finalDestPath = destPath + extractedName;
        File outputFile = new File(finalDestPath);
        // try-with-resources closes both streams even when the copy fails.
        try (InputStream inputStream = context.getContentResolver().openInputStream(srcUri); OutputStream outputStream = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            // The loop copies in 4 KB chunks until read returns -1 at the end of the stream.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } catch (Exception e) {
            Log.e("Save File", e.getMessage());
            e.printStackTrace();
        }
        return outputFile;
    }

    /**
     * Deletes depth first: the children go before the directory itself. The first failed deletion
     * returns false and leaves the remaining entries in place. A null or missing path also returns
     * false.
     */
    public final boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursively(new File(file, children[i]))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    /**
     * For example, with 3 paths selected, a MAX_SELECTION of 5 and a folder value of "frames", the
     * label reads "Selected Photos : 3/5". "stitch" shows only the count, after a fixed limit
     * text. Any unlisted folder value shows just the count.
     */
    public final void updateSelectionText() {
        int selectedCount = selectedPaths.size();
        String formattedText;
        if (GalleryApplication.FRAMES_FOLDER.equals("frames")) {
            formattedText = "Selected Photos : " + selectedCount + "/" + GalleryApplication.MAX_SELECTION;
        } else if (GalleryApplication.FRAMES_FOLDER.equals("templates")) {
            formattedText = "Selected Photos : " + selectedCount + "/" + GalleryApplication.MAX_SELECTION;
        } else if (GalleryApplication.FRAMES_FOLDER.equals("freestyle")) {
            formattedText = "Selected Photos : " + selectedCount + "/" + GalleryApplication.MAX_SELECTION;
        } else if (GalleryApplication.FRAMES_FOLDER.equals("stitch")) {
            formattedText = "Selected Photos upto maximum 10 images : " + selectedCount;
        } else if (GalleryApplication.FRAMES_FOLDER.equals("editimage")) {
            formattedText = "Selected Photo : " + selectedCount + "/" + GalleryApplication.MAX_SELECTION;
        } else if (GalleryApplication.FRAMES_FOLDER.equals("collageClick")) {
            formattedText = "Selected Photo : " + selectedCount + "/" + GalleryApplication.MAX_SELECTION;
        } else {
            formattedText = "Selected Photos : " + selectedCount;
        }
        selectionLabel.setText(formattedText);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is the value of WindowManager.LayoutParams.FLAG_FULLSCREEN.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_multi_image_sel);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        gridView = findViewById(R.id.gallery_grid);
        recyclerView = findViewById(R.id.selected_recycler);
        backButton = findViewById(R.id.gallery_back_button);
        selectionLabel = findViewById(R.id.selected_count_text);
        nextButton = findViewById(R.id.done_next_button);
        titleLabel = findViewById(R.id.label_text);
        sourceActivity = getIntent().getStringExtra("getActivity");
        recyclerView.setHasFixedSize(true);
        AnimationUtils.loadAnimation(this, R.anim.fade_in);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // A single empty Toast is made here and kept in a field for later use.
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        // The back and next buttons share one handler class, told apart by the numbers 0 and 1.
        backButton.setOnClickListener(new ToolbarClickHandler(this,0));
        nextButton.setOnClickListener(new ToolbarClickHandler(this,1));
        // Sets the label text for zero selections, chosen by the same FRAMES_FOLDER value.
        if (GalleryApplication.FRAMES_FOLDER.equals("frames")) {
            selectionLabel.setText("Selected Photos : 0/" + GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("templates")) {
            selectionLabel.setText("Selected Photos : 0/" + GalleryApplication.MAX_SELECTION);
            getIntent().getIntExtra("position", 0);
            getIntent().getStringExtra("categoryname");
        } else if (GalleryApplication.FRAMES_FOLDER.equals("stitch")) {
            selectionLabel.setText("Selected Photos upto maximum 10 images : 0");
            getIntent().getIntExtra("position", 0);
            getIntent().getStringExtra("categoryname");
        } else if (GalleryApplication.FRAMES_FOLDER.equals("editimage")) {
            selectionLabel.setText("Selected Photo : 0/" + GalleryApplication.MAX_SELECTION);
        } else if (GalleryApplication.FRAMES_FOLDER.equals("collageClick")) {
            selectionLabel.setText("Selected Photo : 0/" + GalleryApplication.MAX_SELECTION);
        } else {
            selectionLabel.setText("Selected Photos : 0");
        }
        if (selectedPaths.size() > GalleryApplication.MAX_SELECTION) {
            return;
        }
        selectedAdapter = new PreviewAdapter(this, selectedPaths, new ImagePickCallback(this));
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the false argument means the layout
        // is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recyclerView.setAdapter(selectedAdapter);
        // Only the DATA column is requested. With no selection or sort order, every image row
        // comes back in the provider's order.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        while (cursor.moveToNext()) {
            galleryPaths.add(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
        }
        cursor.close();
        // The thread starts after the loop has filled galleryPaths. Thread.start makes those
        // additions visible to the new thread.
        new Thread(new StepRunnable(this, galleryPaths, 23, false)).start();
        // new Handler() here uses the calling thread's looper, so TaskRunner runs on that thread
        // about 500 ms later.
        new Handler().postDelayed(new TaskRunner(this,17), 500);
        gridView.setOnItemClickListener(new ImageItemClickHandler(this));
    }

    @Override
    public final void onDestroy() {
        // The ad is destroyed before the field is set to null.
        AdView adview = adView;
        if (adview != null) {
            adview.destroy();
        }
        adView = null;
        RelativeLayout relativelayout = findViewById(R.id.gallery_ad_layout);
        relativelayout.removeAllViews();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        Context context = getApplicationContext();
        // Exceptions are caught so the cleanup and super.onDestroy still run. On success the cache
        // directory itself is deleted too, not just its contents.
        try {
            deleteRecursively(context.getCacheDir());
        } catch (Exception e) {
        }
        CacheCleaner.clean();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The next button is made clickable again every time the screen resumes.
        View view = this.nextButton;
        if (view != null) {
            view.setClickable(true);
        }
    }
}
