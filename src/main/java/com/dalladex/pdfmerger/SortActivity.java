/*
 * Shows the pages handed over by the previous screen as a vertical list that the user reorders by
 * dragging, then acts on the result through three buttons. onCreate reads the layout type, file
 * names and URIs from the launching intent and takes the bitmap list shared through
 * CallbackHolder.EMPTY. It wires a SortImageAdapter, an ItemTouchHelper driven by reorderCallback,
 * and SortClickListener instances with codes 0, 1 and 2. Back toggles a leave panel instead of
 * closing, and real back navigation goes through callSuperOnBackPressed. onDestroy clears the
 * lists and deletes the whole cache directory.
 */
package com.dalladex.pdfmerger;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import app.pdf.ui.CallbackHolder;
import app.pdf.ui.ReorderCallback;
import app.pdf.ui.SortClickListener;
import app.pdf.ui.SortImageAdapter;

import cache.CacheCleaner;

public class SortActivity extends AppCompatActivity {
    public AdView adView;

    public Button saveOrderButton;
    public SortImageAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Starts empty but is replaced in onCreate by the list held in CallbackHolder.EMPTY.
     */
    public ArrayList<Bitmap> items = new ArrayList<>();
    /**
     * Overwritten in onCreate by the "typelayout" extra, so it becomes null when the intent lacks
     * that extra.
     */
    public String typeLayout="Sort";
    public RelativeLayout loadingPanel;
    /**
     * Taken from the display metrics in onCreate and passed to the adapter's constructor.
     */
    public int screenwidth,screenheight;
    public ArrayList<Uri> uriSizes;
    public ArrayList<String> galleryNames;
    /**
     * Shown and hidden by onBackPressed.
     */
    public RelativeLayout leavePanel;
    public ArrayList<String> list;

    // Lets listeners outside this class run the default back behaviour.
    public static void callSuperOnBackPressed(SortActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the framework throws, so
        // this call has to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_sort);

        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());

        DisplayMetrics dis = getResources().getDisplayMetrics();
        screenwidth = dis.widthPixels;

        uriSizes = new ArrayList<>();

        screenheight = dis.heightPixels;

        recyclerView = findViewById(R.id.recyclerView);
        loadingPanel = findViewById(R.id.loadingPanel);
        saveOrderButton = findViewById(R.id.Sortimage);

        leavePanel = findViewById(R.id.sort_panel);

        galleryNames = new ArrayList<>();

        list = new ArrayList<>();

        // onResume calls equals on this value, so the launching intent must supply "typelayout".
        typeLayout=getIntent().getStringExtra("typelayout");

        loadingPanel.setVisibility(View.VISIBLE);
        // These replace the empty lists made above; getSerializableExtra returns null for an
        // absent key, and onDestroy calls clear on both.
        galleryNames = (ArrayList<String>)getIntent().getSerializableExtra("galleryNames");
        uriSizes = (ArrayList<Uri>)getIntent().getSerializableExtra("sizeofUri");

        // Takes the same list object held by CallbackHolder.EMPTY, not a copy, so reordering here
        // changes what other holders of that list see.
        items = (ArrayList<Bitmap>) CallbackHolder.EMPTY.callback;

        Context context = getApplicationContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new SortImageAdapter(this, getApplicationContext(), screenwidth, screenheight);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // reorderCallback is a field initialised while the activity is constructed, so it is
        // already set when onCreate reaches this line.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(reorderCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Codes 0, 1 and 2 select the action of the save-order, text-extra and save buttons.
        saveOrderButton.setOnClickListener(new SortClickListener(this, 0));

        findViewById(R.id.textextra).setOnClickListener(new SortClickListener(this, 1));

        findViewById(R.id.save).setOnClickListener(new SortClickListener(this, 2));

    }

    /**
     * Field initialisers run before onCreate, so the callback holds this activity from the moment
     * it is built.
     */
    public final ReorderCallback reorderCallback = new ReorderCallback(this, 2);

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView = null;
        }

        // Both lists come from intent extras and throw here if those extras were absent.
        galleryNames.clear();

        uriSizes.clear();

        list.clear();

        ((RelativeLayout) findViewById(R.id.mAdViewLayout)).removeAllViews();

        // These calls only ask the runtime to finalise and collect; nothing guarantees a
        // collection runs.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        // Any failure while deleting, including an unreadable directory, is caught and ignored so
        // destruction continues.
        try {
            deleteRecursive(getCacheDir());
        }catch (Exception e){}

        // Runs after the cache directory has been deleted, whether or not that deletion succeeded.
        CacheCleaner.clear();

        super.onDestroy();
    }

    /**
     * Deletes depth first and returns true only if every entry and the path itself were removed.
     * Example: for cache/a/b.txt it deletes b.txt, then a, then cache itself, so the cache
     * directory is removed too.
     */
    public final boolean deleteRecursive(File path)
    {
        if (path != null)
        {
            if (path.isDirectory())
            {
                // File.list() returns null when a directory can't be read, which throws here;
                // callers wrap this method in try/catch.
                for (String child : path.list())
                {
                    boolean success = deleteRecursive(new File(path, child));
                    // Stops at the first failed child, leaving the remaining siblings and this
                    // directory in place.
                    if (!success)
                    {
                        return false;
                    }
                }
                return path.delete();
            }
            else if (path.isFile())
            {
                return path.delete();
            }
        }
        // Reached for null and for a path that is neither a file nor a directory, such as one that
        // no longer exists.
        return false;
    }


    @Override
    public final void onBackPressed() {
        // The first back press shows the leave panel and the next one hides it, so back never
        // closes the activity by itself.
        leavePanel.setVisibility(leavePanel.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void onResume() {

        if (typeLayout.equals("Sort")) {
        }
        super.onResume();
    }

    /**
     * super.onBackPressed can't be called from another class, so this private bridge is reached
     * through the static callSuperOnBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
