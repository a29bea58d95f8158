/*
 * Holds the views, state and PDF operations of one screen. onCreate binds every view, wires
 * numbered click actions and, when started with a document Uri, counts its pages or switches to
 * the encrypted variant of the mode. Picker and camera results arrive through launchers registered
 * as fields, so they exist before the activity starts. Watermark, lock, unlock and page-writing
 * outputs all come from createNamedOutputFile, which derives outputName, outputUri, outputStream
 * and outputFile from baseName; callers set baseName first and read those fields afterwards.
 * Merging writes to an outputStream opened by an earlier createOutputFile call, and split and
 * extract parts are collected in outputPaths for the share screen.
 */
package com.dalladex.pdfmerger;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.internal.NativeWebViewClient;
import app.pdf.ui.CheckedChangeListener;
import app.pdf.ui.ExportTask;
import app.pdf.ui.MainClickListener;
import app.pdf.ui.ReorderCallback;
import app.pdf.ui.SplitOptionListener;
import app.pdf.ui.TouchHandler;

import com.google.android.gms.internal.ads.StepRunnable;
import com.google.android.gms.internal.ads.mm;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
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
import java.util.Random;

/**
 * The merge screen, which also splits, extracts, locks, unlocks and watermarks a picked PDF, turns
 * a camera or gallery image into a PDF page and saves a web page as PDF. The buttons run
 * MainClickListener actions; this class holds the views, the state and the PDF work.
 */
public class MainActivity extends AppCompatActivity {
    public WebView webView;
    public RelativeLayout webLayout, webContainerLayout, mainLayout, homeLayout, slideLayout, overlayLayout, optionsLayout,
            progressLayout, filesLayout, toolbarLayout, loadingView, encryptedLayout, hintLayout, warningLayout, cropLayout,
            numberLayout, pageNumbersLayout, rangeLayout;
    public View extractAllInfo;
    public Button splitButton, moreButton, shareButton, mergeButton, cropButton, rotateButton, cancelButton, lockButton;
    public EditText searchEdit, fileNameEdit, unlockPasswordEdit, passwordEdit, pageRangeEdit, nameEdit, pageEdit, numberEdit,
            fromPageEdit, toPageEdit;
    public TextView pageCountText, splitHint;
    public Switch modeSwitch;
    public CheckBox checkBox;
    public ScrollView scrollView;
    public RecyclerView recyclerView;
    public CropImageView cropImageView;
    public ProgressDialog progressDialog;
    public Animation slideInAnimation, slideOutAnimation, fadeOutAnimation;

    // The merge list: paths, sizes and names at matching positions.
    public final ArrayList recentFiles = new ArrayList<>();
    public final ArrayList selectedFiles = new ArrayList<>();
    public final ArrayList itemList = new ArrayList<>();
    /**
     * Page numbers or ranges such as "1-4"; UiThreadRunnable appends split parts here and
     * writeSelectedPages reads single pages from it.
     */
    public final ArrayList pageOrderList = new ArrayList<>();
    /**
     * One entry per written part, sent to the share screen as the "mPdfString" extra.
     */
    public final ArrayList outputPaths = new ArrayList<>();
    public final int sdkVersion = Build.VERSION.SDK_INT;
    public int selectedIndex, pageCount, totalPages;
    /**
     * currentMode is replaced in onCreate; its default holds only until then.
     */
    public String currentMode = "mergepdf", operation = "", splitMode = "one", extractMode = "one";
    /**
     * baseName must be set before createNamedOutputFile, which builds every output name from it.
     */
    public String baseName, outputName, pageTitle, pendingName;
    public boolean isProcessing;
    public File cameraFile, imageFile, outputFile, printFile;
    public Uri cameraUri, outputUri, sourceUri;
    public OutputStream outputStream;
    public Bitmap pageBitmap;

