/*
 * Shows one image from a private temp file, lets the user crop it or apply one of three effects
 * (original, grayscale, or a blend of a desaturated copy with a blurred inverted copy), and saves
 * the result to the shared Pictures collection. onCreate reads the "cat_name" intent extra to pick
 * a mode. "view" hides the editing tools and takes its list from CallbackHolder. Every other value
 * decodes temp_img.png from the "original_image" directory, fits it to the screen minus 120dp, and
 * stores it as both originalBitmap and scaledBitmap. Each effect starts from scaledBitmap and
 * writes editedBitmap, which crop and download then read. The modified flag decides whether
 * confirming finishes at once or starts a CropRunnable.
 */
package com.dalladex.pdfmerger;

import math.ChannelMath;

import com.google.android.gms.ads.AdRequest;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.mm;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;

import app.pdf.ui.CallbackHolder;
import app.pdf.ui.CropClickListener;
import app.pdf.ui.CropDialogRunnable;
import app.pdf.ui.CropRunnable;
import cache.CacheCleaner;

public class CropActivity extends AppCompatActivity {
    public String catName = "";
    public float screenDensity;
    public int screenHeight;
    public int screenWidth;
    /**
     * Raw list of temporary images. In "view" mode onCreate swaps it for the object held in
     * CallbackHolder.EMPTY.callback, so the clear() in onDestroy then empties that shared list as
     * well.
     */
    public ArrayList tempImages = new ArrayList<>();
    /**
     * Keeps one temp image at a time: it empties the app-private "Pdf Merger" directory, writes
     * the bitmap there as a lossless PNG named temp_img.png, and returns the directory path, not
     * the file path. onCreate appends temp_img.png to its "original_image" extra itself, so a
     * caller passing this result on must not add the file name again.
     */
    public static String saveTempImage(CropActivity activity, Bitmap bitmap) {
        File directory;
        ContextWrapper contextWrapper = new ContextWrapper(activity.getApplicationContext());
        File dir = contextWrapper.getDir("Pdf Merger", MODE_PRIVATE);
        FileOutputStream outputStream = null;
        // Clear previous temporary images before writing the new one
        if (dir.isDirectory()) {
            for (String children : dir.list()) {
                new File(dir, children).delete();
            }
        }
        // getDir returns the same directory as above and creates it again if needed, so the write
        // below has a folder to go to.
        directory = contextWrapper.getDir("Pdf Merger", MODE_PRIVATE);
        File file = new File(directory, "temp_img.png");
        // Ordinary exceptions from the write are only logged, and the method still returns the
        // path. Any other Throwable closes the stream and is rethrown.
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (Throwable th) {
            try {
                outputStream.close();
            } catch (IOException exception1) {
                exception1.printStackTrace();
            }
            throw th;
        }
        try {
            outputStream.close();
        } catch (IOException exception2) {
            exception2.printStackTrace();
        }
        return directory.getAbsolutePath();
    }
    /**
     * The next three flags are never true together. Each effect branch in applyEffects sets its
     * own flag, clears the other two, and returns early when its flag is already set.
     * show_Edit_Lay clears all three on crop so that any effect can be applied again afterwards.
     */
    public final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Set by every effect click and by crop. show_lay_out finishes without processing while this
     * is false.
     */
    public boolean modified = false;
    public boolean isOriginalShown = false;
    public boolean isGrayscale = false;
    public boolean isNegativeBlur = false;

    public int tempPosition;
    public Bitmap editedBitmap;
    public Button editButton;
    public Button fitButton;
    public Button rotateButton;
    public Button saveButton;
    public Bitmap originalBitmap;
    public ImageButton selectedButton;
    public ImageButton openEditMenuButton;
    public ImageButton backButton;
    public ImageButton confirmButton;
    public ImageButton cropModeButton;
    public TextView titleText;
    public ImageView previewImage;
    public RelativeLayout effectsLayout;
    public Bitmap backupBitmap;
    public Uri savedUri;
    public ProgressDialog progressDialog;
    public RelativeLayout toolLayout;
    public LinearLayout editMenu;
    public TextView backLabel;
    public RelativeLayout bottomLayout;
    public RelativeLayout cropLayout;
    public CropImageView cropImageView;
    public AdView adView;
    /**
     * Screen-fitted source bitmap. All three effects read from it, so effects never stack on top
     * of one another.
     */
    public Bitmap scaledBitmap;

