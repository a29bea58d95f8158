package com.dalladex.pdfmerger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J15: ImagesToPdf's image popup "Edit" -> CropActivity -> crop -> "Done" -> the cropped image replaces the picked one.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CropTest {

    // Opens the crop screen on the first picked image from its popup menu.
    static CropActivity edit(ImagesToPdf images) throws Exception {
        RecyclerView grid = images.findViewById(R.id.grid_images);
        // The button with id remove_image opens the popup that holds "Edit".
        grid.getChildAt(0).findViewById(R.id.remove_image).performClick();
        ImagesToPdfTest.choose("Edit");
        // A one-slot array, because the lambda may only capture effectively final locals; the
        // started intent is kept in it.
        Intent[] started = new Intent[1];
        Host.waitFor(() -> (started[0] = shadowOf(images).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(CropActivity.class, started[0]).setup().get();
    }

    // "Done" hands the edit back to ImagesToPdf as the result of the request that started the crop screen.
    static void done(ImagesToPdf images, CropActivity crop) throws Exception {
        crop.findViewById(R.id.ok_btn).performClick();
        Host.waitFor(crop::isFinishing);
        // Robolectric does not route results between activities, so the crop's result is handed
        // back under the intent that started it.
        shadowOf(images).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    // The crop menu's mode, then Save and "Done".
    static void cropWith(ImagesToPdf images, int mode) throws Exception {
        CropActivity crop = edit(images);
        crop.findViewById(R.id.crop_menu).performClick();
        crop.findViewById(mode).performClick();
        crop.findViewById(R.id.Savebtn).performClick();
        // Gives the save time to finish before Done.
        Host.idle(1600);
        done(images, crop);
    }

    // "Rotate" turns the picture before it is cropped, so the wide picture comes back tall; "Fit" makes it square.
    @Test
    public void rotateTurnsThePictureAndFitCropsItSquare() throws Exception {
        Host.setUp();
        ImagesToPdfTest.picture("wide.png", 200, 100, Color.RED);
        ImagesToPdf images = ImagesToPdfTest.pickImages(1);
        cropWith(images, R.id.rotatebtn);
        Rectangle page = ImagesToPdfTest.createPdf(images, R.id.summaryButton).getPageSize(1);
        // The 200 x 100 picture turned is 100 x 200, so width over height is 0.5.
        assertEquals(0.5, page.getWidth() / page.getHeight(), 0.01);

        cropWith(images, R.id.fitbtn);
        page = ImagesToPdfTest.createPdf(images, R.id.summaryButton).getPageSize(1);
        // Allows 1 pt of rounding between the sides.
        assertEquals(page.getWidth(), page.getHeight(), 1);
    }

    // "Grayscale" takes the colour out of the image saved to the gallery and handed back; "Done" without an edit hands nothing back.
    @Test
    public void grayscaleReachesThePdfAndTheGallery() throws Exception {
        Host.setUp();
        ImagesToPdfTest.picture("wide.png", 200, 100, Color.RED);
        ImagesToPdf images = ImagesToPdfTest.pickImages(1);
        CropActivity unchanged = edit(images);
        unchanged.findViewById(R.id.ok_btn).performClick();
        assertTrue(unchanged.isFinishing());
        // Done with no edit finishes with RESULT_CANCELED, so nothing replaces the picked image.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());

        CropActivity crop = edit(images);
        crop.findViewById(R.id.rotate_menu).performClick();
        crop.findViewById(R.id.effect_grayscale).performClick();
        crop.findViewById(R.id.download_button).performClick();
        // Gives the gallery save time to write the file and close the editor.
        Host.idle(2100);
        File[] gallery = new File(Environment.getExternalStorageDirectory(), "Pictures/PdfPro").listFiles();
        assertEquals(1, gallery.length);
        Bitmap saved = BitmapFactory.decodeFile(gallery[0].getPath());
        // Grayscale keeps the unturned size: 200 / 100 = 2.0.
        assertEquals(2.0, saved.getWidth() / (double) saved.getHeight(), 0.01);
        assertGray(ImagesToPdfTest.centre(saved));
        // Saving to the gallery also closes the editor and hands the image back.
        assertTrue(crop.isFinishing());
        shadowOf(images).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        PdfReader pdf = ImagesToPdfTest.createPdf(images, R.id.summaryButton);
        assertGray(ImagesToPdfTest.centre(ImagesToPdfTest.imagesOn(pdf, 1).get(0)));
    }

    static void assertGray(int colour) {
        // Equal channels are not enough on their own: black would pass too. The red > 0 check
        // rules out an image that came out black.
        assertEquals(Color.red(colour), Color.green(colour));
        assertEquals(Color.red(colour), Color.blue(colour));
        assertTrue(Color.red(colour) > 0);
    }

    // PDF to images' "Edit page" opens the same editor; the edited page replaces the rendered one.
    @Test
    public void editedPdfPageReplacesTheRenderedOne() throws Exception {
        Host.setUp();
        PdfToImageActivity pages = PdfToImagesTest.open(PdfToImagesTest.pdf("one.pdf", Color.RED));
        RecyclerView list = pages.findViewById(R.id.imagelist);
        list.getChildAt(0).findViewById(R.id.page_menu_button).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_item_save, 0);
        Intent[] started = new Intent[1];
        Host.waitFor(() -> (started[0] = shadowOf(pages).getNextStartedActivity()) != null);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, started[0]).setup().get();
        crop.findViewById(R.id.rotate_menu).performClick();
        crop.findViewById(R.id.effect_grayscale).performClick();
        crop.findViewById(R.id.ok_btn).performClick();
        Host.waitFor(crop::isFinishing);
        // started[0] is the intent the crop screen was built from, so the result goes back under
        // that request.
        shadowOf(pages).receiveResult(started[0], shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        list.getChildAt(0).findViewById(R.id.page_check).performClick();
        pages.findViewById(R.id.btnSave).performClick();
        // Waits for exactly one saved PNG, the page that was checked.
        Host.waitFor(() -> PdfToImagesTest.savedPngs().length == 1);
        assertGray(ImagesToPdfTest.centre(BitmapFactory.decodeFile(PdfToImagesTest.savedPngs()[0].getPath())));
    }
}
