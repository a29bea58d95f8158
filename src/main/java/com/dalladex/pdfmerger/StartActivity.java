/*
 * Runs the home screen: it asks for storage or media-image permission by API level, wires each
 * option tile and toolbar button to a HomeClickListener code, and hosts the navigation drawer. A
 * tile sets categoryType, and callOptionsCategorys opens the matching screen or a PDF picker.
 * onActivityResult forwards the picked document to MainActivity, or copies it into app storage
 * first for PDF-to-image. Every resume starts a file scan on a new single-thread executor. Back
 * closes the drawer or needs two presses to exit, and destruction deletes the cache directory.
 */
package com.dalladex.pdfmerger;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dalladex.pdfmerger.MultipleImageSelection.MultiImageSelectorActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.pdf.ui.ApiCompat;
import app.pdf.ui.CallbackHolder;
import app.pdf.ui.HomeClickListener;
import app.pdf.ui.SavedPdfListAdapter;
import app.pdf.ui.TaskRunnable;
import app.pdf.ui.TaskRunner;

import cache.CacheCleaner;

import databinding.ActivityStartBinding;

public class StartActivity extends AppCompatActivity {


    public ActivityStartBinding binding;

    public ActionBarDrawerToggle drawerToggle;

    /**
     * Keeps at most two decimal places, for example 3.14159 becomes "3.14" and 2.0 becomes "2".
     */
    public static final DecimalFormat sizeFormat = new DecimalFormat("#.##");

    /**
     * Chooses the branch in callOptionsCategorys and is also passed to MainActivity; the empty
     * start value falls into that switch's default case.
     */
    public String categoryType = "";
    public int pickerMode = 1;
    public final ArrayList<String> pendingUris = new ArrayList<>();

    public SavedPdfListAdapter pendingTask;


    public StartActivity()
    {
        Boolean.parseBoolean(null);
    }


