package com.dalladex.pdfmerger;

import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import static com.dalladex.pdfmerger.SavedFilesTest.opensAndShares;
import static com.dalladex.pdfmerger.Host.home;
import static com.dalladex.pdfmerger.MergeTest.inDocuments;
import static com.dalladex.pdfmerger.SavedFilesTest.resultScreen;
import static com.dalladex.pdfmerger.SavedFilesTest.savedPdf;
import static com.dalladex.pdfmerger.SavedFilesTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// J18: the home screen scans the saved PDFs when it shows and lists them; a row opens, shares and deletes its file.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFilesTest {

    // The scan runs on its own thread when the home screen resumes; its list lands on the main thread.
    static ListView recentFiles(StartActivity home, int count) throws Exception {
        ListView list = home.binding.fileList;
        // Waits until the adapter is set and exactly count rows are laid out. The scan posts its
        // list later, so an early check would see the old rows.
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    @Test
    public void homeListOpensSharesAndDeletesARecentFile() throws Exception {
        Host.setUp();
        savedPdf("letter.pdf");
        Uri uri = savedPdf("merged.pdf");
        resultScreen("merged.pdf", uri);
        StartActivity home = home();
        ListView list = recentFiles(home, 2);
        assertEquals(Arrays.asList("letter.pdf", "merged.pdf"), titles(list));
        assertFalse(home.binding.emptyView.isShown());

        opensAndShares(home, list, "merged.pdf");

        // Delete asks first: Cancel keeps the file, Delete removes the chosen row's file and no other.
        list.getChildAt(0).findViewById(R.id.share_edit_button).performClick();
        assertTrue(home.binding.deleteLayout.isShown());
        home.binding.rateButton.performClick();
        assertFalse(home.binding.deleteLayout.isShown());
        assertTrue(inDocuments("letter.pdf").exists());
        list.getChildAt(0).findViewById(R.id.share_edit_button).performClick();
        home.binding.shareButton.performClick();
        // Lets the list refresh after the delete before the titles are read.
        Host.idle(100);
        assertFalse(inDocuments("letter.pdf").exists());
        assertTrue(inDocuments("merged.pdf").exists());
        assertEquals(Arrays.asList("merged.pdf"), titles(list));

        list.getChildAt(0).findViewById(R.id.share_edit_button).performClick();
        home.binding.shareButton.performClick();
        assertFalse(inDocuments("merged.pdf").exists());
        assertTrue(home.binding.emptyView.isShown());
    }

    // Coming back to the home screen scans again: a file deleted in Saved files has left the list.
    @Test
    public void returningHomeScansTheSavedFilesAgain() throws Exception {
        Host.setUp();
        savedPdf("a.pdf");
        savedPdf("b.pdf");
        ActivityController<StartActivity> controller = Host.homeScreen();
        StartActivity home = controller.get();
        recentFiles(home, 2);
        SavedPdfFiles saved = SavedFilesTest.openSavedFiles(home);
        // The home screen is paused and stopped while Saved files is in front. The restart and
        // resume then trigger a new scan.
        controller.pause().stop();
        ((ListView) saved.findViewById(R.id.filesList)).getChildAt(0).findViewById(R.id.share_edit_button).performClick();
        // button11 confirms the delete in Saved files.
        saved.findViewById(R.id.button11).performClick();
        controller.restart().start().resume();
        assertEquals(Arrays.asList("b.pdf"), titles(recentFiles(home, 1)));
    }

    // A row shows its file's size in KB up to 1 MB, in MB above (two decimals at most), and its date.
    @Test
    public void rowsShowTheSizeInKilobytesOrMegabytes() throws Exception {
        Host.setUp();
        // 30000 bytes is about 29.3 KB, below 1 MB (1048576 bytes). 1200000 bytes is about 1.14
        // MB, above it.
        savedPdf("small.pdf", 30000);
        savedPdf("large.pdf", 1200000);
        ListView list = recentFiles(home(), 2);
        long small = inDocuments("small.pdf").length();
        long large = inDocuments("large.pdf").length();
        // Checks the real lengths, since the size switch from KB to MB depends on these and not on
        // the requested sizes.
        assertTrue(small < 1048576 && large > 1048576);
        // The size is read from date_view and the date from size_view.
        assertEquals(new DecimalFormat("#.##").format(small / 1024.0) + " KB", text(list, 0, R.id.date_view));
        assertEquals(new DecimalFormat("#.##").format(large / 1048576.0) + " MB", text(list, 1, R.id.date_view));
        // The date is formatted in the default locale and time zone, so the expected text is built
        // the same way.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(inDocuments("large.pdf").lastModified()), text(list, 1, R.id.size_view));
    }

    static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
