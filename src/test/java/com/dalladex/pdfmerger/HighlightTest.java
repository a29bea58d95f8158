/*
 * Tests the highlight tool from Pdf Fillers. `open` writes a plain white 400×300 page into a cache
 * folder and starts Pdf Fillers on it. It then presses the Highlight tool and builds
 * HighLightActivity from the intent that was sent for result. The tests drag boxes with synthetic
 * touches, save, and read back pixels from the picture named by `uri1`. `open` also stores
 * `fillers` and `started`, so a test can hand the result back to the same Pdf Fillers through the
 * request it made.
 */
package com.dalladex.pdfmerger;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J14: Pdf Fillers' "Highlight" tool -> HighLightActivity (request 255) -> drag a box in a colour -> Save -> `uri1`.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HighlightTest {
    /**
     * The Pdf Fillers screen built by `open`, kept so a test can deliver the highlight result back
     * to it.
     */
    PdfFillersActivity fillers;
    /**
     * The request Pdf Fillers made; its intent both builds HighLightActivity and routes the result
     * back under request code 255.
     */
    ShadowActivity.IntentForResult started;

    // Pdf Fillers as ImagesToPdf opens it ("crop_image" names a folder holding temp_img.png, a white page here),
    // then its "Highlight" tool.
    HighLightActivity open() throws Exception {
        Host.setUp();
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page");
        folder.mkdirs();
        // A white page makes every pixel outside a drawn box read exactly Color.WHITE, which the
        // pixel checks below rely on.
        Bitmap page = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        try (OutputStream out = new FileOutputStream(new File(folder, "temp_img.png"))) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfFillersActivity.class).putExtra("crop_image", folder.getPath());
        fillers = Robolectric.buildActivity(PdfFillersActivity.class, intent).setup().get();
        fillers.findViewById(R.id.highlight_tool_button).performClick();
        // The highlight screen may be started after posted work runs, so the test waits until a
        // started-for-result intent is recorded.
        Host.waitFor(() -> (started = shadowOf(fillers).getNextStartedActivityForResult()) != null);
        assertEquals(HighLightActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(255, started.requestCode);
        // The page goes as Pdf Fillers shows it: fitted to the 720 px wide screen.
        Bitmap sent = BitmapFactory.decodeFile(new File(started.intent.getStringExtra("imageUri"), "temp_img.png").getPath());
        // Fitting 400×300 to 720 px scales by 1.8, so the height is 300 × 1.8 = 540, matching the
        // `height_img` extra.
        assertEquals(720, sent.getWidth());
        assertEquals(540, started.intent.getIntExtra("height_img", 0));
        // Built from the very intent Pdf Fillers sent, so it reads the same `imageUri` folder and
        // size extras.
        HighLightActivity highlight = Robolectric.buildActivity(HighLightActivity.class, started.intent).setup().get();
        Host.idle(100);
        return highlight;
    }

    /**
     * Down, one move at the midpoint, then up, all at the same y, so the box spans fromX to toX
     * horizontally; the idle lets posted view updates run.
     */
    static void drag(HighLightActivity highlight, float fromX, float toX, float y) {
        SignPdfTest.touch(highlight.touchImageView, MotionEvent.ACTION_DOWN, fromX, y);
        SignPdfTest.touch(highlight.touchImageView, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        SignPdfTest.touch(highlight.touchImageView, MotionEvent.ACTION_UP, toX, y);
        Host.idle(100);
    }

    // "Save", and the picture the result's `uri1` points at.
    static Bitmap save(HighLightActivity highlight) throws Exception {
        // The save finishes the screen after posted work, hence the long idle before checking that
        // it finished with RESULT_OK.
        highlight.findViewById(R.id.highlight_save_button).performClick();
        Host.idle(1600);
        assertTrue(highlight.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(highlight).getResultCode());
        // `uri1` is a string, parsed to a Uri and read through the content resolver;
        // try-with-resources closes the stream.
        try (InputStream in = highlight.getContentResolver().openInputStream(Uri.parse(shadowOf(highlight).getResultIntent().getStringExtra("uri1")))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void draggedBoxIsSavedInTheChosenColourAndHandedBack() throws Exception {
        HighLightActivity highlight = open();
        // Black (the last colour button), then a drag from x 100 to 300: a box 200 wide and brush size (40) tall.
        highlight.findViewById(R.id.highlight_color_19).performClick();
        drag(highlight, 100, 300, 100);
        Bitmap saved = save(highlight);
        // The saved picture has the bitmap's own width, not the on-screen size.
        assertEquals(highlight.photoBitmap.getWidth(), saved.getWidth());
        // The box runs x 100–300 and y 100–140 (brush 40), so (200,120) is inside, x 50 and 350
        // fall left and right of it, and y 160 is below.
        assertEquals(Color.BLACK, saved.getPixel(200, 120));
        assertEquals(Color.WHITE, saved.getPixel(50, 120));
        assertEquals(Color.WHITE, saved.getPixel(350, 120));
        assertEquals(Color.WHITE, saved.getPixel(200, 160));

        // Pdf Fillers takes the highlighted picture as its page.
        shadowOf(fillers).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(highlight).getResultIntent());
        // Passing `started.intent` matches request 255, so Pdf Fillers takes the picture as both
        // its source bitmap and its shown image.
        assertEquals(Color.BLACK, fillers.sourceBitmap.getPixel(200, 120));
        Bitmap shown = ((BitmapDrawable) ((ImageView) fillers.findViewById(R.id.photo_image)).getDrawable()).getBitmap();
        assertEquals(Color.BLACK, shown.getPixel(200, 120));
    }

    @Test
    public void boxDraggedLeftwardsCoversTheSameSpan() throws Exception {
        HighLightActivity highlight = open();
        highlight.findViewById(R.id.highlight_color_19).performClick();
        drag(highlight, 300, 100, 100);
        Bitmap saved = save(highlight);
        // Pixels 10 px inside each end are black and 10 px outside are white, so a right-to-left
        // drag covers the same span of 100 to 300.
        assertEquals(Color.BLACK, saved.getPixel(110, 120));
        assertEquals(Color.BLACK, saved.getPixel(290, 120));
        assertEquals(Color.WHITE, saved.getPixel(90, 120));
        assertEquals(Color.WHITE, saved.getPixel(310, 120));
    }

    // While and after a leftward drag the box's button (which selects it) stays over the box.
    @Test
    public void theButtonOfABoxDraggedLeftwardsStaysOnIt() throws Exception {
        HighLightActivity highlight = open();
        SignPdfTest.touch(highlight.touchImageView, MotionEvent.ACTION_DOWN, 300, 100);
        // The box is taken as the container's last child right after ACTION_DOWN, which expects
        // the down to add it.
        ViewGroup box = (ViewGroup) highlight.imageContainer.getChildAt(highlight.imageContainer.getChildCount() - 1);
        SignPdfTest.touch(highlight.touchImageView, MotionEvent.ACTION_MOVE, 200, 100);
        Host.idle(100);
        // After moving from 300 to 200, the box starts at 200 and its button sits at its left
        // edge, 300 − 200 = 100 wide; after the up at 100, it starts at 100 and is 200 wide.
        assertEquals(200f, box.getX(), 0f);
        assertEquals(0f, box.getChildAt(0).getX(), 0f);
        assertEquals(100, box.getChildAt(0).getWidth());
        SignPdfTest.touch(highlight.touchImageView, MotionEvent.ACTION_UP, 100, 100);
        Host.idle(100);
        assertEquals(100f, box.getX(), 0f);
        assertEquals(0f, box.getChildAt(0).getX(), 0f);
        assertEquals(200, box.getChildAt(0).getWidth());
    }

    @Test
    public void deleteNeedsASelectedBoxAndAsksBeforeRemovingIt() throws Exception {
        HighLightActivity highlight = open();
        highlight.findViewById(R.id.highlight_color_19).performClick();
        drag(highlight, 100, 300, 100);
        // No box is selected yet, so Delete only shows the toast and removes nothing.
        highlight.findViewById(R.id.highlight_delete_button).performClick();
        assertEquals("please select the highlight line", ShadowToast.getTextOfLatestToast());

        // Tapping the box selects it; "Delete" then asks, and "Yes" removes it.
        ViewGroup box = (ViewGroup) highlight.imageContainer.getChildAt(highlight.imageContainer.getChildCount() - 1);
        box.getChildAt(0).performClick();
        highlight.findViewById(R.id.highlight_delete_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(100);
        // White at the box's former centre shows that the removed box is not drawn into the saved
        // picture.
        assertEquals(Color.WHITE, save(highlight).getPixel(200, 120));
    }

    // The page's picture gone from the folder it was sent in: the screen closes instead of crashing.
    @Test
    public void aMissingPagePictureClosesTheScreen() throws Exception {
        Host.setUp();
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty");
        folder.mkdirs();
        // Built without `open`, with an empty folder, so temp_img.png is absent when the screen
        // loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighLightActivity.class)
                .putExtra("imageUri", folder.getPath()).putExtra("width_img", 720).putExtra("height_img", 540);
        ActivityController<HighLightActivity> screen = Robolectric.buildActivity(HighLightActivity.class, intent).setup();
        assertTrue(screen.get().isFinishing());
        // Destroying the finishing screen runs its teardown, so the test also covers that path.
        screen.destroy();
    }
}