    /**
     * The saved-files screen opens only when no other app's activity is reported on top; cleanup
     * runs in both cases.
     */
    public static void cleanUpAndOpenSaved(final StartActivity home) {
        if (!home.isAnotherAppOnTop(home)) {

            Intent intent = new Intent(home, SavedPdfFiles.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            home.startActivity(intent);

        }
        cleanup(home);
    }


    /**
     * Each collection call only makes a request; cache-deletion failures are swallowed, and
     * CacheCleaner.clear runs afterwards either way.
     */
    private static void cleanup(StartActivity home) {

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        try {
            home.deleteRecursive(home.getCacheDir());
        }catch (Exception e){}

        CacheCleaner.clear();
    }

    public void callOptionsCategorys(View view) {
        Intent intent = null;
        // String switch: a null categoryType would throw, and any value not listed opens
        // MainActivity without a category.
        switch (categoryType) {
            case "imagetopdf":
                // Devices below Android 10 use one image selector and newer ones use another.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    intent = new Intent(this, MultiImageSelectorActivity.class);
                } else {
                    intent = new Intent(this, MultiImageSelForHigherVersion.class);
                }

                intent.putExtra("getActivity", "main");
                startActivity(intent);
                break;
            case "morebutton":
                intent = new Intent(this, CategoryOptionsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case "pdfmerger":
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("categorytype", categoryType);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case "extractpdf":
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Request codes 19, 21 and 211 tell onActivityResult which tool the picked PDF is
                // for.
                intent = Intent.createChooser(intent, "Choose File to Upload..");
                startActivityForResult(intent, 19);
                break;
            case "splitpdf":
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent = Intent.createChooser(intent, "Choose File to Upload..");
                startActivityForResult(intent, 21);
                break;
            case "pdftoimage":
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent = Intent.createChooser(intent, "Choose File to Upload..");
                startActivityForResult(intent, 211);
                break;
            default:
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);

        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; on success the picked URI is read from getData.
        if (resultCode == RESULT_OK) {
            Uri clipData = data.getData();

            switch (requestCode) {
                case 21:
                // Extract and split share this path and differ only in the categoryType sent along
                // with the URI string.
                case 19:
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    intent.putExtra("categorytype", categoryType);
                    intent.putExtra("datauri", clipData.toString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    break;
                case 211:
                    // Only the display name is read from the cursor; the query also asks for the
                    // size column.
                    Cursor returnCursor =
                            getContentResolver().query(clipData, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);

                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    returnCursor.moveToFirst();

                    String filename = returnCursor.getString(nameIndex);
                    // Keep only the last path segment so the copy stays inside the app folder.
                    String safeName = new File(String.valueOf(filename)).getName();


                    // getFilesDir already exists, so a single mkdir is enough for this one folder
                    // level.
                    File appDir = new File(getFilesDir() + "/Pdf Merger");

                    if (!appDir.exists()) {
                        appDir.mkdir();
                    }

                    // A file with the same name in this folder is overwritten by the copy.
                    File subDir = new File(getFilesDir() + "/Pdf Merger/" + safeName);

                    try (InputStream input = getContentResolver().openInputStream(clipData);
                         FileOutputStream output = new FileOutputStream(subDir)) {


                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int byteCount = input.read(buffer);
                            if (byteCount == -1) {
                                break;
                            }
                            output.write(buffer, 0, byteCount);

                        }
                    } catch (Exception e) {
                        // A failed copy is only logged, and the path below is still sent on.
                        Log.e("Exception", e.getMessage());
                    }


                    String fileName = subDir.getPath();


                    // Passes the local copy's absolute path rather than the content URI, together
                    // with the "photoconverter" layout type.
                    Intent mIntent = new Intent(StartActivity.this, PdfToImageActivity.class);
                    mIntent.putExtra("getFileName", fileName);
                    mIntent.putExtra("typelayout", "photoconverter");
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(mIntent);

                    break;
            }
        }
    }

    @Override
    public final void onBackPressed() {

        // While the drawer is open, back only closes it.
        if (binding.drawerLayout.isDrawerOpen(8388611)) {
            binding.drawerLayout.closeDrawers();
        } else {
            // The first press only arms the flag and shows a toast; the flag stays set until the
            // next onResume, with no time limit.
            if (!backPressedOnce) {
                this.backPressedOnce = true;
               Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
                return;
            }
            super.onBackPressed();
            // finishAffinity also finishes this app's other activities below this one in the task.
            finishAffinity();
            finish();
        }
    }
    public boolean backPressedOnce = false;

    @Override
    public final void onResume() {
        super.onResume();
        // Re-arms the double-press check, so returning to this screen needs two presses again to
        // exit.
        backPressedOnce = false;
        // A new executor is made on every resume; the scan receives it so that FileListUpdater can
        // shut it down.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new TaskRunnable(StartActivity.this, 0, executor));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The binding gives typed access to the views used below, such as the drawer, the option
        // tiles and the buttons.
        binding = (ActivityStartBinding) DataBindingUtil.setContentView(this, R.layout.activity_start);

        // Android 13 and later ask only for READ_MEDIA_IMAGES; older versions ask for write, then
        // read storage, and both requests can be issued here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            checkMediaImagesPermission();

        }else {
            checkWriteStoragePermission();

            checkReadStoragePermission();
        }

        // Codes 4 to 10 identify the seven home tiles to HomeClickListener; 11, 0 and 1 below are
        // the menu, share and rate buttons.
        binding.mergeOption.setOnClickListener(new HomeClickListener(StartActivity.this,4));

        binding.imageToPdfOption.setOnClickListener(new HomeClickListener(StartActivity.this,5));

        binding.pdfToImageOption.setOnClickListener(new HomeClickListener(StartActivity.this,6));

        binding.splitOption.setOnClickListener(new HomeClickListener(StartActivity.this,7));

        binding.extractOption.setOnClickListener(new HomeClickListener(StartActivity.this,8));

        binding.moreOption.setOnClickListener(new HomeClickListener(StartActivity.this,9));

        binding.savedFilesOption.setOnClickListener(new HomeClickListener(StartActivity.this,10));

        this.drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        // Called after the listener is added so the toggle matches the drawer's current open or
        // closed state.
        drawerToggle.syncState();
        // A null tint list draws menu icons in their own colours instead of one tint.
        binding.navigationView.setItemIconTintList(null);

        navigationHeader = binding.navigationView.getHeaderView(0);

        binding.menuButton.setOnClickListener(new HomeClickListener(StartActivity.this,11));
        // CallbackHolder handles taps on navigation drawer items.
        binding.navigationView.setNavigationItemSelectedListener(new CallbackHolder(this));


        binding.shareButton.setOnClickListener(new HomeClickListener(StartActivity.this,0));

        binding.rateButton.setOnClickListener(new HomeClickListener(StartActivity.this,1));
    }


    public View navigationHeader;


