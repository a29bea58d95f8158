package com.dalladex.pdfmerger;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dalladex.pdfmerger.MergeTest.click;
import static com.dalladex.pdfmerger.MergeTest.inDocuments;
import static com.dalladex.pdfmerger.MergeTest.pages;
import static com.dalladex.pdfmerger.MergeTest.pdf;
import static com.dalladex.pdfmerger.SplitTest.parts;
import static com.dalladex.pdfmerger.SplitTest.pickedFrom;
import static com.dalladex.pdfmerger.SplitTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// J3: home tile "Extract pages" -> the document picker -> MainActivity (extract panel) -> Extract -> every page
// as its own PDF, or the chosen pages in one file / one file each -> ShareScreen.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExtractTest {

    @Test
    public void extractAllPagesGivesOneFilePerPage() throws Exception {
        Host.setUp();
        MainActivity main = pickedFrom(R.id.splitOption, pdf("notes", 3, null));
        // Every page becomes "page" plus its number; the result intent opens ShareScreen with one
        // path per page.
        Intent result = run(main, "page");
        assertEquals(List.of("notes 1", "notes 2", "notes 3"), parts("page", 3, null));
        assertEquals(ShareScreen.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getStringArrayListExtra("mPdfString").size());
    }

    // Typed page numbers, with or without spaces: in one file in the order typed, or one file each.
    @Test
    public void chosenPagesGoToOneFileOrOneFileEach() throws Exception {
        Host.setUp();
        MainActivity main = pickedFrom(R.id.splitOption, pdf("notes", 3, null));
        click(main, R.id.extractOptionNumbers);
        // Spaces around the comma are accepted, and the typed order is kept: page 3 comes before
        // page 1.
        main.pageRangeEdit.setText("3 , 1");
        // With checkBox on, the pages go to one file named picked.pdf. Without it, each page gets
        // its own file, as in the second run.
        click(main, R.id.checkBox);
        run(main, "picked");
        assertEquals("notes 3|notes 1", pages(inDocuments("picked.pdf"), null));

        // A fresh panel for the second run, so no state is carried over from the first.
        main = pickedFrom(R.id.splitOption, pdf("notes", 3, null));
        click(main, R.id.extractOptionNumbers);
        main.pageRangeEdit.setText("2, 3");
        run(main, "each");
        assertEquals(List.of("notes 2", "notes 3"), parts("each", 2, null));
    }

    // A page the file doesn't have, page 0, or an entry that is no number (a stray comma, a word)
    // stops the run before anything is written, and Extract works again.
    @Test
    public void pagesOutsideTheFileOrNoNumberAreRefused() throws Exception {
        Host.setUp();
        MainActivity main = pickedFrom(R.id.splitOption, pdf("notes", 2, null));
        click(main, R.id.extractOptionNumbers);
        main.pageRangeEdit.setText("1,5");
        // run gives null when the entry is refused, so nothing opens ShareScreen.
        assertNull(run(main, "out"));
        assertEquals("Pdf file does not contain page number 5", ShadowToast.getTextOfLatestToast());
        main.pageRangeEdit.setText("0");
        assertNull(run(main, "out"));
        assertEquals("Please enter the number greater than zero", ShadowToast.getTextOfLatestToast());
        // out_1.pdf would be page 1 of "1,5" written one file each. Its absence shows that nothing
        // was written before page 5 was refused.
        assertFalse(inDocuments("out_1.pdf").exists());
        // The leading comma leaves an empty entry, which counts as no number.
        main.pageRangeEdit.setText(",2");
        assertNull(run(main, "out"));
        assertEquals("Please enter the number", ShadowToast.getTextOfLatestToast());
        main.pageRangeEdit.setText("1, two");
        // Switches to one file, so the refusal is also shown on that path, which would have
        // written out.pdf.
        click(main, R.id.checkBox);
        assertNull(run(main, "out"));
        assertEquals("Please enter the number", ShadowToast.getTextOfLatestToast());
        // After a refusal Extract can be clicked again.
        assertTrue(main.findViewById(R.id.ok_btn).isClickable());
        assertFalse(inDocuments("out.pdf").exists());
    }

    // A locked document is read with the password typed on the panel.
    @Test
    public void aLockedDocumentIsExtractedWithItsPassword() throws Exception {
        Host.setUp();
        MainActivity main = pickedFrom(R.id.splitOption, pdf("safe", 2, "pw"));
        main.passwordEdit.setText("pw");
        // The document is opened with the typed password before Extract runs.
        click(main, R.id.openButton);
        run(main, "open");
        // The parts are read without a password, so the extracted files carry no lock.
        assertEquals(List.of("safe 1", "safe 2"), parts("open", 2, null));

        main = pickedFrom(R.id.splitOption, pdf("safe", 2, "pw"));
        main.passwordEdit.setText("pw");
        click(main, R.id.openButton);
        click(main, R.id.extractOptionNumbers);
        main.pageRangeEdit.setText("2");
        click(main, R.id.checkBox);
        run(main, "second");
        assertEquals("safe 2", pages(inDocuments("second.pdf"), null));
    }
}
