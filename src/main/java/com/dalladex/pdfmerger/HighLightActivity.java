/*
 * Shows an image full screen for highlighting, fitted inside a width and height taken from the
 * intent. The image is read as temp_img.png from a directory named in the intent and scaled to
 * keep its aspect ratio. The photo view, the touch overlay and their container are all sized to
 * the scaled bitmap. The public fields hold shared state: the current color, erase mode, brush
 * size, touch coordinates and views. Listener objects that are given this activity
 * (HighlightColorListener, HighlightSeekBarHandler, TouchHandler) can reach these fields.
 * onDestroy recycles the bitmap and clears a layout's children.
 */
package com.dalladex.pdfmerger;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.pdf.ui.HighlightSeekBarHandler;
import app.pdf.ui.HighlightColorListener;
import app.pdf.ui.TouchHandler;

public class HighLightActivity extends AppCompatActivity {
    public ImageView photoImageView;
    public ImageView touchImageView;
    public Bitmap photoBitmap;
    /**
     * These four coordinates are not written in this class. They are public so the listener
     * objects holding this activity can read and update them.
     */
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    /**
     * This value only lasts until the end of onCreate, where it is replaced by a color resource.
     */
    public int highlightColor = Color.parseColor("#79B0171F");
    public int eraseMode = 0;
    /**
     * This is the starting seek bar progress, on the 0–100 scale set in onCreate.
     */
    public int brushSize = 40;
    public ImageButton undoButton;
    public ImageButton redoButton;
    public ImageButton saveButton;
    public TextView statusText;
    public ProgressDialog progressDialog;
    public CircleButton colorCircleButton;

