package com.dalladex.pdfmerger;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J12: tools list "Signature" -> pick a PDF -> DigitalSignature -> draw on the pad -> stamp it on a page -> save -> ShareScreen.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignPdfTest {

    // A PDF in Downloads whose 300x400-point pages each have a blue band across their top quarter; locked when a
    // password is given.
    static Uri bandedPdf(String name, int pages, String password) throws Exception {
        // These test PDFs go to Downloads, apart from the app's own Documents/PdfMerger files.
        Uri uri = Host.pdfFile(Environment.DIRECTORY_DOWNLOADS, name);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            Document document = new Document(new Rectangle(300, 400));
            PdfWriter writer = PdfWriter.getInstance(document, out);
            if (password != null) {
                // The user password locks opening. Only printing is allowed, with AES-128.
                writer.setEncryption(password.getBytes(), "owner".getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            }
            document.open();
            for (int i = 0; i < pages; i++) {
                // iText ignores newPage on a page that is still empty, so the loop yields exactly
                // the given number of pages.
                document.newPage();
                writer.getDirectContent().setRGBColorFill(0, 0, 255);
                // PDF coordinates start at the bottom left, so y 300 to 400 is the top 100 of 400
                // points: a quarter.
                writer.getDirectContent().rectangle(0, 300, 300, 100);
                writer.getDirectContent().fill();
            }
            document.close();
        }
        return uri;
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // recycle returns the event to the pool, so the view must not keep it after dispatch.
        event.recycle();
    }

    // How many pixels are mostly red (or, when red is false, mostly blue).
    static int pixelsOf(Bitmap image, boolean red) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int count = 0;
        for (int pixel : pixels) {
            int main = red ? Color.red(pixel) : Color.blue(pixel);
            // A pixel counts when its main channel beats the larger of the other two by more than
            // 80. Pure red (255, 0, 0) counts; white gives 0 and does not.
            count += main - Math.max(Color.green(pixel), red ? Color.blue(pixel) : Color.red(pixel)) > 80 ? 1 : 0;
        }
        return count;
    }

    // The tools list's "Signature" tile, the document picker's answer, and the signature screen with the pages rendered.
    static DigitalSignature open(Uri pdf) throws Exception {
        CategoryOptionsActivity tools = Robolectric.buildActivity(CategoryOptionsActivity.class).setup().get();
        tools.findViewById(R.id.signatureButton).performClick();
        Intent picker = shadowOf(tools).getNextStartedActivity();
        // The picker's answer is the PDF's URI, as a real pick would return it.
        shadowOf(tools).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(pdf));
        Intent next = shadowOf(tools).getNextStartedActivity();
        assertEquals(DigitalSignature.class.getName(), next.getComponent().getClassName());
        DigitalSignature sign = Robolectric.buildActivity(DigitalSignature.class, next).setup().get();
        // The pages render after setup returns; pageAdapter is set only then.
        Host.waitFor(() -> sign.pageAdapter != null);
        return sign;
    }

    // "Signature from the gallery" with a 600x300 picture, white with a red block in its middle.
    static void pickPicture(DigitalSignature sign) throws Exception {
        Bitmap picture = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The 200x100 block covers x 200 to 400 and y 100 to 200, centred on (300, 150).
        new Canvas(picture).drawRect(200, 100, 400, 200, red);
        File picked = new File(sign.getCacheDir(), "sign.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // undo_label opens the gallery pick.
        sign.findViewById(R.id.undo_label).performClick();
        Intent gallery = shadowOf(sign).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(sign).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    static Bitmap stamp(DigitalSignature sign) {
        // The preview holds a BitmapDrawable, so its bitmap is the stamp as it stands.
        return ((BitmapDrawable) sign.previewImage.getDrawable()).getBitmap();
    }

    @Test
    public void drawnSignatureIsStampedOnThePageShownInTheSavedPdf() throws Exception {
        Host.setUp();
        DigitalSignature sign = open(bandedPdf("contract.pdf", 2, null));
        assertEquals(2, sign.pageAdapter.getCount());
        // An upward swipe shows the second page.
        touch(sign.pagePager, MotionEvent.ACTION_DOWN, 360, 900);
        for (int y = 850; y >= 100; y -= 50) {
            Host.idle(10);
            touch(sign.pagePager, MotionEvent.ACTION_MOVE, 360, y);
        }
        touch(sign.pagePager, MotionEvent.ACTION_UP, 360, 100);
        // The settle animation finishes before the page is read.
        Host.idle(1000);
        assertEquals(1, sign.pagePager.getCurrentItem());
        // "+", "Draw a signature", the red pen, then three red zigzags across the pad, and "Use it".
        sign.findViewById(R.id.back_button).performClick();
        sign.findViewById(R.id.title_label).performClick();
        sign.findViewById(R.id.color3).performClick();
        Host.idle(100);
        View pad = sign.thumbnailAdapter;
        for (int line = 0; line < 3; line++) {
            // Strokes start at y 100, 220 and 340. Each runs from x 60 to 660 in 30 steps of 20
            // px, alternating 0 and 80 px down.
            touch(pad, MotionEvent.ACTION_DOWN, 60, 100 + line * 120);
            for (int i = 1; i <= 30; i++) {
                touch(pad, MotionEvent.ACTION_MOVE, 60 + i * 20, 100 + line * 120 + (i % 2) * 80);
            }
            touch(pad, MotionEvent.ACTION_UP, 660, 100 + line * 120);
        }
        // the pad holds the events of the last stroke only: down, 30 moves, up
        assertEquals(32, sign.thumbnailAdapter.events.size());
        sign.findViewById(R.id.preview_label).performClick();
        Host.idle(200);
        // "Use it" puts it on the page shown, "Stamp on page", then "Save PDF" with a name.
        sign.findViewById(R.id.camera_button).performClick();
        Host.idle(600);
        sign.findViewById(R.id.status_label).performClick();
        sign.findViewById(R.id.rotate_label).performClick();
        sign.fileNameInput.setText("signed");
        sign.findViewById(R.id.next_page_button).performClick();
        Intent[] share = new Intent[1];
        // A lambda may only capture effectively final locals, hence the one-element array.
        Host.waitFor(() -> (share[0] = shadowOf(sign).getNextStartedActivity()) != null);
        assertEquals(ShareScreen.class.getName(), share[0].getComponent().getClassName());
        assertEquals("signed.pdf", share[0].getStringExtra("name"));

        // PdfRenderer needs a file descriptor, so the bytes behind the content URI are first
        // copied to a real file.
        File saved = File.createTempFile("signed", ".pdf");
        try (InputStream in = sign.getContentResolver().openInputStream(Uri.parse(share[0].getStringExtra("sendingfileUri")))) {
            Files.copy(in, saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(saved, ParcelFileDescriptor.MODE_READ_ONLY));
        assertEquals(2, renderer.getPageCount());
        int[] red = new int[2];
        int[] blue = new int[2];
        for (int i = 0; i < 2; i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            // The bitmap is the page's size in points, 300x400 = 120000 px. The band is 30000 of
            // them, and the check allows down to a fifth (24000).
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            red[i] = pixelsOf(bitmap, true);
            blue[i] = pixelsOf(bitmap, false);
            // Both pages keep their band, a quarter of the page.
            assertTrue(blue[i] > bitmap.getWidth() * bitmap.getHeight() / 5);
        }
        renderer.close();
        // The red strokes are on the second page only, over the band: the pad's white around them is left out.
        assertEquals(0, red[0]);
        assertTrue(red[1] > 500);
        // Strokes over the band may hide some blue, but no more than twice the red count. An
        // opaque white pad around them would hide far more.
        assertTrue(blue[1] > blue[0] - 2 * red[1]);
    }

    @Test
    public void lockedPdfIsRefusedBeforeTheSignatureScreen() throws Exception {
        Host.setUp();
        Uri pdf = bandedPdf("locked.pdf", 1, "secret");
        CategoryOptionsActivity tools = Robolectric.buildActivity(CategoryOptionsActivity.class).setup().get();
        tools.findViewById(R.id.signatureButton).performClick();
        // The picker's answer is fed back directly.
        shadowOf(tools).receiveResult(shadowOf(tools).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(pdf));
        assertEquals("Pdf file is encrpted,Please unlock file", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any screen starts.
        assertNull(shadowOf(tools).getNextStartedActivity());
    }

    // A picture from the gallery or the camera becomes the stamp, fitted into the page area (720 x 1280 - 120dp);
    // a picked file that is no picture is refused.
    @Test
    public void picturesFromGalleryAndCameraAreFittedIntoTheStampPreview() throws Exception {
        Host.setUp();
        DigitalSignature sign = open(bandedPdf("form.pdf", 1, null));
        pickPicture(sign);
        assertEquals(View.VISIBLE, sign.stampPanel.getVisibility());
        // The page area is 720 x (1280 - 240) px, as 120dp is 240 px here. The 600x300 picture
        // fits to the full width 720, so it is 360 high.
        assertEquals(720, stamp(sign).getWidth());
        assertEquals(360, stamp(sign).getHeight());

        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        // A camera activity with an ACTION_IMAGE_CAPTURE filter makes the capture intent resolve.
        // Implicit startActivity intents only match filters that list CATEGORY_DEFAULT.
        shadowOf(sign.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(sign.getPackageManager()).addIntentFilterForActivity(camera, capture);
        sign.findViewById(R.id.delete_label).performClick();
        Intent photo = shadowOf(sign).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
        Uri output = photo.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written where EXTRA_OUTPUT asked. With EXTRA_OUTPUT set the camera returns
        // no data, hence the null result.
        try (OutputStream out = sign.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(300, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(sign).receiveResult(photo, Activity.RESULT_OK, null);
        // The 300x2000 photo fits to the height 1040, so it is 300 * 1040 / 2000 = 156 wide.
        assertEquals(156, stamp(sign).getWidth());
        assertEquals(1040, stamp(sign).getHeight());

        // The panel is hidden so that the refused pick can be seen to leave it hidden.
        sign.stampPanel.setVisibility(View.INVISIBLE);
        sign.findViewById(R.id.undo_label).performClick();
        shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("notes", ".txt"))));
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, sign.stampPanel.getVisibility());
    }

    // Android 7 to 9 take the camera through openCamera1: the photo's place goes out through the app's FileProvider
    // and the taken photo is read back from it.
    @Test
    public void aCameraPhotoOnOlderAndroidIsReadBackFromTheFileProvider() throws Exception {
        Host.setUp();
        DigitalSignature sign = open(bandedPdf("form.pdf", 1, null));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        sign.openCamera1(sign.findViewById(R.id.delete_label));
        Intent photo = shadowOf(sign).getNextStartedActivity();
        Uri output = photo.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = sign.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(300, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(sign).receiveResult(photo, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, sign.stampPanel.getVisibility());
        // The same 300x2000 photo again fits to 1040 high.
        assertEquals(1040, stamp(sign).getHeight());
    }

    // "Erase" then "Auto": a tap on the picture's white clears every pixel near that colour, and "Done" makes it the stamp.
    @Test
    public void autoEraseClearsTheTappedColourFromAPictureSignature() throws Exception {
        Host.setUp();
        DigitalSignature sign = open(bandedPdf("form.pdf", 1, null));
        pickPicture(sign);
        sign.findViewById(R.id.merge_button).performClick();
        Host.idle(500);
        sign.findViewById(R.id.align_left_button).performClick();
        View eraser = sign.colorPickerView;
        // The eraser maps touches through the bounds of its last frame: draw one, as the screen does.
        Host.screenshot(sign, "sign-erase");
        // The tap falls on the picture's white, away from the red block.
        touch(eraser, MotionEvent.ACTION_DOWN, 50, 70);
        touch(eraser, MotionEvent.ACTION_UP, 50, 70);
        Host.idle(100);
        sign.findViewById(R.id.delete_button).performClick();
        Host.idle(500);
        // Done closes the eraser's panel.
        assertEquals(View.INVISIBLE, sign.textPanel.getVisibility());
        // In the 720x360 stamp the corner, white before, is now fully transparent.
        assertEquals(0, Color.alpha(stamp(sign).getPixel(20, 20)));
        // The block was scaled 1.2x to span 240..480 x 120..240. Its centre (360, 180) stays
        // opaque red.
        assertEquals(Color.RED, stamp(sign).getPixel(360, 180));
    }

    // "Crop" shows the picture in the cropper; "Rotate" turns it a quarter, and the crop (the whole picture) becomes the stamp.
    @Test
    public void cropTurnsAndCropsThePictureSignature() throws Exception {
        Host.setUp();
        DigitalSignature sign = open(bandedPdf("form.pdf", 1, null));
        pickPicture(sign);
        // rotate_left_button opens the cropper; cancel_button turns it, and confirm_button applies
        // the crop.
        sign.findViewById(R.id.rotate_left_button).performClick();
        assertEquals(View.VISIBLE, sign.cropOverlay.getVisibility());
        sign.findViewById(R.id.cancel_button).performClick();
        Host.idle(200);
        sign.findViewById(R.id.confirm_button).performClick();
        Host.idle(300);
        assertEquals(View.INVISIBLE, sign.cropOverlay.getVisibility());
        // The quarter turn makes the 720x360 stamp 360x720.
        assertEquals(360, stamp(sign).getWidth());
        assertEquals(720, stamp(sign).getHeight());
        assertEquals(Color.WHITE, stamp(sign).getPixel(180, 100));
        // The block is centred, so whichever way the picture turned, (180, 360) is red and (180,
        // 100) is outside it.
        assertEquals(Color.RED, stamp(sign).getPixel(180, 360));
    }

    // Back closes the open panel first; with none open it asks before leaving, "Stay" stays and "Leave" leaves.
    @Test
    public void backClosesPanelsThenAsksBeforeLeaving() throws Exception {
        Host.setUp();
        DigitalSignature sign = open(bandedPdf("form.pdf", 1, null));
        sign.onBackPressed();
        // The first back closes overlayPanel instead of asking to leave.
        assertEquals(View.GONE, sign.overlayPanel.getVisibility());
        sign.findViewById(R.id.back_button).performClick();
        sign.findViewById(R.id.title_label).performClick();
        // With the drawing pad open, back closes pagesPanel first.
        sign.onBackPressed();
        assertEquals(View.INVISIBLE, sign.pagesPanel.getVisibility());
        sign.onBackPressed();
        // With no panel left open, back shows contentPanel as the leave prompt.
        assertEquals(View.VISIBLE, sign.contentPanel.getVisibility());
        // export_button is Stay: the prompt hides and nothing finishes.
        sign.findViewById(R.id.export_button).performClick();
        assertEquals(View.INVISIBLE, sign.contentPanel.getVisibility());
        assertFalse(sign.isFinishing());
        sign.onBackPressed();
        // add_page_button is Leave.
        sign.findViewById(R.id.add_page_button).performClick();
        assertTrue(sign.isFinishing());
    }
}
