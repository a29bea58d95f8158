/*
 * Shows the result screen for one or more PDFs and lets the user open, send or delete them. The
 * string extra "fromactivity" picks the mode: "mainactivity" shows one file, records its name,
 * time and size as a database row, and wires the single-file buttons, while any other value shows
 * the "mPdfString" list in a horizontal RecyclerView. Before a file is opened or sent, it is
 * resolved to a File. On Android 10 and later the content URI is copied into the app's files
 * directory; on earlier versions the file is read from the external "PdfMerger" folder. The file
 * is then passed to other apps through a FileProvider URI. The fields sendingfileUri, pdfName,
 * selectedIndex and outputFile carry state between onCreate, the listeners and the menu handlers,
 * so selectedIndex must point into pdfPaths before a menu item or shareFile runs.
 */
package com.dalladex.pdfmerger;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.DatabaseHelper;

import core.AppStateHolder;

import state.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import ui.DialogButtonListener;
import app.pdf.ui.EnableButtonsRunnable;
import app.pdf.ui.NoOpCancelListener;
import app.pdf.ui.OpenImageToPdfListener;
import app.pdf.ui.PdfFileListAdapter;
import app.pdf.ui.ShareActionListener;
import app.pdf.ui.ToolbarClickHandler;

import cache.CacheCleaner;

/**
 * The activity passes itself to every listener and adapter it creates, and it also receives popup
 * menu clicks for the list mode.
 */
