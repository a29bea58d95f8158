/*
 * Opens a PDF from a path in the launching intent, shows its pages, and lets the user place
 * movable bitmap overlays on a shared canvas before writing output. onCreate must run first: it
 * binds the views, opens the PdfRenderer and wires click, seek bar and page change listeners, each
 * built with this activity and an integer code. Bitmaps passed to addSignatureBitmap become
 * EditOverlay views sized to the screen, and the newest one becomes the active overlay in
 * signatureViews. createPdfOutput picks the destination: MediaStore on Android 10 and later, a
 * folder on external storage before that. Several views are static and are reassigned by each
 * onCreate, so they point at the newest instance's layout.
 */
package com.dalladex.pdfmerger;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import at.markushi.ui.CircleButton;

import com.dalladex.pdfmerger.Util.VerticalViewPager;
import com.google.android.gms.internal.ads.go;
import com.google.android.gms.internal.ads.mm;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AppCompatActivity;
import listeners.StickerOperationListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.pdf.ui.TaskRunner;
import app.pdf.ui.SignatureClickListener;
import app.pdf.ui.SeekBarHandler;
import app.pdf.ui.SignatureHolder;
import app.pdf.ui.ImagePickResultCallback;
import app.pdf.ui.MultiActionClickListener;
import app.pdf.ui.PagePagerAdapter;
import app.pdf.ui.ToolbarClickListener;

import app.signature.DrawingView;

import overlay.EditOverlay;

import app.signature.ColorPreviewView;

@SuppressWarnings({"unused", "UnusedAssignment", "deprecation", "ResultOfMethodCallIgnored"})
public class DigitalSignature extends AppCompatActivity {

    // Static, so these flags are shared by every instance and can be read without a reference to
    // the activity.
    public static boolean isEditing;
    public static boolean isPlacing;
    public static boolean isDrawing;

    // Built during construction, before onCreate, with code 10. The ToolbarClickListener instances
    // that onCreate attaches to views use 0 to 9 and 11 to 14, so 10 is held only here.
    public final ToolbarClickListener refreshTask = new ToolbarClickListener(DigitalSignature.this, 10);

    public String filePath;
    public PagePagerAdapter pageAdapter;
    public PdfRenderer pdfRenderer;