    /**
     * Proceeds only when the permission is already held; otherwise the check starts a request and
     * the tap is dropped, so the user taps again after granting.
     */
    public void callisPermission(View view) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result = checkMediaImagesPermission();
        }else {
            // With &&, the read check and its request are skipped when write permission is
            // missing.
            result = checkWriteStoragePermission() && checkReadStoragePermission();
        }
        if (result) {
            callOptionsCategorys(view);
        }

    }

    /**
     * Below Android 6 permissions come with installation, so this returns true there; otherwise it
     * returns false and requests the permission with code 51.
     */
    public final boolean checkWriteStoragePermission() {
        boolean isRuntime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        boolean granted = false;
        if (isRuntime && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 51);
            granted = false;
        } else {
            granted = true;
        }
        return granted;
    }


    /**
     * Same as the write check but for read access, and its request uses code 2, which
     * onRequestPermissionsResult handles.
     */
    public final boolean checkReadStoragePermission() {
        boolean isRuntime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        boolean granted = false;
        if (isRuntime && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
            granted = false;
        } else {
            granted = true;
        }
        return granted;
    }

    /**
     * The request goes through ApiCompat, and this method returns false until the permission is
     * held.
     */
    public final boolean checkMediaImagesPermission() {
        boolean mediaPermissionExists = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        boolean granted = false;
        if (mediaPermissionExists && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            ApiCompat.requestStoragePermissions(this,new String[]{Manifest.permission.READ_MEDIA_IMAGES});
            granted = false;
        } else {
            granted = true;
        }
        return granted;
    }
    /**
     * Any failure, such as a missing service, counts as "not on top", so callers go ahead with
     * navigation.
     */
    public final boolean isAnotherAppOnTop(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(1);
            // True only when the first reported task's top activity belongs to another package; an
            // empty list gives false.
            return !recentTasks.isEmpty() && !recentTasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cases match the request codes used above: 2 for read storage and 51 for write storage.
        switch (requestCode) {
            case 2:
                try {
                    // With an empty grantResults this index throws, and the outer catch drops it,
                    // so nothing is shown.
                    if (grantResults[0] != 0) {
                        Snackbar snackbar = Snackbar.make(findViewById(16908290), "Allow storage access to read your PDF files", Snackbar.LENGTH_LONG);
                        Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();

                        try {
                           // If styling the snackbar throws, it is never shown and control falls
                           // through to break.
                           snackbar.setAction("Settings", new HomeClickListener(StartActivity.this,3));
                            ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(-65536);
                            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(-1);
                            snackbar.show();
                            return;

                        } catch (Exception e) {
                        }


                    }

                } catch (Exception e2) {
                }
                break;
            case 51:
                // As in case 2, an empty grantResults (a cancelled request) shows nothing.
                if (grantResults.length > 0 && grantResults[0] != 0) {
                    Handler handler = new Handler();
                    handler.removeMessages(0);
                    // Unlike the read case, this snackbar stays until dismissed and uses action
                    // code 2.
                    Snackbar snackbar = Snackbar.make(findViewById(16908290), "Allow storage access to save your PDF files", Snackbar.LENGTH_INDEFINITE);
                    Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
                    snackbar.setAction("Settings", new HomeClickListener(StartActivity.this,2));
                    ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(-65536);
                    ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(-1);
                    snackbar.show();
                    // TaskRunner with code 28 receives this snackbar and runs 2000 ms later.
                    handler.postDelayed(new TaskRunner(snackbar, 28), 2000);
                    return;
                }

                Environment.getExternalStorageDirectory().canWrite();
                return;

            default:
                return;
        }
    }


    /**
     * Clears the ad container, then deletes the cache directory, including the directory itself,
     * as cleanup does.
     */
    @Override
    public final void onDestroy() {
        ((RelativeLayout) findViewById(R.id.startAdSpaceLayout)).removeAllViews();

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            deleteRecursive(getCacheDir());
        }catch (Exception e){}

        CacheCleaner.clear();
        super.onDestroy();
    }

    /**
     * Removes children depth first, stops at the first failure, and returns false for null or a
     * path that is neither file nor directory.
     */
    public final boolean deleteRecursive(File path)
    {
        if (path != null)
        {
            if (path.isDirectory())
            {
                // An unreadable directory makes list() return null and this loop throw; every
                // caller in this class catches that.
                for (String child : path.list())
                {
                    boolean success = deleteRecursive(new File(path, child));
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
        return false;
    }

    /**
     * True as soon as any reported network is in the CONNECTED state; a missing manager or info
     * array gives false.
     */
    public final boolean isNetworkConnected() {
        NetworkInfo[] info;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (!(cm == null || (info = cm.getAllNetworkInfo()) == null)) {
            for (NetworkInfo ni : info) {
                if (ni.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

}
