/*
 * Drives the images-to-PDF path under Robolectric, from seeded gallery pictures through the picker
 * and ImagesToPdf to the PDF that gets written. picture seeds the MediaStore with single-colour
 * PNGs. pickImages walks from the home tile through the picker into ImagesToPdf. createPdf goes
 * through the save dialog and reads the written file back with iText, and imagesOn and centre turn
 * each page's images into colours to compare. Each test calls Host.setUp before inserting any
 * picture, because the media provider and storage folder that picture writes into are set up
 * there.
 */
package com.dalladex.pdfmerger;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J9: home tile "Images to PDF" -> the picker -> ImagesToPdf -> "Create PDF" -> a PDF with the images -> ShareScreen.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImagesToPdfTest {

    // A picture as a camera app leaves it: a MediaStore row under Pictures with its PNG behind it.
    static Uri picture(String name, int width, int height, int colour) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // The row is inserted first because its uri is the only handle through which the PNG bytes
        // can then be written.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One flat colour means every pixel, the centre included, reads back as colour, which is
        // all the tests compare.
        bitmap.eraseColor(colour);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the stored pixels hold exactly the colour given.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    // Taps the entry of the popup menu on screen (the last window holding a list) whose title is the one given.
    static void choose(String title) {
        // Every window's root view, oldest first. Walking them from the end searches the most
        // recently added window, the popup, before the activity beneath it.
        List<android.view.View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int w = windows.size() - 1; w >= 0; w--) {
            android.widget.ListView list = find(windows.get(w), android.widget.ListView.class);
            // The null check in the condition skips windows with no ListView and moves on to the
            // next older one.
            for (int i = 0; list != null && i < list.getCount(); i++) {
                if (list.getAdapter().getItem(i).toString().equals(title)) {
                    // The row's view is taken as child i, so the entry must be laid out at its own
                    // position.
                    list.performItemClick(list.getChildAt(i), i, i);
                    return;
                }
            }
        }
        // Reached only when no window's list holds an entry with that exact title.
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Depth-first search that returns the view itself when it matches, otherwise the first match
     * among its children in order, or null when nothing matches.
     */
    static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test in the loop condition stops the descent at leaf views.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The images the user picks in the picker reach ImagesToPdf, whose grid then shows them.
    static ImagesToPdf pickImages(int count) throws Exception {
        StartActivity home = Host.home();
        // Tapping this tile is expected to start MultiImageSelForHigherVersion, which the next
        // line asserts.
        home.findViewById(R.id.mergeOption).performClick();
        // Robolectric only records the intent, so each screen is built here from the intent the
        // previous one started.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MultiImageSelForHigherVersion.class.getName(), next.getComponent().getClassName());
        MultiImageSelForHigherVersion picker = Robolectric.buildActivity(MultiImageSelForHigherVersion.class, next).setup().get();
        GridView grid = picker.findViewById(R.id.gallery_grid);
        // The grid fills off the UI thread, so this waits until the adapter exists and at least
        // count cells are laid out, because getChildAt needs real children.
        Host.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() >= count);
        for (int i = 0; i < count; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        // Done hands the selection on to ImagesToPdf in the intent it starts.
        picker.findViewById(R.id.done_next_button).performClick();
        next = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImagesToPdf.class.getName(), next.getComponent().getClassName());
        ImagesToPdf images = Robolectric.buildActivity(ImagesToPdf.class, next).setup().get();
        RecyclerView list = images.findViewById(R.id.grid_images);
        // Waits for ImagesToPdf's list to hold exactly count items, not at least, so a lost or
        // doubled image fails here.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return images;
    }

    // Saves with the chosen page layout and name, and follows the share screen to the PDF written (null: none).
    static PdfReader createPdf(Activity images, int layoutOption, String name) throws Exception {
        // btn_merge brings up the layout choices; the 100 ms idle lets them show before one is
        // tapped.
        images.findViewById(R.id.btn_merge).performClick();
        Host.idle(100);
        images.findViewById(layoutOption).performClick();
        // With a null name the field keeps whatever it already holds.
        if (name != null) {
            ((EditText) images.findViewById(R.id.input_fileName)).setText(name);
        }
        // Clearing toasts keeps a refusal from an earlier call from being taken as this call's
        // outcome.
        ShadowToast.reset();
        // The tap goes through the window, as a finger's would, to reach the save control drawn
        // over the screen.
        MergeTest.click(images, R.id.btn_delete);
        Intent[] share = new Intent[1];
        // A one-slot array lets the lambda store the intent. The wait ends on whichever comes
        // first, a started screen or a toast, or after 300 rounds.
        Host.waitFor(() -> (share[0] = shadowOf(images).getNextStartedActivity()) != null || ShadowToast.getLatestToast() != null);
        // A toast with no started screen means the PDF was refused, for example for a missing
        // name.
        if (share[0] == null) {
            return null;
        }
        assertEquals(ShareScreen.class.getName(), share[0].getComponent().getClassName());
        // The share screen gets the file's uri as a string extra, and the file is read back
        // through the content resolver.
        Uri uri = Uri.parse(share[0].getStringExtra("sendingfileUri"));
        try (InputStream in = images.getContentResolver().openInputStream(uri)) {
            return new PdfReader(in);
        }
    }

    static PdfReader createPdf(Activity images, int layoutOption) throws Exception {
        return createPdf(images, layoutOption, null);
    }

    // The images drawn on a page, top first, as decoded bitmaps.
    static List<Bitmap> imagesOn(PdfReader reader, int page) throws Exception {
        // processContent calls renderImage once for each image drawn on the page, in the order the
        // page's content draws them.
        List<Bitmap> images = new ArrayList<>();
        new PdfReaderContentParser(reader).processContent(page, new RenderListener() {
            public void renderImage(ImageRenderInfo info) {
                try {
                    byte[] bytes = info.getImage().getImageAsBytes();
                    images.add(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                } catch (Exception e) {
                    // A decoding failure is rethrown as an AssertionError so that it fails the
                    // test instead of being swallowed by the parser.
                    throw new AssertionError(e);
                }
            }

            // Text on the page is of no interest, so the three text callbacks do nothing.
            public void beginTextBlock() {
            }

            public void renderText(TextRenderInfo info) {
            }

            public void endTextBlock() {
            }
        });
        return images;
    }

    static int centre(Bitmap bitmap) {
        // For a 200x100 bitmap this reads pixel (100, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void pickedImagesBecomeOnePageEachInTheirOrder() throws Exception {
        // The summaryButton layout sizes each page to its image: 200x100 gives a width-to-height
        // ratio of 2.0, and 120x160 gives 0.75. Red on page 1 and blue on page 2 show that the
        // picking order is kept.
        Host.setUp();
        picture("red.png", 200, 100, Color.RED);
        picture("blue.png", 120, 160, Color.BLUE);
        PdfReader pdf = createPdf(pickImages(2), R.id.summaryButton);
        assertEquals(2, pdf.getNumberOfPages());
        Rectangle first = pdf.getPageSize(1);
        Rectangle second = pdf.getPageSize(2);
        assertEquals(2.0, first.getWidth() / first.getHeight(), 0.01);
        assertEquals(0.75, second.getWidth() / second.getHeight(), 0.01);
        assertEquals(Color.RED, centre(imagesOn(pdf, 1).get(0)));
        assertEquals(Color.BLUE, centre(imagesOn(pdf, 2).get(0)));
    }

    // "2 images per page" puts a pair on each page, the first above, and an odd image alone on the last page; a
    // second PDF from the same screen is made the same way.
    @Test
    public void twoImagesPerPageLeavesTheOddOneAlone() throws Exception {
        // Three images two to a page make two pages: red above blue on page 1, then green alone on
        // page 2.
        Host.setUp();
        picture("red.png", 200, 100, Color.RED);
        picture("blue.png", 120, 160, Color.BLUE);
        picture("green.png", 100, 100, Color.GREEN);
        ImagesToPdf images = pickImages(3);
        // The first PDF's page count is checked and the second is inspected, so a second save from
        // the same screen must give the same result.
        assertEquals(2, createPdf(images, R.id.profileBtn).getNumberOfPages());
        PdfReader pdf = createPdf(images, R.id.profileBtn);
        assertEquals(2, pdf.getNumberOfPages());
        List<Bitmap> pair = imagesOn(pdf, 1);
        assertEquals(2, pair.size());
        assertEquals(Color.RED, centre(pair.get(0)));
        assertEquals(Color.BLUE, centre(pair.get(1)));
        assertEquals(Color.GREEN, centre(imagesOn(pdf, 2).get(0)));
    }

    // Portrait and landscape pages have fixed sizes, with the image fitted inside; "with margin" adds 50 to the image.
    @Test
    public void pageLayoutsSetThePageSize() throws Exception {
        Host.setUp();
        picture("red.png", 200, 100, Color.RED);
        ImagesToPdf images = pickImages(1);
        // Portrait and landscape pages come out at 648x892 and 842x598 whatever the image size.
        // The fitted page follows the 200x100 image, and the margin page is 50 larger in each
        // dimension.
        Rectangle portrait = createPdf(images, R.id.resumeButton).getPageSize(1);
        assertEquals("648x892", (int) portrait.getWidth() + "x" + (int) portrait.getHeight());
        Rectangle landscape = createPdf(images, R.id.bookBtn).getPageSize(1);
        assertEquals("842x598", (int) landscape.getWidth() + "x" + (int) landscape.getHeight());
        Rectangle fitted = createPdf(images, R.id.summaryButton).getPageSize(1);
        Rectangle margin = createPdf(images, R.id.questionBtn).getPageSize(1);
        assertEquals(fitted.getWidth() + 50, margin.getWidth(), 0);
        assertEquals(fitted.getHeight() + 50, margin.getHeight(), 0);
    }

    // No PDF without a name or with one over 35 characters; a shorter name then makes it.
    @Test
    public void fileNameMustBeGivenAndShort() throws Exception {
        Host.setUp();
        picture("red.png", 200, 100, Color.RED);
        ImagesToPdf images = pickImages(1);
        // An empty name is refused with the first toast.
        assertNull(createPdf(images, R.id.summaryButton, ""));
        assertEquals("Please enter the file name", ShadowToast.getTextOfLatestToast());
        // This name has 37 characters (three runs of 10, then 7) and is refused. The one below has
        // 35 and is accepted.
        assertNull(createPdf(images, R.id.summaryButton, "a123456789b123456789c123456789d123456"));
        assertEquals("Please rename the file name", ShadowToast.getTextOfLatestToast());
        assertEquals(1, createPdf(images, R.id.summaryButton, "a123456789b123456789c123456789d1234").getNumberOfPages());
    }

    // "Add" opens the picker for more images (here from the system gallery, after a first pick left with Back); they
    // join the end, a deleted one leaves, and "Remove All" empties the screen.
    @Test
    public void imagesAddedLaterJoinAndDeletedOnesLeave() throws Exception {
        Host.setUp();
        picture("red.png", 200, 100, Color.RED);
        ImagesToPdf images = pickImages(1);
        Uri blue = picture("blue.png", 120, 160, Color.BLUE);
        // Results are passed back to images by hand through receiveResult, because built
        // activities do not deliver them to each other. The first round leaves the picker with
        // Back to show that such a return adds nothing.
        images.findViewById(R.id.moreomoreFlFloatingbuttons).performClick();
        Intent more = shadowOf(images).getNextStartedActivity();
        MultiImageSelForHigherVersion picker = Robolectric.buildActivity(MultiImageSelForHigherVersion.class, more).setup().get();
        picker.onBackPressed();
        shadowOf(images).receiveResult(more, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        images.findViewById(R.id.moreomoreFlFloatingbuttons).performClick();
        more = shadowOf(images).getNextStartedActivity();
        picker = Robolectric.buildActivity(MultiImageSelForHigherVersion.class, more).setup().get();
        // The picker's back-arrow button starts an ACTION_PICK gallery request, answered here with
        // the blue picture's uri.
        picker.findViewById(R.id.gallery_back_button).performClick();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(blue));
        picker.findViewById(R.id.done_next_button).performClick();
        // Done must finish the picker so that its result code and intent are set before they are
        // forwarded.
        assertTrue(picker.isFinishing());
        shadowOf(images).receiveResult(more, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView grid = images.findViewById(R.id.grid_images);
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // A frame of idle lays out the new row, so getChildAt(1) is the blue image.
        Host.idle(100);
        grid.getChildAt(1).findViewById(R.id.remove_image).performClick();
        choose("Delete");
        // The counter falls to 1 and the next PDF holds only red, which shows that the second
        // image was the one deleted.
        assertEquals("1", ((android.widget.TextView) images.findViewById(R.id.fileCount_txt)).getText().toString());
        PdfReader pdf = createPdf(images, R.id.summaryButton);
        assertEquals(1, pdf.getNumberOfPages());
        assertEquals(Color.RED, centre(imagesOn(pdf, 1).get(0)));
        images.findViewById(R.id.addomoreFlFloatingbuttons).performClick();
        choose("Remove All");
        assertEquals("0", ((android.widget.TextView) images.findViewById(R.id.fileCount_txt)).getText().toString());
        // Once the screen is emptied, btn_merge is hidden, so no PDF can be started.
        assertEquals(android.view.View.INVISIBLE, images.findViewById(R.id.btn_merge).getVisibility());
    }
}
