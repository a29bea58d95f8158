package com.dalladex.pdfmerger;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

import static com.dalladex.pdfmerger.MergeTest.click;
import static com.dalladex.pdfmerger.MergeTest.mergeScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J10: merge screen "Add files" -> "Image from gallery" / "Image from camera" -> crop view (fixed ratio, rotate)
// -> Done -> the cropped image as a one-page 598 x 842 PDF in the merge list.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraImageToPdfTest {

    // A wide picture: red on the left half, blue on the right.
    static void drawPicture(OutputStream out) {
        // Split at x 100, so each half is a 100 px square. The crop's centred square of this
        // picture holds both colours.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    // The page of the listed PDF as it shows.
    static Bitmap listedPage(MainActivity main) throws Exception {
        // Exactly one row is expected, so the first recent file is the PDF that was just made.
        assertEquals(1, main.recyclerView.getAdapter().getItemCount());
        File file = new File((String) main.recentFiles.get(0));
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            assertEquals(1, renderer.getPageCount());
            PdfRenderer.Page page = renderer.openPage(0);
            assertEquals(598, page.getWidth());
            assertEquals(842, page.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(598, 842, Bitmap.Config.ARGB_8888);
            // The bitmap is erased to white first, so anything the page leaves unpainted reads as
            // white. The band checks rely on this.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            return bitmap;
        }
    }

    /**
     * Each channel must lie within 39 of the expected value, which tolerates blending at scaled
     * edges and in rendering.
     */
    static boolean near(int colour, int expected) {
        return Math.abs(Color.red(colour) - Color.red(expected)) < 40 && Math.abs(Color.green(colour) - Color.green(expected)) < 40
                && Math.abs(Color.blue(colour) - Color.blue(expected)) < 40;
    }

    static void done(MainActivity main) throws Exception {
        click(main, R.id.lockButton);
        // Both must hold: a row in the list and the crop view closed. Either one alone can be true
        // before the PDF is listed.
        Host.waitFor(() -> main.recyclerView.getAdapter().getItemCount() > 0 && !main.cropLayout.isShown());
    }

    // A picked file that is no image is refused. Fixed ratio (a centred square), then a quarter turn: the square of
    // the turned picture holds red over blue, and is fitted to the page's width between white bands; a PDF can be
    // added after it.
    @Test
    public void aGalleryImageIsCroppedTurnedAndListedAsAPage() throws Exception {
        Host.setUp();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "wide.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        Uri picture = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(picture)) {
            drawPicture(out);
        }
        MainActivity main = mergeScreen();
        click(main, R.id.shareButton);
        click(main, R.id.galleryOption);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A PDF uri is handed back as if it were the picked image, so the refusal path runs
        // without the crop view opening.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(MergeTest.pdf("document", 1, null)));
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertFalse(main.cropLayout.isShown());
        click(main, R.id.galleryOption);
        pick = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(main.cropLayout.isShown());

        click(main, R.id.rotateButton);
        click(main, R.id.cancelButton);
        // Lets the work posted by the two clicks run before Done is pressed.
        Host.idle(300);
        done(main);
        Bitmap page = listedPage(main);
        // The square fitted to 598 wide is 598 tall, so (842 - 598) / 2 = 122 px white bands sit
        // above and below. Rows 60 and 780 fall in the bands.
        assertTrue(near(page.getPixel(299, 60), Color.WHITE));
        // The square spans rows 122 to 720, so red fills 122 to 421 and blue fills 421 to 720.
        assertTrue(near(page.getPixel(150, 250), Color.RED));
        assertTrue(near(page.getPixel(450, 250), Color.RED));
        assertTrue(near(page.getPixel(150, 600), Color.BLUE));
        assertTrue(near(page.getPixel(450, 600), Color.BLUE));
        assertTrue(near(page.getPixel(299, 780), Color.WHITE));
        MergeTest.addPdf(main, MergeTest.pdf("second", 1, null));
        assertEquals(2, main.recyclerView.getAdapter().getItemCount());
    }

    // The camera writes its photo where the screen asked; the whole photo, unturned, fills the page's width.
    @Test
    public void aCameraPhotoIsListedAsAPage() throws Exception {
        Host.setUp();
        // Registers an activity for the capture action, so the camera intent resolves to something
        // the screen can start.
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
        MainActivity main = mergeScreen();
        click(main, R.id.shareButton);
        click(main, R.id.cameraOption);
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the photo to the uri the screen put in EXTRA_OUTPUT, as a camera app would.
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            drawPicture(out);
        }
        // The result carries no data, so the photo can only be found at the output uri.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        done(main);
        Bitmap page = listedPage(main);
        // 200 x 100 fitted to 598 wide is 598 x 299, centred on row 421. Row 100 lies in the white
        // band above it.
        assertTrue(near(page.getPixel(150, 421), Color.RED));
        assertTrue(near(page.getPixel(450, 421), Color.BLUE));
        assertTrue(near(page.getPixel(299, 100), Color.WHITE));
    }
}
