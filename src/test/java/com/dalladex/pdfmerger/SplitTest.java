/*
 * Robolectric tests of the split flow, from the home tile through to the written parts and the
 * result screen. The helper pick fakes the document picker's answer and returns the intent for
 * MainActivity. A test builds that activity, fills in the fields and calls run, which presses the
 * action button, waits, and returns whatever screen was started, or null. The helper parts then
 * reads the numbered output files and checks that no extra file was written. The tests cover
 * splitting every N pages, the other three modes, refused numbers and a password-locked document.
 */
package com.dalladex.pdfmerger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.dalladex.pdfmerger.MergeTest.click;
import static com.dalladex.pdfmerger.MergeTest.inDocuments;
import static com.dalladex.pdfmerger.MergeTest.pages;
import static com.dalladex.pdfmerger.MergeTest.pdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J2: home tile "Split PDF" -> the document picker -> MainActivity (split panel) -> mode, number, name -> Split
// -> one PDF per part under Documents/PdfMerger -> ShareScreen listing the parts.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplitTest {

    // The home tile's picker hands the document to MainActivity with the tool's name.
    static Intent pick(int tile, Uri document) {
        StartActivity home = Host.home();
        home.findViewById(tile).performClick();
        // The picker intent is wrapped inside the started intent under EXTRA_INTENT, so the
        // assertion unwraps it before checking the action.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Feeding RESULT_OK with the document as data stands in for the user picking it.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Clearing the queue keeps this MainActivity intent from being returned to a later lookup
        // on the same home screen.
        shadowOf(home).clearNextStartedActivities();
        return next;
    }

    static MainActivity pickedFrom(int tile, Uri document) {
        return Robolectric.buildActivity(MainActivity.class, pick(tile, document)).setup().get();
    }

    // The action button starts the work a second later; the parts are written and the result screen opens.
    static Intent run(MainActivity main, String name) {
        main.nameEdit.setText(name);
        click(main, R.id.ok_btn);
        // The wait covers the one-second delay before the work starts plus the time spent writing
        // the parts.
        Host.idle(1500);
        // When the input is refused no screen is started, so this returns null, which the refusal
        // test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    static List<String> parts(String name, int count, String password) throws Exception {
        List<String> parts = new ArrayList<>();
        for (int part = 1; part <= count; part++) {
            // Parts are named name_1.pdf, name_2.pdf and so on; each is read with the given
            // password into its page texts joined by "|", as the expected lists show.
            parts.add(pages(inDocuments(name + "_" + part + ".pdf"), password));
        }
        // The file one past the expected count must not exist, so a split that makes too many
        // parts fails here.
        assertFalse(inDocuments(name + "_" + (count + 1) + ".pdf").exists());
        return parts;
    }

    @Test
    public void splitEveryTwoPagesGivesOneFilePerRun() throws Exception {
        Host.setUp();
        MainActivity main = pickedFrom(R.id.pdfToImageOption, pdf("book", 5, null));
        // The page-count label ends with the document's page count.
        assertTrue(main.pageCountText.getText().toString().endsWith(" 5"));
        main.numberEdit.setText("2");
        Intent result = run(main, "book");
        // Five pages split every two give three files: pages 1–2, pages 3–4, and the leftover page
        // 5 alone.
        assertEquals(List.of("book 1|book 2", "book 3|book 4", "book 5"), parts("book", 3, null));
        assertEquals(ShareScreen.class.getName(), result.getComponent().getClassName());
        ShareScreen screen = Robolectric.buildActivity(ShareScreen.class, result).setup().get();
        Host.idle(100);
        // The result screen shows one list row per written part.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildCount());
    }

    // The split panel, freshly opened on the picked document, in the given mode.
    static MainActivity mode(Intent picked, int option) {
        // Each call builds a fresh panel from the same picked intent, so one mode's settings don't
        // carry into the next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, picked).setup().get();
        click(main, option);
        return main;
    }

    // "Number of files" puts the rest in the last file; "Specific Range" cuts before / within / after the range;
    // "Custom Range" keeps the range alone.
    @Test
    public void theOtherModesCutAtTheirOwnPages() throws Exception {
        Host.setUp();
        Intent picked = pick(R.id.pdfToImageOption, pdf("book", 5, null));
        MainActivity main = mode(picked, R.id.splitOptionFiles);
        main.numberEdit.setText("2");
        run(main, "files");
        // Two files from five pages gives two pages each, and the leftover page goes into the last
        // file (3–5).
        assertEquals(List.of("book 1|book 2", "book 3|book 4|book 5"), parts("files", 2, null));

        main = mode(picked, R.id.splitOptionRange);
        main.fromPageEdit.setText("2");
        main.toPageEdit.setText("3");
        run(main, "range");
        // The range 2–3 gives three files: the page before it, the range itself, and the pages
        // after it.
        assertEquals(List.of("book 1", "book 2|book 3", "book 4|book 5"), parts("range", 3, null));

        main = mode(picked, R.id.splitOptionCustom);
        main.fromPageEdit.setText("2");
        main.toPageEdit.setText("3");
        run(main, "custom");
        // Custom Range writes only the range, so exactly one file is expected.
        assertEquals(List.of("book 2|book 3"), parts("custom", 1, null));
    }

    // Numbers the file can't take are refused before anything is written.
    @Test
    public void numbersOutsideTheFileAreRefused() throws Exception {
        Host.setUp();
        MainActivity main = pickedFrom(R.id.pdfToImageOption, pdf("book", 3, null));
        main.numberEdit.setText("4");
        // Four is more than the three pages, so nothing is started and a toast explains why.
        assertNull(run(main, "big"));
        assertEquals("Pdf file does not contain 4 pages", ShadowToast.getTextOfLatestToast());
        click(main, R.id.splitOptionCustom);
        main.fromPageEdit.setText("3");
        main.toPageEdit.setText("2");
        assertNull(run(main, "back"));
        // A from page above the to page is refused in the same way.
        assertEquals("From number should be less than to number", ShadowToast.getTextOfLatestToast());
        assertFalse(inDocuments("big_1.pdf").exists());
        // The button stays clickable after a refusal, so the user can correct the numbers and try
        // again.
        assertTrue(main.findViewById(R.id.ok_btn).isClickable());
    }

    // A locked document asks for its password first; the parts are read with it.
    @Test
    public void aLockedDocumentIsSplitWithItsPassword() throws Exception {
        Host.setUp();
        MainActivity main = pickedFrom(R.id.pdfToImageOption, pdf("safe", 2, "pw"));
        // For a locked document the password prompt is shown before any split settings.
        assertTrue(main.findViewById(R.id.hintLayout).isShown());
        main.passwordEdit.setText("wrong");
        click(main, R.id.openButton);
        // A wrong password keeps the prompt open and shows a toast.
        assertEquals("please try to enter valid password", ShadowToast.getTextOfLatestToast());
        main.passwordEdit.setText("pw");
        click(main, R.id.openButton);
        // The right password hides the prompt and opens the document.
        assertFalse(main.findViewById(R.id.hintLayout).isShown());
        main.numberEdit.setText("1");
        run(main, "safe");
        // The parts are read with no password, so they are expected to be written unlocked.
        assertEquals(List.of("safe 1", "safe 2"), parts("safe", 2, null));
    }
}
