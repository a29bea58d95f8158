package com.dalladex.pdfmerger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J1: home tile "Merge PDF" -> MainActivity -> add PDFs from the picker -> Merge -> name (and password) -> Save
// -> one PDF with every page, in list order -> ShareScreen.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MergeTest {

    // A PDF in Downloads as a picker hands it over: pages "<name> 1".. "<name> n", locked when password is given.
    static Uri pdf(String name, int pages, String password) throws Exception {
        Uri uri = Host.pdfFile(Environment.DIRECTORY_DOWNLOADS, name + ".pdf");
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            Document document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, out);
            if (password != null) {
                // The same password serves as both user and owner password, so it alone opens the
                // file.
                writer.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            }
            document.open();
            for (int page = 1; page <= pages; page++) {
                // iText ignores a new page on an empty document, so the file has exactly the given
                // number of pages.
                document.newPage();
                document.add(new Paragraph(name + " " + page));
            }
            document.close();
        }
        return uri;
    }

    // The text of each page of a saved result, "|"-joined.
    static String pages(File file, String password) throws Exception {
        // A null password opens the file without one.
        PdfReader reader = new PdfReader(file.getPath(), password == null ? null : password.getBytes());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            // Page text is trimmed and joined with "|", for example "first 1|first 2|second 1".
            text.append(page > 1 ? "|" : "").append(PdfTextExtractor.getTextFromPage(reader, page).trim());
        }
        reader.close();
        return text.toString();
    }

    // What the tools write lands in Documents/PdfMerger.
    static File inDocuments(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Documents/PdfMerger/" + name);
    }

    // A finger's tap on the middle of the view, through the window, so that whatever is drawn over it takes the tap.
    static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        // A view that is not shown would never get the tap, so it is checked first.
        assertTrue(view.isShown());
        Host.idle(20); // a frame, to lay out what was just shown
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap goes to the view's centre in window coordinates; a 200x50 view at (40, 100) is
        // tapped at (140, 125).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down followed by an up at the same point makes a click on whatever is topmost
            // there.
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // This runs the tasks the tap posted, such as the click handler.
        Host.idle(0);
    }

    // The home screen's merge tile opens the merge screen.
    static MainActivity mergeScreen() {
        StartActivity home = Host.home();
        // This tile opens MainActivity, as the assertion below checks.
        home.findViewById(R.id.imageToPdfOption).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    // "Add files" -> "PDF files" -> the picker hands back the document; it is checked and listed off the UI thread.
    static void addPdf(MainActivity main, Uri uri) throws Exception {
        // An empty list shows shareButton as the add button and a filled one shows moreButton, as
        // removedFilesAreLeftOut also shows.
        click(main, main.recyclerView.isShown() ? R.id.moreButton : R.id.shareButton);
        click(main, R.id.pdfFilesOption);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Each document is checked off the UI thread, and the loading view hides once it is listed
        // or refused.
        Host.waitFor(() -> !main.loadingView.isShown());
    }

    static Intent merge(MainActivity main, String name, String password) throws Exception {
        click(main, R.id.mergeButton);
        main.fileNameEdit.setText(name);
        if (password != null) {
            // Protection must be switched on before the password field counts.
            click(main, R.id.modeSwitch);
            main.unlockPasswordEdit.setText(password);
        }
        click(main, R.id.saveButton);
        // Peeking leaves the intent in place for the get below; when nothing starts, null comes
        // back, which aFailedMergeOpensNoResult relies on.
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mergeJoinsTheListedFilesInOrderAndOpensTheResult() throws Exception {
        Host.setUp();
        MainActivity main = mergeScreen();
        addPdf(main, pdf("first", 2, null));
        addPdf(main, pdf("second", 1, null));
        assertEquals(2, main.recyclerView.getAdapter().getItemCount());

        Intent result = merge(main, "joined", null);
        assertEquals("first 1|first 2|second 1", pages(inDocuments("joined.pdf"), null));
        assertEquals(ShareScreen.class.getName(), result.getComponent().getClassName());
        assertEquals("joined.pdf", result.getStringExtra("name"));
        ShareScreen screen = Robolectric.buildActivity(ShareScreen.class, result).setup().get();
        assertEquals("/storage/emulated/0/Documents/PdfMerger/joined.pdf",
                ((TextView) screen.findViewById(R.id.filepath)).getText().toString());
    }

    @Test
    public void mergeWithPasswordLocksTheResult() throws Exception {
        Host.setUp();
        MainActivity main = mergeScreen();
        addPdf(main, pdf("first", 1, null));
        addPdf(main, pdf("second", 1, null));
        merge(main, "locked", "secret");
        assertThrows(BadPasswordException.class, () -> new PdfReader(inDocuments("locked.pdf").getPath()));
        assertEquals("first 1|second 1", pages(inDocuments("locked.pdf"), "secret"));
    }

    // A listed file gone by the time of saving fails the merge: no result screen opens.
    @Test
    public void aFailedMergeOpensNoResult() throws Exception {
        Host.setUp();
        MainActivity main = mergeScreen();
        addPdf(main, pdf("first", 1, null));
        addPdf(main, pdf("second", 1, null));
        // The list holds file paths as strings; index 1 is the second file added.
        new File((String) main.recentFiles.get(1)).delete();
        assertNull(merge(main, "joined", null));
    }

    // A row's "Remove" leaves that file out of the merge; "Remove all" empties the list.
    @Test
    public void removedFilesAreLeftOut() throws Exception {
        Host.setUp();
        MainActivity main = mergeScreen();
        addPdf(main, pdf("first", 1, null));
        addPdf(main, pdf("second", 1, null));
        addPdf(main, pdf("third", 1, null));
        Host.idle(100);
        // Tapping row 1 selects "second", which the delete then removes.
        main.recyclerView.getChildAt(1).performClick();
        click(main, R.id.deleteFileButton);
        merge(main, "kept", null);
        assertEquals("first 1|third 1", pages(inDocuments("kept.pdf"), null));

        click(main, R.id.clearButton);
        // "Remove all" empties the list only after its confirmation.
        click(main, R.id.clearFilesButton);
        assertEquals(0, main.recyclerView.getAdapter().getItemCount());
        assertTrue(main.findViewById(R.id.shareButton).isShown());
    }

    // Locked files and names of only special characters are refused; a merge wants two files, and a password
    // once protection is switched on.
    @Test
    public void whatCannotBeMergedIsRefused() throws Exception {
        Host.setUp();
        MainActivity main = mergeScreen();
        addPdf(main, pdf("locked", 1, "pw"));
        // showedToast looks at every toast shown, not just the latest.
        assertTrue(ShadowToast.showedToast("Pdf file is encrypted"));
        addPdf(main, pdf("@#!", 1, null));
        assertTrue(ShadowToast.showedToast("Pdf file cannot be added,because of file name contains only special characters"));
        // Neither refused file was listed.
        assertEquals(0, main.recyclerView.getAdapter().getItemCount());
        addPdf(main, pdf("only", 1, null));
        click(main, R.id.mergeButton);
        assertEquals("Please add atleast two pdf files to merge", ShadowToast.getTextOfLatestToast());
        // The merge dialog never opened.
        assertFalse(main.overlayLayout.isShown());

        addPdf(main, pdf("other", 1, null));
        click(main, R.id.mergeButton);
        click(main, R.id.modeSwitch);
        click(main, R.id.saveButton);
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        // A save started late would have begun within this second.
        Host.idle(1000);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