    public ImageButton fabButton, rotateLeftButton, backButton, cameraButton, colorButton, deleteButton, mergeButton,
            alignLeftButton, centerButton, alignRightButton, alignTopButton, alignBottomButton, duplicateButton;
    public Handler uiHandler;
    public Button nextPageButton, prevPageButton;
    // Set once in onCreate from the renderer's page count.
    public int pageCount;
    public DrawingView colorPickerView;
    public EditText fileNameInput;
    public EditText pageRangeInput;
    public VerticalViewPager pagePager;
    public Switch enableSwitch;
    public RelativeLayout stampPanel, textPanel, contentPanel, pagesPanel, toolsPanel, bottomPanel, exportPanel, helpPanel, helpContent, cropOverlay, loadingPanel, overlayPanel;
    // Static so the static addSignatureBitmap can add views to signatureCanvas without an
    // instance. Each onCreate reassigns them, so they always refer to the views of the most
    // recently created activity.
    public static RelativeLayout signatureCanvas, strokePanel, opacityPanel, cropPanel;
    public static LinearLayout colorPanel;
    public HorizontalScrollView thumbnailScroll;
    public Button addPageButton, exportButton, cancelButton, confirmButton;
    public CircleButton doneButton, selectedColorButton;
    public File outputFile, sourceFile;
    public static boolean showHints = true;
    public TextView pageIndicatorText;
    public LinearLayout toolbarLayout;
    public CropImageView cropView;
    public ColorPreviewView thumbnailAdapter;
    public ImageView thumbnailImage, previewImage;
    public SeekBar zoomSeekBar;
    public ImageButton[] colorButtons;
    public TextView labelRotation, labelScale, labelSpacing, labelColor, labelPageNumber, opacityLabel, sizeLabel;
    // The overlay currently in edit mode. addSignatureBitmap switches the previous one off before
    // replacing it, so that path leaves at most one overlay in edit mode.
    public EditOverlay activeSignatureView;
    public int strokeColor = Color.BLACK;
    public String outputFileName;
    public Bitmap cachedBitmap;
    public Bitmap previewBitmap;
    public DisplayMetrics displayMetrics;
    public int screenHeight;
    public int screenWidth;
    public int selectedPosition;
    public float screenDensity;
    // Registered in field initialisers, so registration happens during construction, before the
    // activity starts, as the Activity Result API requires. Both launchers use
    // ImagePickResultCallback, distinguished by the code 0 or 1.
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagePickResultCallback(this, 0));
    public final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagePickResultCallback(this, 1));
    // Raw lists with no element type; onDestroy empties both.
    public final ArrayList redoStack = new ArrayList<>();
    public final ArrayList undoStack = new ArrayList<>();
    public TextView titleLabel, statusLabel, rotateLabel, undoLabel, deleteLabel, shareLabel, previewLabel;
    // Every overlay added through addSignatureBitmap, in insertion order. It is created in
    // onCreate, so addSignatureBitmap depends on onCreate having run.
    public ArrayList<EditOverlay> signatureViews;
    // Set by createPdfOutput only on Android 10 and later, to the URI of the MediaStore row it
    // inserted, which can be null.
    public Uri outputUri;
    public static SeekBar seekBarSize, seekBarScale, seekBarSpacing, seekBarOpacity;
    // The content URI handed to the camera as EXTRA_OUTPUT. It is saved and restored under
    // "picUri" so it survives recreation of the activity.
    public Uri cameraImageUri;
    public PdfDocument pdfDocument;
    public ProgressDialog progressDialog;
    // Assigned only by the Android 10 and later branch of createPdfOutput.
    public FileOutputStream outputStream;

    public PdfRenderer.Page currentPageRenderer = null;

    // Gives code that holds only a reference a way into the default back handling, which the
    // overridden onBackPressed never calls. It goes through the private superOnBackPressed because
    // super cannot be invoked on another object.
    public static void callBackPressed(DigitalSignature signature) {
        signature.superOnBackPressed();
    }

    // Preconditions: onCreate has run, so signatureCanvas, signatureViews and loadingPanel are
    // set, and bitmap is non-null. The Matrix is stored in the overlay first and changed
    // afterwards, so the later postScale and postTranslate reach the overlay through that shared
    // instance.
    public static void addSignatureBitmap(DigitalSignature signature, Bitmap bitmap) {
        EditOverlay editSignatureView = new EditOverlay(signature.getApplicationContext());
        editSignatureView.midPoint = new PointF();

        editSignatureView.drawControls = true;
        editSignatureView.pointerDown = false;
        editSignatureView.mirrored = false;
        Matrix matrix = new Matrix();
        editSignatureView.matrix = matrix;
        editSignatureView.insideBitmap = true;
        editSignatureView.minScale = 1.0f;
        editSignatureView.maxScale = 1.2f;
        editSignatureView.originalWidth = 0.0f;
        editSignatureView.deleteRect = new Rect();
        editSignatureView.resizeRect = new Rect();
        editSignatureView.flipRect = new Rect();
        editSignatureView.topRect = new Rect();
        editSignatureView.borderPaint = new Paint();
        editSignatureView.borderPaint.setColor(-1);
        editSignatureView.borderPaint.setAntiAlias(true);
        editSignatureView.borderPaint.setDither(true);
        editSignatureView.borderPaint.setStyle(Paint.Style.STROKE);
        editSignatureView.borderPaint.setStrokeWidth(2.0f);
        editSignatureView.screenWidth = editSignatureView.getResources().getDisplayMetrics().widthPixels;
        signatureCanvas.getWidth();
        signatureCanvas.getHeight();
        matrix.reset();
        editSignatureView.bitmap = bitmap;
        // Half the bitmap's diagonal. A 540 by 270 bitmap gives a hypot of about 603.7, so this is
        // about 301.9.
        editSignatureView.halfDiagonal = Math.hypot(editSignatureView.bitmap.getWidth(), editSignatureView.bitmap.getHeight()) / 2.0d;
        // The division is done on ints before the float conversion, so a 1084 pixel wide screen
        // gives 135, not 135.5.
        float smallTarget = editSignatureView.screenWidth / 8;
        // The longer side sets both limits, and a square bitmap takes this branch. minScale
        // shrinks that side to smallTarget but stays 1 when the side is already smaller. maxScale
        // lets it grow to the screen width but stays 1 when it is already wider. For 540 by 270 on
        // a 1080 screen, minScale is 135/540 = 0.25 and maxScale is 1080/540 = 2.0.
        if (editSignatureView.bitmap.getWidth() >= editSignatureView.bitmap.getHeight()) {
            if (editSignatureView.bitmap.getWidth() < smallTarget) {
                editSignatureView.minScale = 1.0f;
            } else {
                editSignatureView.minScale = (smallTarget * 1.0f) / editSignatureView.bitmap.getWidth();
            }
            if (editSignatureView.bitmap.getWidth() <= editSignatureView.screenWidth) {
                editSignatureView.maxScale = (editSignatureView.screenWidth * 1.0f) / editSignatureView.bitmap.getWidth();
            } else {
                editSignatureView.maxScale = 1.0f;
            }
        }
        else  {
            if (editSignatureView.bitmap.getHeight() < smallTarget) {
                editSignatureView.minScale = 1.0f;
            } else {
                editSignatureView.minScale = (smallTarget * 1.0f) / editSignatureView.bitmap.getHeight();
            }
            if (editSignatureView.bitmap.getHeight() <= editSignatureView.screenWidth) {
                editSignatureView.maxScale = (editSignatureView.screenWidth * 1.0f) / editSignatureView.bitmap.getHeight();
            } else {
                editSignatureView.maxScale = 1.0f;
            }
        }
        editSignatureView.topIcon = BitmapFactory.decodeResource(editSignatureView.getResources(), R.drawable.handle_top);
        editSignatureView.deleteIcon = BitmapFactory.decodeResource(editSignatureView.getResources(), R.drawable.handle_delete);
        editSignatureView.flipIcon = BitmapFactory.decodeResource(editSignatureView.getResources(), R.drawable.handle_flip);
        editSignatureView.resizeIcon = BitmapFactory.decodeResource(editSignatureView.getResources(), R.drawable.handle_resize);
        // Each handle is drawn at a fifth of its decoded drawable's pixel size.
        editSignatureView.deleteIconWidth = (int) (editSignatureView.deleteIcon.getWidth() * 0.2f);
        editSignatureView.deleteIconHeight = (int) (editSignatureView.deleteIcon.getHeight() * 0.2f);
        editSignatureView.resizeIconWidth = (int) (editSignatureView.resizeIcon.getWidth() * 0.2f);
        editSignatureView.resizeIconHeight = (int) (editSignatureView.resizeIcon.getHeight() * 0.2f);
        editSignatureView.flipIcon.getWidth();
        editSignatureView.flipIcon.getHeight();
        editSignatureView.topIconWidth = (int) (editSignatureView.topIcon.getWidth() * 0.2f);
        editSignatureView.topIconHeight = (int) (editSignatureView.topIcon.getHeight() * 0.2f);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        editSignatureView.originalWidth = width ;
        // A quarter of the sum of the limits, which is half their midpoint. Limits of 0.25 and 2.0
        // give 0.5625.
        float startScale = (editSignatureView.minScale + editSignatureView.maxScale) / 4.0f;
        int wDiv2 = width / 2;
        int hDiv2 = height / 2;
        // Scaling about the bitmap centre leaves that centre in place, and the translation then
        // moves it to (screenWidth/4, screenWidth/4). For 540 by 270 on a 1080 screen, the centre
        // (270, 135) shifts by (0, 135) to (270, 270).
        matrix.postScale(startScale, startScale, wDiv2, hDiv2);
        int size = editSignatureView.screenWidth / 4;
        matrix.postTranslate(size - wDiv2, size - hDiv2);
        editSignatureView.invalidate();
        signature.loadingPanel.setVisibility(View.VISIBLE);
        // The listener is given both the activity and this overlay.
        editSignatureView.setOperationListener(new StickerOperationListener(signature, editSignatureView));
        // -1 for both dimensions is MATCH_PARENT, so every overlay is laid out over the whole
        // canvas.
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(-1, -1);
        signatureCanvas.addView(editSignatureView, relativeLayout);
        signatureCanvas.setGravity(RelativeLayout.CENTER_IN_PARENT);
        signature.signatureViews.add(editSignatureView);
        signature.loadingPanel.setVisibility(View.VISIBLE);

        // The earlier active overlay, if any, is switched off first, so only the overlay just
        // added stays in edit mode.
        EditOverlay editOverlay = signature.activeSignatureView;
        if (editOverlay != null) {
            editOverlay.setInEdit(false);
        }
        signature.activeSignatureView = editSignatureView;
        editSignatureView.setInEdit(true);
    }

    // Makes pixels close to a fixed base colour transparent, using a band of 50 below and above
    // each of the base colour's channels. Pixel channels cannot go below 0 or above 255, so a band
    // that passes either limit matches everything on that side. Returns null when the base
    // colour's three channels are all zero or when filtering throws.
    public static Bitmap removeWhiteBackground(Bitmap input) {
        Bitmap result = null;
        Bitmap filtered;
        try {
            int red = Color.red(16777215);
            int green = Color.green(16777215);
            int blue = Color.blue(16777215);
            int minR = red - 50;
            int maxR = red + 50;
            int minG = green - 50;
            int maxG = green + 50;
            int minB = blue - 50;
            int maxB = blue + 50;
            if (red == 0 && green == 0 && blue == 0) {
                return result;
            }
            // filterColorRange returns a new bitmap and leaves input unchanged.
            filtered = filterColorRange(input, minR, maxR, minG, maxG, minB, maxB);
        } catch (Exception ignored) {
            return result;
        }
        // The filtered bitmap is immutable, so the canvas step fails and the filtered bitmap is returned.
        try {
            Canvas canvas = new Canvas(filtered);
            Paint maskPaint = new Paint();
            maskPaint.setXfermode(null);
            result = Bitmap.createBitmap(filtered.getWidth(), filtered.getHeight(), Bitmap.Config.ARGB_8888);
            canvas.drawBitmap(filtered, 0.0f, 0.0f, maskPaint);
            maskPaint.setAlpha(255);
            canvas.drawBitmap(result, 0.0f, 0.0f, maskPaint);
            return result;
        } catch (Exception ignored) {
            result = filtered;
        }
        return result;
    }

    // Builds a copy in which each pixel whose red, green and blue all fall inside their inclusive
    // ranges becomes fully transparent. Alpha is not tested, and every other pixel keeps its
    // value. With each range set to 100 to 200, pixel (150, 180, 120) is cleared, while (150, 210,
    // 120) is kept because its green is above 200. The whole width times height pixel array is
    // held in memory at once.
    public static Bitmap filterColorRange(Bitmap bmp, int minR, int maxR, int minG, int maxG, int minB, int maxB) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pix = new int[width * height];
        bmp.getPixels(pix, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int index = y * width + x;
                // Any single channel outside its range keeps the pixel, so a pixel is cleared only
                // when all six bounds checks pass.
                if (Color.red(pix[index]) < minR || Color.red(pix[index]) > maxR || Color.green(pix[index]) < minG || Color.green(pix[index]) > maxG || Color.blue(pix[index]) < minB || Color.blue(pix[index]) > maxB)
                    continue;
                pix[index] = Color.TRANSPARENT;
            }
        }
        // A bitmap built from a pixel array like this is immutable.
        return Bitmap.createBitmap(pix, width, height, Bitmap.Config.ARGB_8888);
    }

    // Passes the colorPrimary resource and this activity to mm with five image buttons and five
    // labels. tintSecondaryIcons uses colorAccent on a wider set that also includes
    // alignTopButton, deleteButton and labelScale.
    public final void tintPrimaryIcons() {
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorPrimary, duplicateButton);
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorPrimary, alignLeftButton);
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorPrimary, alignBottomButton);
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorPrimary, centerButton);
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorPrimary, alignRightButton);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorPrimary, labelColor);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorPrimary, sizeLabel);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorPrimary, labelSpacing);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorPrimary, labelRotation);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorPrimary, opacityLabel);
    }

    // Creates an empty file in the app's own external Pictures folder. The name is JPEG_, a
    // yyyyMMdd_HHmmss stamp, an underscore and random characters added by createTempFile, ending
    // in .jpg. If getExternalFilesDir returns null, createTempFile falls back to the default
    // temporary directory. An IOException propagates to the caller.
    public final File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File createTempFile = File.createTempFile("JPEG_" + format + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        createTempFile.getAbsolutePath();
        return createTempFile;
    }

    // The drawing-cache copy only supplies the size. The returned bitmap is a separate ARGB_8888
    // bitmap into which the view draws itself again after the cache is disabled.
    public final Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap cacheCopy = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap bitmap = Bitmap.createBitmap(cacheCopy.getWidth(), cacheCopy.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // True only when the top activity of the first running task belongs to a different package. An
    // empty task list, a null manager or any other exception gives false.
    public final boolean isAppInBackground(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = manager.getRunningTasks(1);
            if (taskInfo.isEmpty()) {
                return false;
            }
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            return !componentInfo.getPackageName().equals(context.getPackageName());
        } catch (Exception ignored) {
        }
        return false;
    }

    public final void tintSecondaryIcons() {
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorAccent, alignLeftButton);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorAccent, sizeLabel);
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorAccent, alignRightButton);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorAccent, opacityLabel);
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorAccent, duplicateButton);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorAccent, labelColor);
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorAccent, alignTopButton);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorAccent, labelScale);
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorAccent, alignBottomButton);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorAccent, labelSpacing);
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorAccent, centerButton);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorAccent, labelRotation);
        mm.tintSignatureIcon(DigitalSignature.this, R.color.colorAccent, deleteButton);
        mm.colorSignatureLabel(DigitalSignature.this, R.color.colorAccent, sizeLabel);
    }

    // Fits the bitmap inside width by height and keeps its aspect ratio by using the smaller of
    // the two ratios, so it enlarges as well as shrinks. 400 by 200 into 300 by 300 gives scale
    // min(0.75, 1.5) = 0.75, which is 300 by 150. 100 by 50 into the same box gives scale 3, also
    // 300 by 150. The resulting sizes are truncated to int.
    public final Bitmap scaleBitmapTo(Bitmap bitmap, int width, int height) {
        int currentWidth = bitmap.getWidth();
        int currentHeight = bitmap.getHeight();
        float newWidth;
        float newHeight;
        if (currentHeight != height || currentWidth != width) {
            float scaleWidth = width / (float) currentWidth;
            float scaleHeight = height / (float) currentHeight;
            float scale = (scaleWidth < scaleHeight ? scaleWidth : scaleHeight);
            newWidth = scale * currentWidth;
            newHeight = scale * currentHeight;
        } else {
            newWidth = width;
            newHeight = height;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
    }

    // Prepares the output destination named by the trimmed text of fileNameInput plus .pdf. On
    // Android 10 and later it inserts a MediaStore row under Documents/PdfMerger, stores its URI
    // in outputUri and opens a stream in outputStream. On earlier versions it stores a File in
    // outputFile, inside a directory whose path ends in /PdfMerger/.
    public final void createPdfOutput() throws FileNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();

            outputFileName = fileNameInput.getText().toString().trim() + ".pdf";
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, outputFileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/PdfMerger");

            // "external_primary" selects the primary shared storage volume.
            Uri collection = MediaStore.Files.getContentUri("external_primary");
            Uri fileUri = resolver.insert(collection, contentValues);
            this.outputUri = fileUri;
            // Only FileNotFoundException is caught here. A null URI or stream makes requireNonNull
            // throw a NullPointerException out of this method.
            try {
                Objects.requireNonNull(fileUri);
                outputStream = (FileOutputStream) resolver.openOutputStream(fileUri);
                Objects.requireNonNull(outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            File dir = new File(mm.externalStoragePath(new StringBuilder(), "/PdfMerger/"));

            // mkdirs also creates any missing parent folders.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            outputFileName = fileNameInput.getText().toString().trim() + ".pdf";
            dir.toString();
            outputFile = new File(dir, outputFileName);
            // A name clash appends a random number from 0 to 19 in brackets, for example
            // report(7).pdf.
            if (outputFile.exists()) {
                Random random = new Random();
                int n = random.nextInt(20);
                outputFileName = fileNameInput.getText().toString().trim() + "(" + n + ").pdf";
                outputFile = new File(dir, outputFileName);
            }
            try {
                // Opening the stream creates or truncates the file on disk, and any failure is
                // swallowed. This branch leaves outputStream and outputUri as they were.
                new FileOutputStream(outputFile);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests full-screen mode for this window, hiding the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_digital_signature);
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.density;


        backButton = findViewById(R.id.back_button);
        contentPanel =findViewById(R.id.content_panel);
        helpPanel =findViewById(R.id.help_panel);
        helpContent =findViewById(R.id.help_content);
        titleLabel =findViewById(R.id.title_label);
        undoLabel =findViewById(R.id.undo_label);
        deleteLabel =findViewById(R.id.delete_label);
        pagesPanel =findViewById(R.id.pages_panel);
        exportPanel =findViewById(R.id.export_panel);
        zoomSeekBar =findViewById(R.id.zoom_seekbar);
        doneButton =findViewById(R.id.done_button);
        shareLabel =findViewById(R.id.share_label);
        previewLabel =findViewById(R.id.preview_label);
        stampPanel =findViewById(R.id.stamp_panel);
        previewImage =findViewById(R.id.preview_image);
        rotateLeftButton =findViewById(R.id.rotate_left_button);
        mergeButton =findViewById(R.id.merge_button);
        cropOverlay =findViewById(R.id.crop_overlay);
        cropView =findViewById(R.id.crop_view);
        cancelButton =findViewById(R.id.cancel_button);
        confirmButton =findViewById(R.id.confirm_button);
        textPanel =findViewById(R.id.text_panel);
        toolsPanel =findViewById(R.id.tools_panel);

        alignLeftButton =findViewById(R.id.align_left_button);
        alignRightButton =findViewById(R.id.align_right_button);
        duplicateButton =findViewById(R.id.duplicate_button);
        alignTopButton =findViewById(R.id.align_top_button);
        alignBottomButton =findViewById(R.id.align_bottom_button);
        centerButton =findViewById(R.id.center_button);
        addPageButton =findViewById(R.id.add_page_button);
        exportButton =findViewById(R.id.export_button);
        overlayPanel =findViewById(R.id.overlay_panel);
        deleteButton =findViewById(R.id.delete_button);

        pageIndicatorText =findViewById(R.id.page_indicator_text);
        sizeLabel =findViewById(R.id.text_size);
        opacityLabel =findViewById(R.id.opacity_label);
        labelScale =findViewById(R.id.text_scale);
        labelColor =findViewById(R.id.label_color);
        TextView labelView =findViewById(R.id.text_preview);
        labelSpacing =findViewById(R.id.text_spacing);
        labelRotation =findViewById(R.id.text_rotation);
        labelPageNumber =findViewById(R.id.page_label);
        colorPanel =findViewById(R.id.color_panel);

        strokePanel =findViewById(R.id.stroke_panel);
        opacityPanel =findViewById(R.id.opacity_panel);
        seekBarSize =findViewById(R.id.seekbar_size);
        seekBarScale =findViewById(R.id.seekbar_scale);
        seekBarSpacing =findViewById(R.id.seekbar_spacing);
        seekBarOpacity =findViewById(R.id.seekbar_opacity);
        cameraButton =findViewById(R.id.camera_button);
        thumbnailScroll =findViewById(R.id.thumbnail_scroll);
        cropPanel =findViewById(R.id.crop_ui_panel);
        thumbnailImage =findViewById(R.id.thumbnail_image);
        pagePager =findViewById(R.id.page_view_pager);
        statusLabel =findViewById(R.id.status_label);
        signatureCanvas =findViewById(R.id.signature_canvas);
        loadingPanel =findViewById(R.id.loading_panel);
        rotateLabel =findViewById(R.id.rotate_label);
        colorButton =findViewById(R.id.color_button);
        bottomPanel =findViewById(R.id.bottom_panel);
        fileNameInput =findViewById(R.id.file_name_input);

        prevPageButton =findViewById(R.id.prev_page_button);
        nextPageButton =findViewById(R.id.next_page_button);

        pageRangeInput =findViewById(R.id.page_range_input);
        RelativeLayout previewPanel =findViewById(R.id.preview_ui_panel);
        enableSwitch =findViewById(R.id.enable_switch);
        fabButton =findViewById(R.id.fab_button);
        // Tints the delete icon white.
        deleteButton.setColorFilter(Color.WHITE);
        signatureViews = new ArrayList<>();
        // A Handler built with no Looper binds to the current thread's looper, which here is the
        // main thread.
        uiHandler = new Handler();

        thumbnailAdapter = new ColorPreviewView(DigitalSignature.this);
        fabButton.setOnClickListener(new SignatureClickListener(this, 8));

        // The launching intent must carry the PDF's file path under "getfilepath". If the extra is
        // absent, new File throws a NullPointerException.
        filePath = getIntent().getStringExtra("getfilepath");
        sourceFile = new File(filePath);
        try {
            // Opens the file read-only. If opening fails, the activity finishes and returns early,
            // so none of the listeners below are attached.
            pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(sourceFile, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException e) {
            finish();
            e.printStackTrace();
            return;
        }
        pageCount = pdfRenderer.getPageCount();
        runOnUiThread(new TaskRunner(DigitalSignature.this, 7));

        // Each listener is built with this activity and an integer. Across onCreate,
        // SignatureClickListener receives every code from 0 to 29 exactly once.
        // ToolbarClickListener receives 0 to 14, with 10 held by the refreshTask field.
        backButton.setOnClickListener(new SignatureClickListener(this, 23));
        titleLabel.setOnClickListener(new ToolbarClickListener(this, 4));
        undoLabel.setOnClickListener(new ToolbarClickListener(this, 11));
        // MultiActionClickListener also receives the running SDK level.
        deleteLabel.setOnClickListener(new MultiActionClickListener(Build.VERSION.SDK_INT, 0, this));
        shareLabel.setOnClickListener(new ToolbarClickListener(this, 12));
        addPageButton.setOnClickListener(new ToolbarClickListener(this, 13));
        exportButton.setOnClickListener(new ToolbarClickListener(this, 14));

        previewLabel.setOnClickListener(new SignatureClickListener(this, 0 ));
        rotateLeftButton.setOnClickListener(new SignatureClickListener(this, 1 ));
        mergeButton.setOnClickListener(new SignatureClickListener(this, 2 ));
        new go(DigitalSignature.this, 1);
        cameraButton.setOnClickListener(new SignatureClickListener(this, 3 ));
        cancelButton.setOnClickListener(new SignatureClickListener(this, 4));
        colorButton.setColorFilter(Color.WHITE);
        colorButton.setOnClickListener(new SignatureClickListener(this, 5));
        confirmButton.setOnClickListener(new SignatureClickListener(this, 6));

        // The progress is set before the max. The default max is already 100, so 40 is kept.
        zoomSeekBar.setProgress(40);
        zoomSeekBar.setMax(100);
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBarHandler(this, 0));

        statusLabel.setOnClickListener(new SignatureClickListener(this, 7 ));
        loadingPanel.setVisibility(View.GONE);
        // Adds the page change listener straight to the pager's listener list.
        SignatureHolder pageChangeListener = new SignatureHolder(DigitalSignature.this);
        // Creates the list lazily when the pager has none yet, so adding works even before any
        // other listener has been registered.
        if (pagePager.pageChangeListeners == null) {
            pagePager.pageChangeListeners = new ArrayList<>();
        }
        pagePager.pageChangeListeners.add(pageChangeListener);
        rotateLabel.setOnClickListener(new SignatureClickListener(this, 9 ));

        nextPageButton.setOnClickListener(new SignatureClickListener(this, 10));
        prevPageButton.setOnClickListener(new SignatureClickListener(this, 11));

        alignBottomButton.setOnClickListener(new SignatureClickListener(this, 12 ));
        centerButton.setOnClickListener(new SignatureClickListener(this, 13 ));
        alignLeftButton.setOnClickListener(new SignatureClickListener(this, 14 ));
        alignRightButton.setOnClickListener(new SignatureClickListener(this, 15 ));
        duplicateButton.setOnClickListener(new SignatureClickListener(this, 16 ));
        alignTopButton.setOnClickListener(new SignatureClickListener(this, 17 ));

        deleteButton.setOnClickListener(new SignatureClickListener(this, 18 ));
        // Applies the accent colour before the side panels are hidden.
        tintSecondaryIcons();
        strokePanel.setVisibility(View.INVISIBLE);
        colorPanel.setVisibility(View.INVISIBLE);
        opacityPanel.setVisibility(View.INVISIBLE);
        // Ranges and starting values are: size 0 to 100 at 30, scale 0 to 200 at 100, spacing 0 to
        // 50 at 20, and opacity 0 to 40 at 15. Their SeekBarHandler codes are 1 to 4, after the
        // zoom bar's 0.
        seekBarSize.setMax(100);
        seekBarSize.setProgress(30);

        // SRC_IN keeps the drawable's shape and alpha but replaces its colour with colorPrimary.
        seekBarSize.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        seekBarSize.getThumb().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        seekBarSize.setOnSeekBarChangeListener(new SeekBarHandler(this, 1));
        seekBarScale.setMax(200);
        seekBarScale.setProgress(100);
        seekBarScale.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        seekBarScale.getThumb().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        seekBarScale.setOnSeekBarChangeListener(new SeekBarHandler(this, 2));
        seekBarSpacing.setMax(50);
        seekBarSpacing.setProgress(20);
        seekBarSpacing.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        seekBarSpacing.getThumb().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        seekBarSpacing.setOnSeekBarChangeListener(new SeekBarHandler(this, 3));
        seekBarOpacity.setMax(40);
        seekBarOpacity.setProgress(15);
        seekBarOpacity.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        seekBarOpacity.getThumb().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        seekBarOpacity.setOnSeekBarChangeListener(new SeekBarHandler(this, 4));


        CircleButton color1 = findViewById(R.id.color1);
        CircleButton color2 = findViewById(R.id.color2);
        CircleButton color3 = findViewById(R.id.color3);
        CircleButton color4 = findViewById(R.id.color4);
        CircleButton color5 = findViewById(R.id.color5);
        CircleButton color6 = findViewById(R.id.color6);
        CircleButton color7 = findViewById(R.id.color7);
        CircleButton color8 = findViewById(R.id.color8);
        CircleButton color9 = findViewById(R.id.color9);

        CircleButton circleButton10 = findViewById(R.id.circle_btn_1);
        CircleButton circleButton11 = findViewById(R.id.circle_btn_2);
        CircleButton circleButton12 = findViewById(R.id.circle_btn_3);
        CircleButton circleButton13 = findViewById(R.id.circle_btn_4);
        CircleButton circleButton14 = findViewById(R.id.circle_btn_5);
        CircleButton circleButton15 = findViewById(R.id.circle_btn_6);
        CircleButton circleButton16 = findViewById(R.id.circle_btn_7);
        CircleButton circleButton17 = findViewById(R.id.circle_btn_8);

        CircleButton circleButton18 = findViewById(R.id.circle_btn_9);
        // Uses the same id as the doneButton field, so this is the done button, and it receives
        // ToolbarClickListener code 9.
        CircleButton circleButton19 = findViewById(R.id.done_button);


        color1.setOnClickListener(new SignatureClickListener(this, 19));
        color2.setOnClickListener(new SignatureClickListener(this, 20));
        color3.setOnClickListener(new SignatureClickListener(this, 21));
        color4.setOnClickListener(new SignatureClickListener(this, 22));
        color5.setOnClickListener(new SignatureClickListener(this, 24));
        color6.setOnClickListener(new SignatureClickListener(this, 25));
        color7.setOnClickListener(new SignatureClickListener(this, 26));
        color8.setOnClickListener(new SignatureClickListener(this, 27));
        color9.setOnClickListener(new SignatureClickListener(this, 28));

        // circle_btn_1 takes SignatureClickListener code 29, while circle_btn_2 to circle_btn_9
        // take ToolbarClickListener 0 to 3 and 5 to 8. Code 4 went to titleLabel.
        circleButton10.setOnClickListener(new SignatureClickListener(this, 29));
        circleButton11.setOnClickListener(new ToolbarClickListener(this, 0));
        circleButton12.setOnClickListener(new ToolbarClickListener(this, 1));
        circleButton13.setOnClickListener(new ToolbarClickListener(this, 2));
        circleButton14.setOnClickListener(new ToolbarClickListener(this, 3));
        circleButton15.setOnClickListener(new ToolbarClickListener(this, 5));
        circleButton16.setOnClickListener(new ToolbarClickListener(this, 6));
        circleButton17.setOnClickListener(new ToolbarClickListener(this, 7));
        circleButton18.setOnClickListener(new ToolbarClickListener(this, 8));
        circleButton19.setOnClickListener(new ToolbarClickListener(this, 9));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (!this.undoStack.isEmpty()) {
            this.undoStack.clear();
        }
        if (!redoStack.isEmpty()) {
            redoStack.clear();
        }

        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (this.signatureViews != null)
        {
            this.signatureViews.clear();
        }
        if (this.cachedBitmap != null) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }

        ((RelativeLayout) findViewById(R.id.signature_container)).removeAllViews();

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    // Does nothing when isAppInBackground reports another package on top, when no app handles
    // ACTION_IMAGE_CAPTURE, or when the temporary file cannot be created. Otherwise the camera
    // writes into the FileProvider URI for that file, and the URI is kept in cameraImageUri.
    public void openCamera(View view) {

        if (!isAppInBackground(this)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {

                    // The authority must match a FileProvider declared for this app that can serve
                    // the chosen folder; otherwise getUriForFile throws IllegalArgumentException.
                    cameraImageUri = FileProvider.getUriForFile(
                            this,
                            "com.dalladex.pdfmerger.provider",
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    cameraLauncher.launch(takePictureIntent);
                }

            }

        }
    }

    // storageDir is only tested for null, so the camera launches only while external storage is
    // mounted. The target is a separate file at the external storage root, named by the current
    // time in milliseconds.
    public void openCamera1(View view) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp;
        File storageDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDir = new File(Environment.getExternalStorageDirectory(), "photoedit/Image/" + File.separator + imageFileName + ".jpeg");
        }
        File file = new File(Environment.getExternalStorageDirectory(), (System.currentTimeMillis()) + ".jpeg");
        if (storageDir != null) {
            Uri uri = FileProvider.getUriForFile(this, "com.dalladex.pdfmerger.provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            cameraImageUri = uri;

            cameraLauncher.launch(intent);
        }
    }

    @Override
    public final void onBackPressed() {
        if (overlayPanel.getVisibility() == View.VISIBLE) {
            overlayPanel.setVisibility(View.GONE);
        } else if (cropOverlay.getVisibility() == View.VISIBLE) {
            cropOverlay.setVisibility(View.INVISIBLE);
        } else if (pagesPanel.getVisibility() == View.VISIBLE) {
            pagesPanel.setVisibility(View.INVISIBLE);
        } else if (textPanel.getVisibility() == View.VISIBLE) {
            textPanel.setVisibility(View.INVISIBLE);
        } else if (stampPanel.getVisibility() == View.VISIBLE) {
            stampPanel.setVisibility(View.INVISIBLE);
        } else if (helpPanel.getVisibility() == View.VISIBLE) {
            // Closing the help panel also plays the popdown animation on its content.
            helpPanel.setVisibility(View.INVISIBLE);
            helpContent.startAnimation(AnimationUtils.loadAnimation(DigitalSignature.this, R.anim.popdown));
        } else if (contentPanel.getVisibility() == View.VISIBLE) {
            contentPanel.setVisibility(View.INVISIBLE);
        } else {
            contentPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        cameraImageUri = savedInstanceState.getParcelable("picUri");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // cameraImageUri can still be null here; putParcelable stores the null as it is.
        super.onSaveInstanceState(outState);
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        outState.putParcelable("picUri", cameraImageUri);
    }

    // Wraps super.onBackPressed for the static callBackPressed, because the override above never
    // reaches it.
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