public class ShareScreen extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener{
    public ImageView previewImage;
    public AdView topAdView,bottomAdView;
    public RecyclerView recyclerView;
    public ImageButton firstButton,openButton,shareButton,deleteButton,whatsappButton,imageToPdfButton;
    public TextView pathText,titleText;
    public String filePath,pdfName,pdfTitle,sourceActivity,timestamp,fileSize;
    public DatabaseHelper dbHelper;
    public LinearLayout mainLayout;
    public RelativeLayout listLayout,toolbarLayout;
    /**
     * Raw list of strings from the intent. On Android 10 and later each entry is parsed as a
     * content URI; on earlier versions each entry is a file name inside the PdfMerger folder.
     */
    public ArrayList pdfPaths;
    /**
     * Index into pdfPaths that the menu handlers and shareFile read; nothing shown here checks its
     * range.
     */
    public int selectedIndex;
    public Button mergeButton,doneButton;
    /**
     * The rating dialog opens whenever the stored preference differs from this value, which
     * includes when no value has been stored yet.
     */
    public final String firstTimeKey = "IsFirstTime";
    /**
     * Keeps at most two decimals and drops trailing zeros, so 2.50 is printed as 2.5.
     */
    public static final DecimalFormat SIZE_FORMAT = new DecimalFormat("#.##");
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_new);

        AppState appState = AppStateHolder.appState;
        if (appState != null) {
            // skipped only when another app's activity is on top
            boolean show = true;
            try {
                // The string "activity" is the value of Context.ACTIVITY_SERVICE, and
                // getRunningTasks(1) returns at most the single top task; any exception here
                // leaves show set to true.
                ActivityManager am = (ActivityManager) getSystemService("activity");
                List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
                if (!taskList.isEmpty()) {
                    ComponentName topActivity = taskList.get(0).topActivity;
                    if (!topActivity.getPackageName().equals(getPackageName())) {
                        show = false;
                    }
                }
            } catch (Exception ignored) {
            }

            if (show) {
                AppStateHolder.appState.attachActivity(ShareScreen.this);
            }
        }

        // Both banners load only while a network is connected; otherwise both ad fields stay null,
        // and onDestroy checks for that.
        if (isNetworkConnected()) {
            topAdView = findViewById(R.id.adView);
            AdRequest.Builder config = new AdRequest.Builder();
            AdRequest adreq = config.build();
            topAdView.loadAd(adreq);
            bottomAdView = findViewById(R.id.adView2);
            AdRequest.Builder config2 = new AdRequest.Builder();
            AdRequest adreq2 = config2.build();
            bottomAdView.loadAd(adreq2);
        }

        // The extra is required, because the mode check below calls equals on it.
        sourceActivity = getIntent().getStringExtra("fromactivity");
        dbHelper = new DatabaseHelper(this, 1);
        // Day/month/year, then two spaces, then 24-hour time with seconds; taken once per creation
        // and stored with the database row.
        timestamp = ((new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss")).format(new Date()));

        recyclerView = findViewById(R.id.recyclerview);
        firstButton = findViewById(R.id.newfilebutton);
        pathText = findViewById(R.id.filepath);
        openButton = findViewById(R.id.openfilebutton);
        shareButton = findViewById(R.id.sharefilebutton);
        whatsappButton = findViewById(R.id.whatsapp);
        titleText = findViewById(R.id.title);
        deleteButton = findViewById(R.id.deletefilebutton);
        toolbarLayout = findViewById(R.id.toolBarLayout);
        mergeButton = findViewById(R.id.mergemorFiles);
        doneButton = findViewById(R.id.done_button);
        previewImage = findViewById(R.id.pdfpreviewImage);
        mainLayout = findViewById(R.id.maincontentlayout);
        listLayout = findViewById(R.id.listcontentlayout);
        imageToPdfButton = findViewById(R.id.btn_nav_photo);

        // Image to PDF 버튼 설정
        boolean appInstalled = false;
        try {
            PackageManager pm = getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // appInstalled false; the flag chooses the icon and is also handed to the click
            // listener.
            pm.getPackageInfo("com.dalladex.imagetopdfconverter", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        imageToPdfButton.setImageResource(appInstalled ? R.drawable.btn_nav_photo_01 : R.drawable.btn_nav_photo_02);
        imageToPdfButton.setOnClickListener(new OpenImageToPdfListener(this, appInstalled));

        if (sourceActivity.equals("mainactivity")) {
            mainLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.INVISIBLE);
            // Both fields start as the "name" extra. On Android 10 and later filePath is replaced
            // by the URI string, so the database row stores the URI there while pdfName keeps the
            // plain name.
            filePath = pdfName = getIntent().getStringExtra("name");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sendingfileUri = Uri.parse(getIntent().getStringExtra("sendingfileUri"));
                filePath = sendingfileUri.toString();
            }

            // Only the pre-Android-10 branch below reads this folder, but openFile also depends on
            // pdfFolder and pdfName.
            pdfFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PdfMerger/");

            File sourceFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sendingfileUri = Uri.parse(getIntent().getStringExtra("sendingfileUri"));
                try {
                    // On Android 10 and later the content is copied locally so that its byte
                    // length can be measured; the same URI is kept in sendingfileUri for openFile.
                    sourceFile = copyUriToFile(this, sendingfileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    sourceFile = null;
                }
                // The displayed path is fixed text plus the name; it is not derived from the URI.
                pathText.setText("/storage/emulated/0/Documents/PdfMerger/" + pdfName);
            } else {
                sourceFile = new File(pdfFolder, pdfName);
                pathText.setText(pdfFolder + "/" + pdfName);
            }

            // formatFileSize throws IllegalArgumentException unless sourceFile is an existing
            // regular file.
            fileSize = formatFileSize(sourceFile);

            // 리스너 설정
            firstButton.setOnClickListener(new ShareActionListener(this, 0));
            // Each listener receives this activity and an action index: 0 to 4 are used only in
            // this mode, and 5 to 7 are set below for both modes.
            shareButton.setOnClickListener(new ShareActionListener(this, 1));
            openButton.setOnClickListener(new ShareActionListener(this, 2));
            previewImage.setOnClickListener(new ShareActionListener(this, 3));
            whatsappButton.setOnClickListener(new ShareActionListener(this, 4));

            // Adds one row per visit to the "PdfMerger" table, with columns name, Timestamp and
            // Size, and closes the database straight away.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", filePath);
            values.put("Timestamp", timestamp);
            values.put("Size", fileSize);
            db.insert("PdfMerger", null, values);
            db.close();
        } else {
            mainLayout.setVisibility(View.INVISIBLE);
            listLayout.setVisibility(View.VISIBLE);
            titleText.setText("Pdf Files");
            pdfPaths = new ArrayList();
            // The list comes entirely from the serialized "mPdfString" extra, which replaces the
            // ArrayList created on the line before.
            pdfPaths = (ArrayList) getIntent().getSerializableExtra("mPdfString");

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float yInches = metrics.heightPixels / metrics.ydpi;
            float xInches = metrics.widthPixels / metrics.xdpi;
            double diagonalInches = Math.sqrt((xInches * xInches) + (yInches * yInches));

            // The list is horizontal and not reversed, so entries run left to right in list order.
            LinearLayoutManager HorizontalLayout = 
                new LinearLayoutManager(ShareScreen.this, 
                    LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(HorizontalLayout);

            // The adapter receives the same list object that the menu handlers later index with
            // selectedIndex.
            PdfFileListAdapter pdfAdapter = new PdfFileListAdapter(this, pdfPaths, 1);
            recyclerView.setAdapter(pdfAdapter);
        }

        // These three buttons are wired in both modes.
        deleteButton.setOnClickListener(new ShareActionListener(this, 5));
        mergeButton.setOnClickListener(new ShareActionListener(this, 6));
        doneButton.setOnClickListener(new ShareActionListener(this, 7));

        // This is simply a check that a network is connected; the false literal is autoboxed for
        // equals.
        if (!isNetworkConnected().equals(false)) {
            // Reads the key "isFirstTime" from the private preferences file "FirstTime"; it is
            // null when never written, and null also triggers the dialog.
            String isFirstTime = getSharedPreferences("FirstTime", MODE_PRIVATE)
                .getString("isFirstTime", null);
            if (!firstTimeKey.equals(isFirstTime)) {
                final Dialog exitDialog = new Dialog(this,
                        androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog);
                exitDialog.setContentView(R.layout.dialog_share_screen_review);
                Button rateButton = (Button) exitDialog.findViewById(R.id.rate_app_btn);
                Button laterButton = (Button) exitDialog.findViewById(R.id.rate_later_btn);
                ImageButton bkbtn = (ImageButton) exitDialog.findViewById(R.id.imagebackbutton);
                bkbtn.setOnClickListener(new ToolbarClickHandler(exitDialog, 2));
                rateButton.setOnClickListener(new DialogButtonListener(this, exitDialog, 0));
                laterButton.setOnClickListener(new DialogButtonListener(this, exitDialog, 1));
                exitDialog.setOnCancelListener(new NoOpCancelListener());
                // Skips showing the dialog while the activity is finishing, because a dialog needs
                // a live window.
                if (!isFinishing()) {
                    exitDialog.show();
                }
            }
        }
    }

    /**
     * Builds a local copy of a content URI in the app's files directory, named after the
     * provider's display name. For example, "docs/report.pdf" becomes filesDir/report.pdf, and an
     * existing file with that name is overwritten. The query must return a cursor with at least
     * one row.
     */
    public static File copyUriToFile(Context ctx, Uri uri) throws IOException {
        File localFile;
        String path = ctx.getFilesDir().getPath();
        char sep = File.separatorChar;
        Cursor cursor = ctx.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        String displayName = cursor.getString(nameIndex);
        cursor.close();
        if (displayName != null) {
            // getName keeps only the last path segment, so "../x.pdf" becomes "x.pdf".
            displayName = new File(displayName).getName();
        }

        // When the display name is null, string concatenation makes the file name the literal text
        // "null".
        localFile = new File(path+sep+displayName);
        String basePath = new File(path).getCanonicalPath();
        // Adding the separator stops a sibling such as "files2/x" from passing a plain prefix
        // check against "files".
        if (!localFile.getCanonicalPath().startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + displayName);
        }

        // try-with-resources closes both streams even when the copy fails.
        try (InputStream in = ctx.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(localFile)){

            byte[] buffer = new byte[4096];
            int length;

            // The copy moves data in chunks of up to 4096 bytes and stops when read returns -1 at
            // end of stream.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.flush();

        } catch (Exception e) {
            Log.e("Save File",e.getMessage());
           e.printStackTrace();
        }

        return localFile;
    }

    /**
     * Deletes depth-first: children first, then the directory itself. It returns false at the
     * first child that fails, and also for null or a path that does not exist.
     */
    public boolean deleteRecursively(File file){
        if (file != null && file.isDirectory()) {
            String[] filesToDelete = file.list();
            for (int i = 0; i < filesToDelete.length; i++) {
                File fileParent = new File(file, filesToDelete[i]);
                if (!deleteRecursively(fileParent)) {
                    return false;
                }
            }
            return file.delete();
        } else if(file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Divides the byte length by 1024 or by 1024*1024 and formats the result with SIZE_FORMAT. For
     * example, 2,621,440 bytes gives "2.5 MB" and 1,536 bytes gives "1.5 KB". The comparisons are
     * strict, so exactly 1,048,576 bytes gives "1024 KB".
     */
    public String formatFileSize(File inputFile) {
        if (!inputFile.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        final double length = inputFile.length();
        if (length > 1024*1024) {
            return SIZE_FORMAT.format(length / (1024*1024)) + " MB";
        }
        if (length > 1024) {
            return SIZE_FORMAT.format(length / 1024) + " KB";
        }
        return SIZE_FORMAT.format(length / 1024) + " KB";
    }

    /**
     * Returns TRUE as soon as any network reports the CONNECTED state, and FALSE when there is no
     * manager, no network list or no connected entry.
     */
    public Boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return Boolean.TRUE;
                    }
                }
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Set in onCreate on Android 10 and later and overwritten by each menu handler; openFile reads
     * it as last set.
     */
    public Uri sendingfileUri;
    /**
     * outputFile holds the most recently resolved file, the one handed to the last open or send
     * intent.
     */
    public File pdfFolder,outputFile;

    public void open_click_options(View view)
    {

    }

    /**
     * Opens the single-mode file in a viewer chosen by the user. On Android 10 and later it copies
     * sendingfileUri again, so onCreate must have set that field first; on earlier versions it
     * uses pdfName inside PdfMerger and creates the folder if missing. Both failure paths make
     * openButton clickable again.
     */
    public void openFile() throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            outputFile = copyUriToFile(this,sendingfileUri);
        }else
        {
            pdfFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+
                    "/PdfMerger/");
            if (!pdfFolder.exists()) {
                pdfFolder.mkdirs();
            }
            outputFile = new File(pdfFolder, pdfName);
        }

        if (outputFile.exists()) {
            Intent open = new Intent(Intent.ACTION_VIEW);
            open.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            open.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // FileProvider.getUriForFile throws IllegalArgumentException unless the file lies
            // under a path configured for this authority, so the provider must cover both the
            // files directory and the PdfMerger folder.
            open.setDataAndType(androidx.core.content.FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.dalladex.pdfmerger.provider", outputFile),
                    "application/pdf");
            // The chooser asks the user to pick a viewer each time instead of using a stored
            // default.
            Intent contentIntent = Intent.createChooser(open, "open with");
            try {
                startActivity(contentIntent);
            } catch (ActivityNotFoundException e) {
                openButton.setClickable(true);
                Toast.makeText(getApplicationContext(), "error_no_pdf_app"+e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            openButton.setClickable(true);
            Toast.makeText(this, "There is no pdf file", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onDestroy() {

        // After super runs, this method releases ads and the list and deletes the cache directory.
        super.onDestroy();

        if (topAdView != null) topAdView.destroy();
        if (bottomAdView != null) bottomAdView.destroy();

        if (pdfPaths != null) {
            pdfPaths.clear();
        }

        // The layout must contain home_layout, or findViewById returns null here.
        RelativeLayout homeLayout = findViewById(R.id.home_layout);
        homeLayout.removeAllViews();

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        // 캐시 디렉토리 정리
        try { 
            // getCacheDir is deleted together with its contents, and any exception is ignored so
            // that CacheCleaner.clear still runs.
            deleteRecursively(getCacheDir()); 
        } catch (Exception ignored) {}

        CacheCleaner.clear();
    }

    // Lets listeners run the default back behaviour, which the override below replaces.
    public static void superBackPressed(ShareScreen activity) {
        activity.callSuperOnBackPressed();
    }

    /**
     * Private, so other classes can only reach the default back behaviour through the static
     * superBackPressed.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {

        if (toolbarLayout.getVisibility() == View.VISIBLE)
        {
            toolbarLayout.setVisibility(View.INVISIBLE);
        }else {
            toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost, and queues action 0 of
        // EnableButtonsRunnable two seconds later on the calling thread's looper.
        new Handler().postDelayed(new EnableButtonsRunnable(this, 0), 2000);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuitem) {
        // The email item delegates to shareFile, which opens the selected PDF in a viewer chooser;
        // an IOException is printed and the click still counts as handled.
        if (menuitem.getItemId() == R.id.email) {
            try {
                shareFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        } else if (menuitem.getItemId() == R.id.gmail) {
            //pick gmail
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // This branch and the next two resolve outputFile the same way as shareFile: a
                // local copy of the selected URI on Android 10 and later, otherwise the selected
                // name inside PdfMerger.
                sendingfileUri = Uri.parse((String) pdfPaths.get(selectedIndex));
                try {
                    outputFile = copyUriToFile(ShareScreen.this,sendingfileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else
            {
                pdfName = (String) pdfPaths.get(selectedIndex);
                pdfFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/PdfMerger/");
                if (!pdfFolder.exists()) {
                    pdfFolder.mkdirs();
                }
                outputFile = new File(pdfFolder, pdfName);
            }
            // The send intent is limited to one mail package by setPackage and carries the PDF as
            // a content URI in EXTRA_STREAM.
            Intent email = new Intent(Intent.ACTION_SEND);

            email.setType("application/pdf");
            email.setPackage("com.google.android.gm");

            email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            email.putExtra(Intent.EXTRA_SUBJECT, "Created by Pdf Merger App");

            email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.dalladex.pdfmerger.provider", outputFile));
            email.setType("application/pdf");
            email.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.pdfmerger");
            startActivity(Intent.createChooser(email, "Pick an Email provider"));

            return true;
        } else if (menuitem.getItemId() == R.id.share) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                sendingfileUri = Uri.parse((String) pdfPaths.get(selectedIndex));
                try {
                    outputFile = copyUriToFile(ShareScreen.this, sendingfileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else
            {
                pdfName = (String) pdfPaths.get(selectedIndex);
                pdfFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/PdfMerger/");
                if (!pdfFolder.exists()) {
                    pdfFolder.mkdirs();
                }
                outputFile = new File(pdfFolder, pdfName);
            }
            // This is a generic send through a chooser with no package restriction. Because
            // EXTRA_TEXT is put twice, the later value replaces the earlier one.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);

            i.putExtra(Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.dalladex.pdfmerger.provider", outputFile));
            i.setType("application/pdf");
            i.putExtra(Intent.EXTRA_TEXT, "Pdf Merger");
            i.putExtra(Intent.EXTRA_SUBJECT, "Created by Pdf Merger App");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.pdfmerger");
            // setFlags clears any flags already present before the read and write grants are
            // added; the grants let the receiving app open the content URI.
            i.setFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(i, ""));
            return true;
        } else if (menuitem.getItemId() == R.id.whatsapp) {
            // Before building the intent, this checks that the target package is installed. If it
            // is not, a toast is shown and the click is still reported as handled.
            PackageManager pm = getPackageManager();
            try {
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(this, "WhatsApp not installed, Please try later", Toast.LENGTH_SHORT).show();
                    return true;
            }

            Intent intent = new Intent();
            intent.setPackage("com.whatsapp");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                sendingfileUri = Uri.parse((String) pdfPaths.get(selectedIndex));

                try {
                    outputFile = copyUriToFile(ShareScreen.this,sendingfileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else
            {
                pdfName = (String) pdfPaths.get(selectedIndex);

                pdfFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/PdfMerger/");
                if (!pdfFolder.exists()) {
                    pdfFolder.mkdirs();
                }
                outputFile = new File(pdfFolder, pdfName);
            }
            intent.setAction(Intent.ACTION_SEND);
            // the path of the file

            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.dalladex.pdfmerger.provider", outputFile));
            intent.setType("application/pdf");

            // Started directly, without a chooser, because setPackage already fixes the receiving
            // app.
            startActivity(intent);
            return true;
        }
        else {
            // Returning false leaves unrecognized menu items for other handlers.
            return false;
        }

    }

    /**
     * Resolves the selected list entry to a file and opens it with ACTION_VIEW through a chooser.
     * Unlike the menu branches, an IOException from the copy propagates to the caller. pdfPaths
     * must be non-null and selectedIndex must be within its range.
     */
    public void shareFile() throws IOException{
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            sendingfileUri = Uri.parse((String) pdfPaths.get(selectedIndex));
            outputFile = copyUriToFile(ShareScreen.this,sendingfileUri);
        }else {
            pdfFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/PdfMerger/");
            if (!pdfFolder.exists()) {
                pdfFolder.mkdirs();
            }
            pdfName = (String) pdfPaths.get(selectedIndex);
            outputFile = new File(pdfFolder, pdfName);
        }
            // A missing file produces only a toast; no intent is started.
            if (outputFile.exists()) {
                Intent open = new Intent(Intent.ACTION_VIEW);
                open.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                open.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                open.setDataAndType(androidx.core.content.FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.dalladex.pdfmerger.provider", outputFile),
                        "application/pdf");
                Intent contentIntent = Intent.createChooser(open, "open with");
                try {
                    startActivity(contentIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "error_no_pdf_app"+e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "There is no pdf file", Toast.LENGTH_SHORT)
                        .show();
            }
    }

}