        /**
         * Releases the bitmaps, the ad and the dialog, removes the views of the root layout, hints
         * the collector, then tries to delete the cache directory together with its contents.
         * Failures there are swallowed so that super.onDestroy still runs. editedBitmap may be the
         * same object as scaledBitmap, and scaledBitmap the same as originalBitmap.
         */
        @Override
        public final void onDestroy() {
            if (originalBitmap != null) {
                originalBitmap.recycle();
                originalBitmap = null;
            }
            this.tempImages.clear();
            // A dialog can still be showing here when show_lay_out calls finish() on an unmodified
            // image right after opening one.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (editedBitmap != null) {
                editedBitmap.recycle();
                editedBitmap = null;
            }
            if (adView != null) {
                adView.destroy();
            }
            if (backupBitmap != null) {
                backupBitmap.recycle();
                backupBitmap = null;
            }
            if (scaledBitmap != null) {
                scaledBitmap.recycle();
                scaledBitmap = null;
            }
            ((RelativeLayout) findViewById(R.id.mRelativeLay)).removeAllViews();
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            try {
                deleteRecursive(getCacheDir());
            } catch (Exception exception) {
            }
            CacheCleaner.clear();
            super.onDestroy();
        }

        /**
         * Click handler shared by the effect_original, effect_grayscale and effect_sketch buttons.
         * Any other view id falls into the last branch, only sets modified and returns. Tapping
         * the effect already shown also returns early, after modified is set and the default
         * highlight is cleared.
         */
        public void applyEffects(View view) {
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            try {
                deleteRecursive(getCacheDir());
            } catch (Exception exception) {
            }
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            // onCreate marks effect_original as selected with button_selected. The first effect
            // click removes that mark, and from then on the highlight follows selectedButton with
            // cat_bg.
            findViewById(R.id.effect_original).setBackgroundResource(0);
            if (view.getId() == R.id.effect_original) {
                this.modified = true;
                if (this.isOriginalShown) {
                    return;
                }
                isOriginalShown = true;
                isGrayscale = false;
                isNegativeBlur = false;
                previewImage.setImageBitmap(scaledBitmap);
                if (editedBitmap != null) {
                    editedBitmap = null;
                }
                // No copy is made: editedBitmap and scaledBitmap become the same object.
                editedBitmap = scaledBitmap;
                if (selectedButton != null) {
                    selectedButton.setBackgroundResource(0);
                }
            } else if (view.getId() == R.id.effect_grayscale) {
                this.modified = true;
                if (this.isGrayscale) {
                    return;
                }
                isOriginalShown = false;
                isGrayscale = true;
                isNegativeBlur = false;

                Bitmap bitmap = scaledBitmap;
                Bitmap grayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(grayBitmap);
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 collapses each pixel to a single luminance value in all three
                // channels.
                colorMatrix.setSaturation(0.0f);
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                if (editedBitmap != null) {
                    editedBitmap = null;
                }
                editedBitmap = grayBitmap;
                previewImage.setImageBitmap(grayBitmap);
                if (selectedButton != null) {
                    selectedButton.setBackgroundResource(0);
                }
            } else {
                this.modified = true;
                if (view.getId() != R.id.effect_sketch || this.isNegativeBlur) {
                    return;
                }
                isOriginalShown = false;
                isGrayscale = false;
                isNegativeBlur = true;
                if (editedBitmap != null) {
                    editedBitmap = null;
                }
                // Desaturated copy of the image
                Bitmap bitmap3 = scaledBitmap;
                Bitmap bitmap4 = Bitmap.createBitmap(bitmap3.getWidth(), bitmap3.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bitmap4);
                Paint paint2 = new Paint();
                ColorMatrix colorMatrix2 = new ColorMatrix();
                // Saturation 0.01 leaves a trace of colour, so this copy is nearly but not fully
                // gray.
                colorMatrix2.setSaturation(1 / 100.0F);
                paint2.setColorFilter(new ColorMatrixColorFilter(colorMatrix2));
                canvas2.drawBitmap(bitmap3, 0.0F, 0.0F, paint2);
                // Inverted copy, blurred below
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 100 / 100.0F, 0}));
                // The matrix maps each colour channel c to 255 - c, so 200 becomes 55, and keeps
                // alpha at a factor of 100/100 = 1.
                Bitmap bitmap5 = Bitmap.createBitmap(bitmap4.getWidth(), bitmap4.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas3 = new Canvas(bitmap5);
                Paint paint3 = new Paint();
                paint3.setColorFilter(colorMatrixColorFilter);
                canvas3.drawBitmap(bitmap4, 0.0F, 0.0F, paint3);
                // ScriptIntrinsicBlur accepts radii up to 25, so 25 is the strongest blur
                // available. If any RenderScript step throws, bitmap5 stays the unblurred inverted
                // copy and the blend below still runs.
                try {
                    RenderScript renderScript = RenderScript.create(this);
                    Allocation blurInput = Allocation.createFromBitmap(renderScript, bitmap5);
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    blur.setRadius(25.0F);
                    blur.setInput(blurInput);
                    Bitmap blurred = Bitmap.createBitmap(bitmap5.getWidth(), bitmap5.getHeight(), Bitmap.Config.ARGB_8888);
                    Allocation blurOutput = Allocation.createFromBitmap(renderScript, blurred);
                    blur.forEach(blurOutput);
                    blurOutput.copyTo(blurred);
                    renderScript.destroy();
                    bitmap5 = blurred;
                } catch (Exception exception) {
                }

                // bitmap5 receives the blended pixels at the end, so it is kept as a mutable
                // ARGB_8888 copy.
                bitmap5 = bitmap5.copy(Bitmap.Config.ARGB_8888, true);
                bitmap4 = bitmap4.copy(Bitmap.Config.ARGB_8888, false);
                // ARGB_8888 stores 4 bytes per pixel, so each int holds one pixel and width*height
                // ints hold the whole image. bitmap5 was created with bitmap4's size, so both
                // buffers are read in step, one pixel each per loop pass.
                IntBuffer blurredPixels = IntBuffer.allocate(bitmap5.getWidth() * bitmap5.getHeight());
                bitmap5.copyPixelsToBuffer(blurredPixels);
                blurredPixels.rewind();
                IntBuffer grayPixels = IntBuffer.allocate(bitmap4.getWidth() * bitmap4.getHeight());
                bitmap4.copyPixelsToBuffer(grayPixels);
                grayPixels.rewind();
                IntBuffer blendedPixels = IntBuffer.allocate(bitmap5.getWidth() * bitmap5.getHeight());
                blendedPixels.rewind();
                // Blend the desaturated and blurred inverted pixels channel by channel
                while (blendedPixels.position() < blendedPixels.limit()) {
                    int grayPixel = grayPixels.get();
                    int blurredPixel = blurredPixels.get();
                    int red = Color.red(grayPixel);
                    int green = Color.green(grayPixel);
                    int blue = Color.blue(grayPixel);
                    int red2 = Color.red(blurredPixel);
                    int green2 = Color.green(blurredPixel);
                    int blue2 = Color.blue(blurredPixel);
                    // The alpha works out to (255*100)/100 = 255, so every blended pixel is fully
                    // opaque.
                    blendedPixels.put(Color.argb((int) ((255 * 100) / 100.0F),
                            ChannelMath.blend(red, red2), ChannelMath.blend(green, green2),
                            ChannelMath.blend(blue, blue2)));
                }
                blendedPixels.rewind();
                bitmap5.copyPixelsFromBuffer(blendedPixels);
                bitmap4.recycle();
                editedBitmap = bitmap5;
                previewImage.setImageBitmap(bitmap5);
                if (selectedButton != null) {
                    selectedButton.setBackgroundResource(0);
                }
            }
            // Assumes every view routed here is an ImageButton. The clicked button takes the
            // cat_bg highlight, and the previous one was reset above.
            this.selectedButton = (ImageButton) view;
            this.selectedButton.setBackgroundResource(R.drawable.cat_bg);
        }

    /**
     * Returns true only if everything under the path was deleted, stopping at the first failure. A
     * directory holding one undeletable file returns false, and the directory itself is then kept.
     * A null or non-existent path returns false.
     */
    public final boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                if (!deleteRecursive(new File(file, list[i]))) {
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
     * Checks only the single top running task. It returns true only when that task's top activity
     * belongs to another package. An empty task list or any exception counts as foreground
     * (false).
     */
    public final boolean isAppInBackground(Context context) {
        try {
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            if (runningTasks.isEmpty() || runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Scales by the smaller of the two ratios so the whole image fits inside maxWidth by maxHeight with its
     * aspect ratio kept. For example, 2000x1000 into 1000x1500 gives ratios 0.5 and 1.5, so it
     * becomes 1000x500. Smaller images are scaled up the same way. On any exception the input is
     * returned unchanged, including null.
     */
    public final Bitmap fitBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float width2;
            float height2;
            // An image already the exact target size is passed on at its own size.
            if (height != maxHeight || width != maxWidth) {
                float ratio = (float) maxWidth / width;
                float heightRatio = (float) maxHeight / height;
                // On equal ratios the height ratio is taken, which has the same value.
                if (!(ratio < heightRatio)) {
                    ratio = heightRatio;
                }
                width2 = width * ratio;
                height2 = height * ratio;
            } else {
                width2 = (float) width;
                height2 = (float) height;
            }
            // The sizes are truncated, so 333.7 becomes 333. A 1x3000 image fitted into 1000x1500
            // gets ratio 0.5 and a width of 0, which createScaledBitmap rejects by throwing. The
            // catch then returns the source bitmap unscaled.
            return Bitmap.createScaledBitmap(bitmap, (int) width2, (int) height2, true);
        } catch (Exception e) {
            return bitmap;
        }
    }

        /**
         * The back key never finishes the activity directly. It first closes the crop layer and
         * restores the tools, and otherwise toggles bottomLayout between visible (black icon) and
         * invisible (accent icon). Default back behaviour is reachable only through
         * callSuperBackPressed.
         */
        @Override
        public final void onBackPressed() {
            if (cropLayout.getVisibility() == View.VISIBLE) {
                cropLayout.setVisibility(View.GONE);
                toolLayout.setVisibility(View.VISIBLE);
                return;
            }
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                backLabel.setTextColor(getResources().getColor(R.color.myAccent));
                backButton.setColorFilter(getResources().getColor(R.color.myAccent));
                bottomLayout.setVisibility(View.INVISIBLE);
            } else {
                backLabel.setTextColor(Color.BLACK);
                backButton.setColorFilter(Color.BLACK);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // The fullscreen flag is set before setContentView, so the first layout pass already
            // uses the full screen height.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_crop);
            // An empty VmPolicy builder enables no checks, so no StrictMode VM violations are
            // reported in this process.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            try {
                deleteRecursive(getCacheDir());
            } catch (Exception exception) {
            }
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            // The banner ad is loaded only if some network reports CONNECTED. Otherwise adView
            // stays null, which is why onDestroy checks it.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (int i = 0; i < allNetworkInfo.length; i++) {
                        if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            this.adView = findViewById(R.id.adView);
                            this.adView.loadAd(new AdRequest.Builder().build());
                            break;
                        }
                    }
                }
            }
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            this.screenWidth = displayMetrics.widthPixels;
            this.screenHeight = displayMetrics.heightPixels;
            this.screenDensity = getResources().getDisplayMetrics().density;

            this.backButton = findViewById(R.id.backButton);
            this.confirmButton = findViewById(R.id.doneButton);
            this.titleText = findViewById(R.id.title_text);
            this.backLabel = findViewById(R.id.labelText);
            this.cropImageView = findViewById(R.id.CropImageView);
            this.cropLayout = findViewById(R.id.cropLay);
            this.previewImage = findViewById(R.id.backgroundImage);
            this.bottomLayout = findViewById(R.id.bottomZLayout);
            this.toolLayout = findViewById(R.id.toolLay);
            this.effectsLayout = findViewById(R.id.effectsLayout);
            this.editButton = findViewById(R.id.Editbtn);
            this.fitButton = findViewById(R.id.fitbtn);
            this.rotateButton = findViewById(R.id.rotatebtn);
            this.saveButton = findViewById(R.id.Savebtn);
            this.editMenu = findViewById(R.id.rotate_linear);
            this.openEditMenuButton = findViewById(R.id.rotate_menu);
            this.cropModeButton = findViewById(R.id.crop_menu);
            this.openEditMenuButton.setColorFilter(getResources().getColor(R.color.myIconColor));
            this.cropModeButton.setColorFilter(getResources().getColor(R.color.myAccent));
            // The extra is required, since equals is called on it directly in the next line.
            this.catName = getIntent().getStringExtra("cat_name");
            if (this.catName.equals("view")) {
                this.toolLayout.setVisibility(View.GONE);
                this.cropLayout.setVisibility(View.GONE);
                // Clears the list created at construction before the field is pointed at the
                // shared one.
                this.tempImages.clear();
                this.tempImages = (ArrayList) CallbackHolder.EMPTY.callback;
                this.effectsLayout.setVisibility(View.GONE);
                this.titleText.setVisibility(View.VISIBLE);
                this.confirmButton.setVisibility(View.VISIBLE);
            } else {
                // Both non-view branches do the same loading. They differ only in the mode index
                // (0 or 1) passed to CropDialogRunnable.
                if (this.catName.equals("viewpager_edit")) {
                    ProgressDialog show = ProgressDialog.show(this, "Please Wait", "Loading");
                    this.cropLayout.setVisibility(View.GONE);
                    findViewById(R.id.effect_original).setBackgroundResource(R.drawable.button_selected);
                    this.tempPosition = getIntent().getIntExtra("temp_position", 0);
                    String imageDir = getIntent().getStringExtra("original_image");
                    try (FileInputStream in = new FileInputStream(new File(imageDir, "temp_img.png"))) {
                        originalBitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    // Leaves 120dp of screen height for the surrounding bars. On a 1080x2340
                    // screen at density 3 this gives 2340 - 360 = 1980, so the image fits into
                    // 1080x1980. If decoding fails, originalBitmap is null, fitBitmap catches the
                    // resulting exception and returns null, and scaledBitmap is null too.
                    originalBitmap = fitBitmap(this.originalBitmap, this.screenWidth, (int) (((float) this.screenHeight) - (this.screenDensity * 120.0f)));
                    this.scaledBitmap = originalBitmap;
                    // onCreate runs on the UI thread, so runOnUiThread runs this runnable at once
                    // instead of queueing it.
                    runOnUiThread(new CropDialogRunnable(this, show, 0));
                } else {
                    ProgressDialog show2 = ProgressDialog.show(this, "Please Wait", "Loading");
                    this.cropLayout.setVisibility(View.GONE);
                    findViewById(R.id.effect_original).setBackgroundResource(R.drawable.button_selected);
                    this.tempPosition = getIntent().getIntExtra("temp_position", 0);
                    String imageDir = getIntent().getStringExtra("original_image");
                    try (FileInputStream in = new FileInputStream(new File(imageDir, "temp_img.png"))) {
                        originalBitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                    originalBitmap = fitBitmap(this.originalBitmap, this.screenWidth, (int) (((float) this.screenHeight) - (this.screenDensity * 120.0f)));
                    this.scaledBitmap = originalBitmap;
                    runOnUiThread(new CropDialogRunnable(this, show2, 1));
                }
            }
            // The same listener class serves all six buttons. The second argument picks the
            // action.
            this.editButton.setOnClickListener(new CropClickListener(this, 0));
            this.fitButton.setOnClickListener(new CropClickListener(this, 1));
            this.rotateButton.setOnClickListener(new CropClickListener(this, 2));
            this.saveButton.setOnClickListener(new CropClickListener(this, 3));
            findViewById(R.id.exit_yes_button).setOnClickListener(new CropClickListener(this, 4));
            findViewById(R.id.exit_no_button).setOnClickListener(new CropClickListener(this, 5));
        }

    /**
     * Handles three views: rotate_menu opens the edit menu, crop_menu opens the crop layer, and
     * download_button saves editedBitmap.
     */
    public void show_Edit_Lay(View view) {
        if (view.getId() == R.id.rotate_menu) {
            this.editMenu.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.crop_menu) {
            this.isOriginalShown = false;
            this.isGrayscale = false;
            this.isNegativeBlur = false;
            // The tools are swapped for the crop layer before the size check, so a rejected image
            // leaves the crop layer open with the toast shown.
            this.toolLayout.setVisibility(View.GONE);
            this.cropLayout.setVisibility(View.VISIBLE);
            this.modified = true;
            Bitmap bitmap = this.originalBitmap;
            // The check reads originalBitmap, and an image of 10 pixels or less on either side
            // counts as empty. The crop view below is filled from editedBitmap instead.
            if (bitmap == null || bitmap.getWidth() <= 10 || this.originalBitmap.getHeight() <= 10) {
                Toast.makeText(this, "Image is empty, Please select another one", Toast.LENGTH_SHORT).show();
                return;
            }
            this.cropLayout.setVisibility(View.VISIBLE);
            // Sizes the crop view to the bitmap's pixel size, so pixels map one to one.
            this.cropImageView.getLayoutParams().width = this.editedBitmap.getWidth();
            this.cropImageView.getLayoutParams().height = this.editedBitmap.getHeight();
            this.cropImageView.setImageBitmap(this.editedBitmap);
            // The 5:5 ratio is stored, but the next call turns fixed-ratio mode off, so the crop
            // box can be dragged to any shape.
            this.cropImageView.setAspectRatio(5, 5);
            this.cropImageView.setFixedAspectRatio(false);
            // #00ffffff is fully transparent, and #60FFFFFF is white at alpha 0x60 (96 of 255).
            findViewById(R.id.freeView).setBackgroundColor(Color.parseColor("#00ffffff"));
            findViewById(R.id.fitView).setBackgroundColor(Color.parseColor("#60FFFFFF"));
            this.editButton.setTextColor(getResources().getColor(R.color.myIconColor));
            this.fitButton.setTextColor(getResources().getColor(R.color.myAccent));
            this.saveButton.setBackgroundColor(Color.parseColor("#00ffffff"));
            this.saveButton.setTextColor(getResources().getColor(R.color.myAccent));
        } else if (view.getId() == R.id.download_button) {
            // The dialog is handed to CropDialogRunnable with index 2, posted 2000 ms later on
            // this thread's Handler.
            ProgressDialog show = ProgressDialog.show(this, "Please Wait", "Image is downloading");
            Handler handler = new Handler();
            // Save the edited image only once per screen
            if (this.savedUri == null) {
                Bitmap bitmap = this.editedBitmap;
                // On API 29 and up the image goes through MediaStore under Pictures/PdfPro, named
                // PdfPro plus a random number from 0 to 9999. The inserted Uri is stored before
                // writing, so later taps skip saving even if that write fails.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentResolver contentResolver = getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", "PdfPro" + new Random().nextInt(10000) + ".png");
                    contentValues.put("mime_type", "image/png");
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "PdfPro");
                    Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    this.savedUri = uri;
                    try {
                        Objects.requireNonNull(uri);
                        FileOutputStream outputStream = (FileOutputStream) contentResolver.openOutputStream(uri);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        Objects.requireNonNull(outputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (bitmap != null && !bitmap.isRecycled()) {
                    String folderPath = mm.externalStoragePath(new StringBuilder(), "/PdfPro");
                    File folder = new File(folderPath);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // The suffix here starts from 0 to 999 and moves on past names already taken, so
                    // an earlier image is not replaced.
                    int suffix = new Random().nextInt(1000);
                    while (new File(folder, String.format("%s_%d.png", "PdfPro", suffix)).exists()) {
                        suffix++;
                    }
                    String fileName = String.format("%s_%d.png", "PdfPro", suffix);
                    File imageFile = new File(folder, fileName);
                    if (imageFile.exists() && imageFile.delete()) {
                        try {
                            imageFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        FileOutputStream outputStream = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    } catch (Exception e) {
                    }
                    // Registers the written file's absolute path in MediaStore so that media
                    // queries can list it. savedUri keeps a file Uri to it.
                    ContentValues contentValues = new ContentValues(3);
                    contentValues.put("title", "Pdf_Pro");
                    contentValues.put("mime_type", "image/jpeg");
                    contentValues.put("_data", imageFile.getAbsolutePath());
                    this.savedUri = Uri.fromFile(imageFile.getAbsoluteFile());
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
            }
            handler.postDelayed(new CropDialogRunnable(this, show, 2), 2000);
            // The toast is shown as soon as the save attempt returns, whatever its outcome.
            Toast.makeText(this, "Image is Downloaded in " + "PdfPro" + " folder", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ok_btn confirms the edit, and any other view reopens bottomLayout in black, as onBackPressed
     * does when it is hidden. In "viewpager" mode no dialog or work starts, so the button only
     * finishes when nothing was modified.
     */
    public void show_lay_out(View view) {
        if (view.getId() == R.id.ok_btn) {
            if (catName.equals("sortact_edit")) {
                progressDialog = ProgressDialog.show(this, "Please Wait", "Effect is Applying");
            } else if (!catName.equals("viewpager")) {
                progressDialog = ProgressDialog.show(this, "Please Wait", "Image is processing");
            }
            this.confirmButton.setColorFilter(Color.BLACK);
            this.titleText.setTextColor(Color.BLACK);
            if (!this.modified) {
                finish();
                return;
            }
            // "sortact_edit" runs CropRunnable mode 0 on a single-thread executor. Every other
            // mode except "viewpager" runs mode 1 on a new plain thread.
            if (catName.equals("sortact_edit")) {
                Executors.newSingleThreadExecutor().execute(new CropRunnable(this, 0));
            } else if (!catName.equals("viewpager")) {
                new Thread(new CropRunnable(this, 1)).start();
            }
        } else {
            this.backLabel.setTextColor(Color.BLACK);
            this.backButton.setColorFilter(Color.BLACK);
            this.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    // Lets helper classes run the default back behaviour, which onBackPressed overrides
    public static void callSuperBackPressed(CropActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