    // One row per merge file: its name over its size; a tap asks whether to remove it.
    public final RecyclerView.Adapter fileAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText((String) itemList.get(position));
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText((String) selectedFiles.get(position));
            // The position is read at tap time, so it stays right after rows move without a
            // rebind.
            holder.itemView.setOnClickListener(v -> {
                selectedIndex = holder.getAdapterPosition();
                optionsLayout.setVisibility(View.VISIBLE);
            });
        }

        @Override
        public int getItemCount() {
            // The count follows itemList alone; selectedFiles must be at least as long or binding
            // a row throws.
            return itemList.size();
        }
    };

    // The camera writes to cameraUri; the two gallery picks hand the image back in the result.
    public final ActivityResultLauncher<Intent> pdfPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> showCropImage(result, cameraUri));
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> showCropImage(result, null));
    public final ActivityResultLauncher<Intent> splitPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> showCropImage(result, null));
    // A picked PDF is copied, then checked and added to the merge list by StepRunnable kind 22 on a worker thread.
    public final ActivityResultLauncher<Intent> extractPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled pick, or one without data, does nothing.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    slideLayout.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.VISIBLE);
                    // The copy runs on the UI thread before the worker starts.
                    File file = new File(copyUriToCache(result.getData().getData()));
                    // Inside this field initializer's lambda, this is the activity.
                    new Thread(new StepRunnable(this, file, 22, false)).start();
                }
            });

    // Its one caller hands it the file Uri of the PDF made from an image, which carries the path.
    public static String getPathFromUri(MainActivity activity, Uri uri) {
        return uri.getPath();
    }

    /**
     * Mode "setwatermark": stamps pageTitle across the centre of every page into the named output,
     * as CategoryOptionsActivity.addWaterMark does.
     */
    public static void rotatePdfPages(MainActivity activity, String path) throws IOException, DocumentException {
        // The output must be opened first, so that outputStream exists for the stamper; baseName
        // must already be set.
        activity.createNamedOutputFile();
        PdfReader reader = new PdfReader(new FileInputStream(path), null);
        PdfStamper stamper = new PdfStamper(reader, activity.outputStream);
        Phrase watermark = new Phrase(activity.pageTitle + "    ", new Font());
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            // Using the rotated size centres the text as the page is displayed: a 595 x 842
            // portrait page gives the centre (297.5, 421).
            Rectangle page = reader.getPageSizeWithRotation(i);
            PdfContentByte over = stamper.getOverContent(i);
            over.saveState();
            // The last argument is the text rotation in degrees.
            ColumnText.showTextAligned(over, Element.ALIGN_CENTER, watermark, (page.getLeft() + page.getRight()) / 2,
                    (page.getBottom() + page.getTop()) / 2, 1);
            over.restoreState();
        }
        stamper.close();
        reader.close();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webView);
        webLayout = findViewById(R.id.webLayout);
        webContainerLayout = findViewById(R.id.webContainerLayout);
        mainLayout = findViewById(R.id.mainLayout);
        homeLayout = findViewById(R.id.homeLayout);
        slideLayout = findViewById(R.id.slideLayout);
        overlayLayout = findViewById(R.id.overlayLayout);
        optionsLayout = findViewById(R.id.optionsLayout);
        progressLayout = findViewById(R.id.progressLayout);
        filesLayout = findViewById(R.id.filesLayout);
        toolbarLayout = findViewById(R.id.toolbarLayout);
        loadingView = findViewById(R.id.loadingView);
        encryptedLayout = findViewById(R.id.encryptedLayout);
        hintLayout = findViewById(R.id.hintLayout);
        warningLayout = findViewById(R.id.warningLayout);
        cropLayout = findViewById(R.id.cropLayout);
        numberLayout = findViewById(R.id.numberLayout);
        pageNumbersLayout = findViewById(R.id.pageNumbersLayout);
        rangeLayout = findViewById(R.id.rangeLayout);
        extractAllInfo = findViewById(R.id.extractAllInfo);
        splitButton = findViewById(R.id.splitButton);
        moreButton = findViewById(R.id.moreButton);
        shareButton = findViewById(R.id.shareButton);
        mergeButton = findViewById(R.id.mergeButton);
        cropButton = findViewById(R.id.cropButton);
        rotateButton = findViewById(R.id.rotateButton);
        cancelButton = findViewById(R.id.cancelButton);
        lockButton = findViewById(R.id.lockButton);
        searchEdit = findViewById(R.id.searchEdit);
        fileNameEdit = findViewById(R.id.fileNameEdit);
        unlockPasswordEdit = findViewById(R.id.unlockPasswordEdit);
        passwordEdit = findViewById(R.id.passwordEdit);
        pageRangeEdit = findViewById(R.id.pageRangeEdit);
        nameEdit = findViewById(R.id.nameEdit);
        pageEdit = findViewById(R.id.pageEdit);
        numberEdit = findViewById(R.id.numberEdit);
        fromPageEdit = findViewById(R.id.fromPageEdit);
        toPageEdit = findViewById(R.id.toPageEdit);
        pageCountText = findViewById(R.id.pageCountText);
        splitHint = findViewById(R.id.splitHint);
        modeSwitch = findViewById(R.id.modeSwitch);
        checkBox = findViewById(R.id.checkBox);
        scrollView = findViewById(R.id.scrollView);
        recyclerView = findViewById(R.id.recyclerView);
        cropImageView = findViewById(R.id.cropImageView);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        // The button at index i runs MainClickListener action i; the last one, past the actions,
        // closes the add menu through the listener's default branch.
        int[] buttons = {R.id.bingButton, R.id.yahooButton, R.id.askButton, R.id.goButton, R.id.clearFilesButton,
                R.id.keepFilesButton, R.id.mergeButton, R.id.cropButton, R.id.rotateButton, R.id.cancelButton, R.id.backButton,
                R.id.lockButton, R.id.cancelSaveButton, R.id.saveButton, R.id.keepFileButton, R.id.deleteFileButton,
                R.id.shareButton, R.id.pdfFilesOption, R.id.webOption, R.id.galleryOption, R.id.cameraOption, R.id.pasteButton,
                R.id.okHintButton, R.id.openButton, R.id.ok_btn, R.id.splitButton, R.id.cameraImageButton, R.id.albumImageButton,
                R.id.closeMenuButton};
        // Action numbers follow array positions, so inserting a button here shifts every later
        // action and the listener's numbering must move with it.
        for (int action = 0; action < buttons.length; action++) {
            // Every id in the array must exist in activity_main, or findViewById returns null and
            // this line throws.
            findViewById(buttons[action]).setOnClickListener(new MainClickListener(this, action));
        }
        moreButton.setOnClickListener(new MainClickListener(this, MainClickListener.ACTION_OPEN_MENU));
        findViewById(R.id.homeButton).setOnClickListener(new MainClickListener(this, MainClickListener.ACTION_HOME));
        findViewById(R.id.clearButton).setOnClickListener(v -> filesLayout.setVisibility(View.VISIBLE));
        findViewById(R.id.showPasswordButton).setOnTouchListener(new TouchHandler(this, 1));
        modeSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        ((RadioGroup) findViewById(R.id.splitOptions)).setOnCheckedChangeListener(new SplitOptionListener(this, 0));
        ((RadioGroup) findViewById(R.id.extractOptions)).setOnCheckedChangeListener(new SplitOptionListener(this, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileAdapter);
        new ItemTouchHelper(new ReorderCallback(this, 1)).attachToRecyclerView(recyclerView);
        // Kind 6 puts the search home back whenever the page is blanked.
        webView.setWebViewClient(new NativeWebViewClient(this, 6));

        // String.valueOf turns a missing extra into "null", which later equals calls handle
        // without throwing and which matches none of the named modes.
        currentMode = String.valueOf(getIntent().getStringExtra("categorytype"));
        String dataUri = getIntent().getStringExtra("datauri");
        // Without a document Uri the screen stays a plain merge screen.
        if (dataUri != null) {
            // Split or extract a picked PDF; an encrypted one asks for its password first.
            sourceUri = Uri.parse(dataUri);
            encryptedLayout.setVisibility(View.VISIBLE);
            // Any mode other than "splitpdf" shows the extract layout.
            findViewById(currentMode.equals("splitpdf") ? R.id.splitLayout : R.id.extractLayout).setVisibility(View.VISIBLE);
            String path = copyUriToCache(sourceUri);
            // "report.pdf" prefills the output name "report".
            nameEdit.setText(stripExtension(new File(path).getName()));
            try {
                // Opened without a password; any IOException, not only one from encryption, leads
                // to the encrypted branch.
                PdfReader reader = new PdfReader(path);
                pageCount = reader.getNumberOfPages();
                reader.close();
                pageCountText.setText("Total number of pages in pdf file is " + pageCount);
                warningLayout.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                // "splitpdf" becomes "split_encrypted"; anything else becomes "extract_encrypted",
                // which extractPages checks.
                currentMode = currentMode.equals("splitpdf") ? "split_encrypted" : "extract_encrypted";
                hintLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // A picked or photographed image is shown in the crop view; Done (ACTION_CROP_SAVE) takes it on.
    private void showCropImage(ActivityResult result, Uri uri) {
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        // The camera path already has its Uri, so the result data is then ignored; if both are
        // null, the open fails inside the try and shows the same message.
        if (uri == null && result.getData() != null) {
            uri = result.getData().getData();
        }
        try (InputStream input = getContentResolver().openInputStream(uri)) {
            // A file that is no image decodes to null and takes the same path as a failed read.
            cropImageView.setImageBitmap(Objects.requireNonNull(BitmapFactory.decodeStream(input)));
            slideLayout.setVisibility(View.INVISIBLE);
            cropLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
        }
    }

    // Copies the content behind uri under its display name into files/PdfMerger (not the cache,
    // which the merge screen clears after each added image) and returns the copy's path.
    public final String copyUriToCache(Uri uri) {
        String name = new File(String.valueOf(uri.getPath())).getName();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getName drops any directory part of the display name, so the copy stays inside
                // the folder.
                name = new File(cursor.getString(0)).getName();
            }
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e.getMessage()));
        }
        File folder = new File(getFilesDir(), "PdfMerger");
        folder.mkdirs();
        // A later pick with the same display name overwrites the earlier copy.
        File file = new File(folder, name);
        // Failures are only logged; the path is still returned, and callers find out when a reader
        // opens that file.
        try (InputStream input = getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e.getMessage()));
        }
        return file.getPath();
    }

    // The output is baseName.pdf: a MediaStore row in Documents/PdfMerger from API 29 (outputFile is
    // then the copy in files/ that the share screen opens), else a file in the external PdfMerger folder.
    public final void createNamedOutputFile() throws FileNotFoundException {
        // A null baseName gives "null.pdf".
        outputName = baseName + ".pdf";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, outputName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + File.separator + "PdfMerger");
            // A failed insert returns null, and requireNonNull then throws before anything is
            // written.
            outputUri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), contentValues);
            outputStream = resolver.openOutputStream(Objects.requireNonNull(outputUri));
            // Only the path is set here; mergeFilesAndShare is what writes this copy.
            outputFile = new File(getFilesDir(), outputName);
        } else {
            File folder = new File(Environment.getExternalStorageDirectory() + "/PdfMerger/");
            folder.mkdirs();
            outputFile = new File(folder, outputName);
            // A taken name gets one random suffix from 0 to 19, as in CategoryOptionsActivity.
            if (outputFile.exists()) {
                outputName = baseName + "(" + new Random().nextInt(20) + ").pdf";
                outputFile = new File(folder, outputName);
            }
            outputStream = new FileOutputStream(outputFile);
            // Both branches leave outputUri set, so callers can use it for either storage model.
            outputUri = Uri.fromFile(outputFile);
        }
    }

    /**
     * On failure the exception is only printed, and outputStream keeps its previous value.
     */
    public final void createOutputFile() {
        try {
            createNamedOutputFile();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on outputStream having been opened by an earlier createOutputFile call.
     */
    public final void mergeFiles(ArrayList files) throws FileNotFoundException, DocumentException {
        writeMerged(files, outputStream);
    }

    // Merges into outputFile, the copy the share screen opens, then saves that copy through outputStream.
    public final void mergeFilesAndShare(ArrayList files) throws FileNotFoundException, DocumentException {
        writeMerged(files, new FileOutputStream(outputFile));
        // From API 29 outputFile is the private copy and outputStream the MediaStore row, so the
        // merged bytes end up in both places.
        try (InputStream input = new FileInputStream(outputFile)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Wrapping leaves callers with the declared exception types only.
            throw new DocumentException(e);
        }
    }

    // Every page of each file, in list order.
    private void writeMerged(ArrayList files, OutputStream output) throws DocumentException {
        Document document = new Document();
        // PdfCopy keeps each imported page at its own size, so the Document's default size does
        // not shape the output.
        PdfCopy copy = new PdfCopy(document, output);
        document.open();
        try {
            for (Object path : files) {
                // One unreadable input aborts the whole merge.
                PdfReader reader = new PdfReader((String) path);
                copy.addDocument(reader);
                reader.close();
            }
        } catch (IOException e) {
            throw new DocumentException(e);
        }
        document.close();
    }

    // The merged file is encrypted into a new output; the file itself stays as it is.
    public final void encryptOutput(String password) throws IOException, DocumentException {
        // The reference is kept before createOutputFile replaces outputFile with the new output.
        File merged = outputFile;
        createOutputFile();
        // Closed because encryptPdf opens its own stream on the new output.
        outputStream.close();
        encryptPdf(merged, outputFile, password);
    }

    /**
     * Locks source with password (user and owner) into target; source may be target, since the
     * reader takes the whole file first. From API 29 the saved copy is the MediaStore row, so that
     * row is rewritten instead.
     */
    public final void encryptPdf(File source, File target, String password) throws IOException, DocumentException {
        PdfReader reader = new PdfReader(new FileInputStream(source));
        // "wt" truncates the MediaStore row before writing; below API 29 the target file is
        // written directly.
        OutputStream output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? getContentResolver().openOutputStream(outputUri, "wt") : new FileOutputStream(target);
        PdfStamper stamper = new PdfStamper(reader, output);
        // Only printing is allowed; AES-128 encrypts the content while the metadata stays
        // readable.
        stamper.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING,
                PdfWriter.ENCRYPTION_AES_128 | PdfWriter.DO_NOT_ENCRYPT_METADATA);
        stamper.close();
        reader.close();
    }

    // As CategoryOptionsActivity.lockPdf: the same password is the user and the owner password.
    public final void lockPdf(String path, String password) throws IOException, DocumentException {
        createNamedOutputFile();
        // A null password opens a source that has none.
        PdfReader reader = new PdfReader(new FileInputStream(path), null);
        PdfStamper stamper = new PdfStamper(reader, outputStream);
        stamper.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING,
                PdfWriter.ENCRYPTION_AES_128 | PdfWriter.DO_NOT_ENCRYPT_METADATA);
        stamper.close();
        reader.close();
    }

    // Opened with the typed password and written back without encryption.
    public final void decryptPdf(String path) throws IOException, DocumentException {
        // The reader opens before any output exists, so a wrong password throws before a file or
        // row is created.
        PdfReader reader = new PdfReader(path, mm.trimmedText(unlockPasswordEdit).getBytes());
        createNamedOutputFile();
        // A stamper closed without setEncryption writes the pages back unencrypted.
        new PdfStamper(reader, outputStream).close();
        reader.close();
    }

    // pageBitmap fitted and centred on a white 598 x 842 page, written to imageFile in files/PdfMerger.
    public final void createPdfFromImage() {
        PdfDocument document = new PdfDocument();
        // For example, 1000 x 1000 scales by 0.598 to 598 x 598 and is then placed (842 - 598) / 2
        // = 122 points from the top.
        pageBitmap = scaleBitmap(pageBitmap, 598, 842);
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(598, 842, 1).create());
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // Fills the whole page white before the bitmap is drawn.
        canvas.drawPaint(paint);
        canvas.drawBitmap(pageBitmap, (canvas.getWidth() - pageBitmap.getWidth()) / 2,
                (canvas.getHeight() - pageBitmap.getHeight()) / 2, null);
        document.finishPage(page);
        File folder = new File(getFilesDir(), "PdfMerger");
        folder.mkdirs();
        // The name changes once a second, so two images made within the same second share one
        // file.
        imageFile = new File(folder, "Image_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".pdf");
        // A failed write is only printed; imageFile still points at the file.
        try (OutputStream output = new FileOutputStream(imageFile)) {
            document.writeTo(output);
        } catch (IOException e) {
            e.printStackTrace();
        }
        document.close();
    }

    // The cropped image becomes a one-page PDF in imageFile, which TaskRunner 13 adds to the merge list.
    public final void saveMergedPdf() {
        createPdfFromImage();
    }

    // Extract all pages: every page of the source becomes its own file.
    public final void extractPages() {
        String path = copyUriToCache(sourceUri);
        try {
            boolean encrypted = currentMode.equals("extract_encrypted");
            // The mode chosen in onCreate decides whether the typed password is used.
            PdfReader reader = encrypted ? new PdfReader(path, mm.trimmedText(passwordEdit).getBytes()) : new PdfReader(path);
            int pages = reader.getNumberOfPages();
            reader.close();
            // Pages count from 1 and positions from 0, so page 1 becomes name_1.
            for (int page = 1; page <= pages; page++) {
                if (encrypted) {
                    writePageToFileEncrypted(page - 1, path, String.valueOf(page));
                } else {
                    writePageToFile(page - 1, path, String.valueOf(page));
                }
            }
            Intent intent = new Intent(this, ShareScreen.class);
            // outputName and outputUri still hold the last part written.
            intent.putExtra("name", outputName);
            if (Build.VERSION.SDK_INT >= 29) {
                intent.putExtra("sendingfileUri", outputUri.toString());
            }
            intent.putExtra("mPdfString", outputPaths);
            intent.putExtra("fromactivity", "MainActivity");
            intent.putExtra("viewpdf", "text");
            startActivity(intent);
            // The password panel is hidden only after every part succeeds.
            encryptedLayout.setVisibility(View.GONE);
        } catch (IOException e) {
            Toast.makeText(this, "please try to enter valid password", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (DocumentException e) {
            Toast.makeText(this, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // The pages of pageOrderList, in that order, into one file named after nameEdit.
    public final void writeSelectedPages(String path) throws IOException, DocumentException {
        // The empty suffix names the file exactly after nameEdit; writePages closes the reader.
        writePages(new PdfReader(path), pageOrderList, "");
    }

    public final void writeSelectedPagesEncrypted(String path) throws IOException, DocumentException {
        writePages(new PdfReader(new FileInputStream(path), mm.trimmedText(passwordEdit).getBytes()), pageOrderList, "");
    }

    // One file per part, named <name>_<position + 1>; pages is one page ("3") or a range ("3-7").
    public final void writePageToFile(int position, String path, String pages) throws IOException, DocumentException {
        writePart(position, new PdfReader(path), pages);
    }

    public final void writePageToFileEncrypted(int position, String path, String pages) throws IOException, DocumentException {
        writePart(position, new PdfReader(new FileInputStream(path), mm.trimmedText(passwordEdit).getBytes()), pages);
    }

    private void writePart(int position, PdfReader reader, String pages) throws IOException, DocumentException {
        // "3" splits to a single element, so first and last are the same page; "3-7" gives pages 3
        // to 7.
        String[] range = pages.split("-");
        ArrayList part = new ArrayList<>();
        for (int page = Integer.parseInt(range[0].trim()); page <= Integer.parseInt(range[range.length - 1].trim()); page++) {
            part.add(String.valueOf(page));
        }
        // Position 0 gives the suffix "_1".
        writePages(reader, part, "_" + (position + 1));
        // The share screen's list takes content Uris from API 29, else names in the PdfMerger folder.
        outputPaths.add(Build.VERSION.SDK_INT >= 29 ? outputUri.toString() : outputName);
    }

    private void writePages(PdfReader reader, ArrayList pages, String suffix) throws IOException, DocumentException {
        // Read fresh for each part, so every part shares the typed name and differs only by its
        // suffix.
        baseName = mm.trimmedText(nameEdit) + suffix;
        createNamedOutputFile();
        Document document = new Document(reader.getPageSize(1));
        PdfCopy copy = new PdfCopy(document, outputStream);
        document.open();
        for (Object page : pages) {
            // Page numbers are 1-based and trimmed, so " 4" works; a number outside the document
            // throws.
            copy.addPage(copy.getImportedPage(reader, Integer.parseInt(((String) page).trim())));
        }
        document.close();
        reader.close();
    }

    // The page on screen is printed to printFile by the WebView's own adapter; ExportTask reports back.
    public final void printPdf() {
        File folder = new File(getFilesDir(), "PdfMerger");
        folder.mkdirs();
        // The number runs from 0 to 999, so a repeated number reuses the same file.
        printFile = new File(folder, "PdfMerger" + new Random().nextInt(1000) + ".pdf");
        new ExportTask(this).export(webView.createPrintDocumentAdapter(printFile.getName()), printFile);
    }

    // As DigitalSignature.createImageFile: a timestamped JPEG in the app's Pictures folder.
    public final File createTempImageFile() throws IOException {
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile inserts random characters before ".jpg", so names stay distinct within
        // one second; a null Pictures folder falls back to the default temp folder.
        return File.createTempFile("JPEG_" + format + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    // As DigitalSignature.openCamera: the photo is written through the FileProvider Uri kept in cameraUri.
    public void openCamera(View view) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles the capture intent nothing happens.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                cameraFile = createTempImageFile();
            } catch (IOException ex) {
                return;
            }
            // The authority must match a FileProvider declared for it, or getUriForFile throws.
            cameraUri = FileProvider.getUriForFile(this, "com.dalladex.pdfmerger.provider", cameraFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            pdfPickerLauncher.launch(takePictureIntent);
        }
    }

    // As DigitalSignature.openCamera1: a timestamped file at the storage root, while storage is mounted.
    public void openCamera1(View view) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Storage that is not mounted means nothing happens.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpeg");
            cameraUri = FileProvider.getUriForFile(this, "com.dalladex.pdfmerger.provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            pdfPickerLauncher.launch(intent);
        }
    }

    // As ImagesToPdf.scaleBitmap: fits inside the size, keeping the aspect ratio.
    public final Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        // The smaller ratio wins, so small images are enlarged too: 299 x 421 scales by 2.0 to 598
        // x 842.
        float scale = Math.min((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight());
        // Casting truncates, so a side may come out one pixel short.
        return Bitmap.createScaledBitmap(bitmap, (int) (scale * bitmap.getWidth()), (int) (scale * bitmap.getHeight()), true);
    }

    // As ImagesToPdf.formatFileSize: "1.5 KB", "3 MB", "200 B".
    public final String getFileSize(File file) {
        // "#.##" prints up to two decimals and none for whole numbers.
        DecimalFormat sizeFormat = new DecimalFormat("#.##");
        double length = file.length();
        // The comparisons are strict, so exactly 1024 bytes reads "1024 B" and 1536 bytes reads
        // "1.5 KB".
        if (length > 1024 * 1024) {
            return sizeFormat.format(length / (1024 * 1024)) + " MB";
        }
        if (length > 1024) {
            return sizeFormat.format(length / 1024) + " KB";
        }
        return sizeFormat.format(length) + " B";
    }

    public final String stripExtension(String name) {
        // A leading dot does not count, so ".pdf" stays whole; "a.b.pdf" gives "a.b", and a name
        // without a dot comes back unchanged.
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    // As SplitActivity.deleteRecursively.
    public final boolean deleteRecursively(File file) {
        // Children go first because a non-empty folder cannot be deleted; the first failure stops
        // the walk.
        if (file != null && file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursively(new File(file, child))) {
                    return false;
                }
            }
            return file.delete();
        }
        // A null or missing file gives false.
        return file != null && file.isFile() && file.delete();
    }

    // As SplitActivity.isAppInBackground: true only when the top task belongs to another package.
    public final boolean isOtherAppOnTop(Context context) {
        try {
            List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                return !topActivity.getPackageName().equals(context.getPackageName());
            }
        } catch (Exception e) {
            // Ignored; reported as not on top.
        }
        // An empty task list or any exception also gives false.
        return false;
    }

    // As StartActivity.isNetworkConnected.
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] info;
        // Any one connected network is enough; a missing manager gives false.
        if (cm != null && (info = cm.getAllNetworkInfo()) != null) {
            for (NetworkInfo ni : info) {
                if (ni.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public void showSoftKeyboard(View view) {
        // The keyboard is requested only when the view actually takes focus.
        if (view.requestFocus()) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