    public RelativeLayout imageContainer;
    public RelativeLayout firstLayout;
    public RelativeLayout secondLayout;
    public SeekBar brushSeekBar;
    public ImageButton eraserButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before super.onCreate and setContentView run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(2131492896);
        this.undoButton = findViewById(2131296393);
        this.redoButton = findViewById(2131296608);
        this.saveButton = findViewById(2131296633);
        this.statusText = findViewById(2131296634);
        this.brushSeekBar = findViewById(2131297149);
        this.colorCircleButton = findViewById(2131296542);
        this.photoImageView = findViewById(2131296766);
        this.imageContainer = findViewById(2131296858);
        this.touchImageView = findViewById(2131296785);
        this.colorCircleButton.setBackgroundResource(2131165655);
        // Every HighlightColorListener gets this activity and a number. Across the 22 listeners
        // below, the numbers 0 to 21 each appear once: 15–17 go to these three buttons, and the
        // rest go to the color circles.
        this.undoButton.setOnClickListener(new HighlightColorListener(this,15));
        this.redoButton.setOnClickListener(new HighlightColorListener(this,16));
        this.saveButton.setOnClickListener(new HighlightColorListener(this,17));
        SeekBar seekBar = findViewById(2131297149);
        this.brushSeekBar = seekBar;
        // A SeekBar's default maximum is already 100, so setting progress 40 before setMax does
        // not clip it.
        seekBar.setProgress(brushSize);
        this.brushSeekBar.setMax(100);
        // The track and the thumb are tinted with the same color resource, using SRC_IN.
        this.brushSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(2131034953), PorterDuff.Mode.SRC_IN);
        this.brushSeekBar.getThumb().setColorFilter(getResources().getColor(2131034953), PorterDuff.Mode.SRC_IN);
        this.brushSeekBar.setOnSeekBarChangeListener(new HighlightSeekBarHandler(this,3));
        CircleButton colorButton1 = findViewById(2131296537);
        // This is the same view as colorCircleButton, because it is found by the same id.
        CircleButton colorButton2 = findViewById(2131296542);
        CircleButton colorButton3 = findViewById(2131296544);
        CircleButton colorButton4 = findViewById(2131296546);
        CircleButton colorButton5 = findViewById(2131296548);
        CircleButton colorButton6 = findViewById(2131296550);
        CircleButton colorButton7 = findViewById(2131296552);
        CircleButton colorButton8 = findViewById(2131296554);
        CircleButton colorButton9 = findViewById(2131296556);
        CircleButton colorButton10 = findViewById(2131296520);
        CircleButton colorButton11 = findViewById(2131296522);
        CircleButton colorButton12 = findViewById(2131296524);
        CircleButton colorButton13 = findViewById(2131296526);
        CircleButton colorButton14 = findViewById(2131296528);
        CircleButton colorButton15 = findViewById(2131296530);
        CircleButton colorButton16 = findViewById(2131296532);
        CircleButton colorButton17 = findViewById(2131296534);
        CircleButton colorButton18 = findViewById(2131296536);
        CircleButton colorButton19 = findViewById(2131296541);
        // The numbering is not in layout order: the first four circles get 18–21, and the
        // remaining fifteen get 0–14 in sequence.
        colorButton1.setOnClickListener(new HighlightColorListener(this,18));
        colorButton2.setOnClickListener(new HighlightColorListener(this,19));
        colorButton3.setOnClickListener(new HighlightColorListener(this,20));
        colorButton4.setOnClickListener(new HighlightColorListener(this,21));
        colorButton5.setOnClickListener(new HighlightColorListener(this,0));
        colorButton6.setOnClickListener(new HighlightColorListener(this,1));
        colorButton7.setOnClickListener(new HighlightColorListener(this,2));
        colorButton8.setOnClickListener(new HighlightColorListener(this,3));
        colorButton9.setOnClickListener(new HighlightColorListener(this,4));
        colorButton10.setOnClickListener(new HighlightColorListener(this,5));
        colorButton11.setOnClickListener(new HighlightColorListener(this,6));
        colorButton12.setOnClickListener(new HighlightColorListener(this,7));
        colorButton13.setOnClickListener(new HighlightColorListener(this,8));
        colorButton14.setOnClickListener(new HighlightColorListener(this,9));
        colorButton15.setOnClickListener(new HighlightColorListener(this,10));
        colorButton16.setOnClickListener(new HighlightColorListener(this,11));
        colorButton17.setOnClickListener(new HighlightColorListener(this,12));
        colorButton18.setOnClickListener(new HighlightColorListener(this,13));
        colorButton19.setOnClickListener(new HighlightColorListener(this,14));
        // "imageUri" is used as a directory that must contain temp_img.png. If the file is
        // missing, the exception is logged and the screen closes.
        String imagePath = getIntent().getStringExtra("imageUri");
        try {
            // Java's File(String, String) resolves the child name alone when the parent is null,
            // so a missing extra looks for temp_img.png relative to the working directory.
            File f = new File(imagePath, "temp_img.png");
            FileInputStream in = new FileInputStream(f);
            photoBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        // This is the target box in pixels. Both values default to 0 when the extra is absent.
        int screenWidth = getIntent().getIntExtra("width_img", 0);
        int screenHeight = getIntent().getIntExtra("height_img", 0);

        Bitmap bitmap = photoBitmap;
        float resizedWidth = screenWidth;
        float resizedHeight = screenHeight;
        // Fit the image into the requested size while keeping its aspect ratio
        if (bitmap.getHeight() != screenHeight || bitmap.getWidth() != screenWidth) {
            float height_ratio = screenHeight / (float) bitmap.getHeight();
            float width_ratio = screenWidth / (float) bitmap.getWidth();
            float ratio = width_ratio < height_ratio ? width_ratio : height_ratio;
            resizedHeight = bitmap.getHeight() * ratio;
            resizedWidth = bitmap.getWidth() * ratio;
        }
        // The float sizes are truncated by the int cast, so 399.6 becomes 399. This call also runs
        // when the size already matches, with the same dimensions.
        photoBitmap = Bitmap.createScaledBitmap(bitmap, (int) resizedWidth, (int) resizedHeight, true);
        // The photo, the touch overlay and the container all take the scaled bitmap's exact pixel
        // size, so the overlay covers only the photo.
        photoImageView.getLayoutParams().width = photoBitmap.getWidth();
        photoImageView.getLayoutParams().height = photoBitmap.getHeight();
        touchImageView.getLayoutParams().width = photoBitmap.getWidth();
        touchImageView.getLayoutParams().height = photoBitmap.getHeight();
        photoImageView.setImageBitmap(photoBitmap);
        imageContainer.getLayoutParams().width = photoBitmap.getWidth();
        imageContainer.getLayoutParams().height = photoBitmap.getHeight();
        this.highlightColor = getResources().getColor(2131034171);
        // The touch listener is attached last, after the bitmap and all sizes are set.
        touchImageView.setOnTouchListener(new TouchHandler(this,0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // photoBitmap is still null if onCreate finished early because the file could not be read.
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        RelativeLayout relativeLayout = findViewById(2131296852);
        relativeLayout.removeAllViews();
        // These finalization and GC calls are only hints to the runtime. They do not guarantee
        // that any memory is freed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }
}
