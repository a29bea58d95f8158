/*
 * Tests for turning a PDF into PNG pictures. pdf() writes a test PDF of coloured pages into
 * Downloads with iText. open() clicks the home tile, feeds the picker's result back and builds
 * PdfToImageActivity from the intent home starts, waiting until the loading layout hides. The
 * tests select pages, save or share them, and check the PNGs in Pictures/PdfMerger by decoding
 * each one and comparing its size and middle colour.
 */
package com.dalladex.pdfmerger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J11: home tile "PDF to images" -> document picker -> PdfToImageActivity renders the pages -> pick some -> PNGs.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PdfToImagesTest {

    // A PDF in Downloads whose page i (from 0) is 200x300 points filled with colours[i].
    static Uri pdf(String name, int... colours) throws Exception {
        // Host.pdfFile gives the content uri, and the document is written through the content
        // resolver.
        Uri uri = Host.pdfFile(Environment.DIRECTORY_DOWNLOADS, name);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            // Every page is 200x300 points. iText skips newPage on a page with nothing drawn, so
            // three colours give exactly three pages.
            Document document = new Document(new Rectangle(200, 300));
            PdfWriter writer = PdfWriter.getInstance(document, out);
            document.open();
            for (int colour : colours) {
                document.newPage();
                PdfContentByte canvas = writer.getDirectContent();
                // Color.red/green/blue pull the 0–255 channels out of the packed int for iText's
                // RGB fill.
                canvas.setRGBColorFill(Color.red(colour), Color.green(colour), Color.blue(colour));
                canvas.rectangle(0, 0, 200, 300);
                canvas.fill();
            }
            document.close();
        }
        return uri;
    }

    // The home tile opens the document picker; the picked PDF's pages are shown once rendered.
    static PdfToImageActivity open(Uri pdf) throws Exception {
        StartActivity home = Host.home();
        home.findViewById(R.id.extractOption).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Answers the picker as if the user had chosen this PDF; home then starts the page screen.
        shadowOf(home).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(pdf));
        Intent next = shadowOf(home).getNextStartedActivity();
        PdfToImageActivity pages = Robolectric.buildActivity(PdfToImageActivity.class, next).setup().get();
        // The loading layout is set to GONE once the pages are ready.
        Host.waitFor(() -> pages.findViewById(R.id.activity_page_list_page_list_layout).getVisibility() == View.GONE);
        return pages;
    }

    // The PNGs written whole so far (a file is listed as soon as its MediaStore row is made, before it is written).
    static File[] savedPngs() {
        // Only files that decode as pictures are kept, so a file whose MediaStore row exists but
        // is not fully written yet is left out.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Pictures/PdfMerger")
                .listFiles(file -> BitmapFactory.decodeFile(file.getPath()) != null);
        // listFiles returns null while the folder does not exist yet.
        return files == null ? new File[0] : files;
    }

    // The colour in the middle of each PNG, checking that each has the size given.
    static Set<Integer> coloursOf(File[] pngs, int width, int height) {
        Set<Integer> colours = new HashSet<>();
        for (File file : pngs) {
            Bitmap png = BitmapFactory.decodeFile(file.getPath());
            // Width and height are compared as one "WxH" string so a failure shows both.
            assertEquals(width + "x" + height, png.getWidth() + "x" + png.getHeight());
            // Collected into a set, so file order and duplicate colours do not matter.
            colours.add(png.getPixel(width / 2, height / 2));
        }
        return colours;
    }

    @Test
    public void checkedPagesAreSavedAsPngsOfThePageSize() throws Exception {
        Host.setUp();
        PdfToImageActivity pages = open(pdf("three.pdf", Color.RED, Color.GREEN, Color.BLUE));
        RecyclerView list = pages.findViewById(R.id.imagelist);
        assertEquals(3, list.getAdapter().getItemCount());
        // Checks the first and third pages, red and blue.
        list.getChildAt(0).findViewById(R.id.page_check).performClick();
        list.getChildAt(2).findViewById(R.id.page_check).performClick();
        pages.findViewById(R.id.btnSave).performClick();
        Host.waitFor(() -> savedPngs().length == 2);
        File[] saved = savedPngs();
        assertEquals(2, saved.length);
        // A 200x300-point page is saved as a 200x300-pixel PNG.
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), coloursOf(saved, 200, 300));
    }

    // "Save selected" wants a selection first; "Select all" then saves every page.
    @Test
    public void selectAllSavesEveryPage() throws Exception {
        Host.setUp();
        PdfToImageActivity pages = open(pdf("three.pdf", Color.RED, Color.GREEN, Color.BLUE));
        pages.findViewById(R.id.btnSave).performClick();
        assertEquals("Please select on the Images", ShadowToast.getTextOfLatestToast());
        // The share button acts as "Select all" and checks every page.
        pages.findViewById(R.id.btnShare).performClick();
        Host.idle(100); // the grid shows every page checked
        pages.findViewById(R.id.btnSave).performClick();
        // String.valueOf turns a missing toast into "null" so startsWith cannot throw.
        Host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Images are Downloaded"));
        assertEquals(3, savedPngs().length);
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE)), coloursOf(savedPngs(), 200, 300));
    }

    // A PDF that needs a password is not rendered: the screen says so and closes.
    @Test
    public void lockedPdfIsRefused() throws Exception {
        Host.setUp();
        Uri plain = pdf("plain.pdf", Color.RED);
        Uri locked = Host.pdfFile(Environment.DIRECTORY_DOWNLOADS, "locked.pdf");
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(plain);
             OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(locked)) {
            PdfStamper stamper = new PdfStamper(new PdfReader(in), out);
            // The user and owner passwords are both "secret", permission bits are 0, and the
            // cipher is AES-128. Opening the file then needs a password.
            stamper.setEncryption("secret".getBytes(), "secret".getBytes(), 0, PdfWriter.ENCRYPTION_AES_128);
            stamper.close();
        }
        PdfToImageActivity pages = open(locked);
        assertEquals("Pdf file is locked can not convert to images", ShadowToast.getTextOfLatestToast());
        assertTrue(pages.isFinishing());
    }

    // A page's menu: "Save as image" saves that page alone; "Share page" sends a PNG of it, at its size on screen.
    @Test
    public void pageMenuSavesOrSharesOnePage() throws Exception {
        Host.setUp();
        PdfToImageActivity pages = open(pdf("three.pdf", Color.RED, Color.GREEN, Color.BLUE));
        RecyclerView list = pages.findViewById(R.id.imagelist);
        list.getChildAt(1).findViewById(R.id.page_menu_button).performClick();
        // R.id.override is the "Save as image" item, here on the second (green) page.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.override, 0);
        Host.waitFor(() -> savedPngs().length == 1);
        assertEquals(Collections.singleton(Color.GREEN), coloursOf(savedPngs(), 200, 300));

        list.getChildAt(2).findViewById(R.id.page_menu_button).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_item_share, 0);
        // Sharing goes through a chooser that wraps the ACTION_SEND intent as EXTRA_INTENT.
        Intent chooser = shadowOf(pages).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        try (InputStream in = pages.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            Bitmap png = BitmapFactory.decodeStream(in);
            assertEquals(Color.BLUE, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
            // The page fitted to the screen: 720 px wide, 1280 px high less 120 dp.
            assertEquals("693x1040", png.getWidth() + "x" + png.getHeight());
        }
    }
}
