package com.dalladex.pdfmerger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J8: the tools list's "Split PDF" / "Extract pages" -> document picker -> MainActivity with the tool and the file.
// Also the shared steps of the tools-list tests: a PDF in Downloads, the tools list opened from home, a pick.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ToolsListTest {

    // A PDF in Downloads with one page per size, page n saying "Page n"; locked (user = owner) with password if given.
    static Uri pdf(String name, String password, Rectangle... sizes) throws Exception {
        // Callers must give at least one size; sizes[0] fails on an empty array.
        Uri uri = Host.pdfFile(Environment.DIRECTORY_DOWNLOADS, name);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            // setPageSize applies from the next page on, so the first page's size is also given to
            // the constructor.
            Document document = new Document(sizes[0]);
            PdfWriter writer = PdfWriter.getInstance(document, out);
            if (password != null) {
                // The same password opens the file as user and as owner; only printing is allowed.
                writer.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            }
            document.open();
            for (int i = 0; i < sizes.length; i++) {
                document.setPageSize(sizes[i]);
                document.newPage();
                // Page texts count from 1, matching the PDF's own page numbers.
                document.add(new Paragraph("Page " + (i + 1)));
            }
            // Closing the document writes the end of the file. It must happen before the try block
            // closes the stream.
            document.close();
        }
        return uri;
    }

    // Home -> "More tools".
    static CategoryOptionsActivity tools() {
        StartActivity home = Host.home();
        home.findViewById(R.id.moreOption).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryOptionsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CategoryOptionsActivity.class, next).setup().get();
    }

    // A tap on a tool opens the document picker for PDFs; the user picks the file.
    static void pick(CategoryOptionsActivity tools, int button, Uri pdf) {
        tools.findViewById(button).performClick();
        // Unlike the home tiles, the tools list starts the document request directly, with no
        // wrapper intent.
        Intent picker = shadowOf(tools).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("application/pdf", picker.getType());
        shadowOf(tools).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(pdf));
    }

    @Test
    public void splitAndExtractOpenTheMainScreenOnThePickedFile() throws Exception {
        Host.setUp();
        Uri file = pdf("report.pdf", null, new Rectangle(200, 300));
        CategoryOptionsActivity tools = tools();
        // These ids lead to Split and Extract, in the order of the categories below.
        int[] buttons = {R.id.rotateLeftButton, R.id.rotateRightButton};
        String[] categories = {"splitpdf", "extractpdf"};
        for (int i = 0; i < 2; i++) {
            pick(tools, buttons[i], file);
            Intent main = shadowOf(tools).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(categories[i], main.getStringExtra("categorytype"));
            // The picked file travels as a string extra, not as the intent's data.
            assertEquals(file.toString(), main.getStringExtra("datauri"));
        }
    }

    // J11 from the tools list: "PDF to images (several files)" and "Crop PDF" show the page grid of a PDF the user
    // picks there, whose checked pages are saved as PNGs; a cancelled pick closes the screen. Neither start is
    // NO_HISTORY, since Android sends no results to such a screen.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void severalImagesAndCropShowThePickedPdfsPages() throws Exception {
        Host.setUp();
        Uri file = PdfToImagesTest.pdf("three.pdf", Color.RED, Color.GREEN, Color.BLUE);
        CategoryOptionsActivity tools = tools();
        for (int button : new int[]{R.id.multiPdfToImageButton, R.id.cropPdfButton}) {
            // Declared outside the loop so the screen of the last round, the accepted pick, can be
            // read afterwards.
            PdfToImageActivity picking = null;
            // A cancelled pick comes first, then an accepted one; both must close the picking
            // screen.
            for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
                tools.findViewById(button).performClick();
                Intent start = shadowOf(tools).getNextStartedActivity();
                assertEquals(0, start.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
                picking = Robolectric.buildActivity(PdfToImageActivity.class, start).setup().get();
                Intent picker = shadowOf(picking).getNextStartedActivity();
                assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
                assertEquals("application/pdf", picker.getType());
                shadowOf(picking).receiveResult(picker, result, new Intent().setData(file));
                assertTrue(picking.isFinishing());
            }
            // After the accepted pick, the closed screen has started a fresh one carrying the
            // file.
            Intent restart = shadowOf(picking).getNextStartedActivity();
            assertEquals(0, restart.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
            PdfToImageActivity pages = Robolectric.buildActivity(PdfToImageActivity.class, restart).setup().get();
            // The loading layout is hidden once the pages are rendered.
            Host.waitFor(() -> pages.findViewById(R.id.activity_page_list_page_list_layout).getVisibility() == View.GONE);
            RecyclerView list = pages.findViewById(R.id.imagelist);
            assertEquals(3, list.getAdapter().getItemCount());
            // Removes PNGs from earlier rounds, so the count below covers this save alone.
            for (File png : PdfToImagesTest.savedPngs()) {
                png.delete();
            }
            // Checks pages 1 and 3 (red and blue) and leaves green page 2 out.
            list.getChildAt(0).findViewById(R.id.page_check).performClick();
            list.getChildAt(2).findViewById(R.id.page_check).performClick();
            pages.findViewById(R.id.btnSave).performClick();
            Host.waitFor(() -> PdfToImagesTest.savedPngs().length == 2);
            assertEquals(2, PdfToImagesTest.savedPngs().length);
            assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), PdfToImagesTest.coloursOf(PdfToImagesTest.savedPngs(), 200, 300));
        }
    }
}
