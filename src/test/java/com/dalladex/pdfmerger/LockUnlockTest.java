/*
 * Drives the lock and unlock tools on the tools list under Robolectric. It uses ToolsListTest's
 * tools, pick and pdf helpers to seed and choose a file, then taps Apply. The written file is
 * opened from Documents/PdfMerger with iText to check its encryption and page text, and PdfViewer
 * is built from the intent Apply started. Each test calls Host.setUp first so the files land in
 * that run's storage.
 */
package com.dalladex.pdfmerger;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.dalladex.pdfmerger.MergeTest.inDocuments;
import static com.dalladex.pdfmerger.ToolsListTest.pdf;
import static com.dalladex.pdfmerger.ToolsListTest.pick;
import static com.dalladex.pdfmerger.ToolsListTest.tools;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

// J5 / J6: tools list -> "Lock" / "Unlock" -> pick a PDF -> password -> Apply -> the locked / opened PDF -> PdfViewer.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LockUnlockTest {

    static Intent apply(CategoryOptionsActivity tools) {
        // Pops the intent that Apply started, so null means no screen was opened, which the
        // failure cases use to show that nothing happened.
        tools.findViewById(R.id.applyButton).performClick();
        return shadowOf(tools).getNextStartedActivity();
    }

    @Test
    public void lockWritesTheFileEncryptedWithThePassword() throws Exception {
        Host.setUp();
        CategoryOptionsActivity tools = tools();
        // Two page rectangles make a two-page source file. The output name offered is the source's
        // name without .pdf, plus _lock.
        pick(tools, R.id.lockButton, pdf("report.pdf", null, new Rectangle(200, 300), new Rectangle(300, 200)));
        assertEquals(View.VISIBLE, tools.findViewById(R.id.optionsLayout).getVisibility());
        assertEquals("report_lock", tools.binding.outputNameEditText.getText().toString());
        tools.binding.passwordEditText.setText("secret");
        Intent viewer = apply(tools);
        assertEquals(PdfViewer.class.getName(), viewer.getComponent().getClassName());

        try {
            // Opening without the password must throw BadPasswordException; fail is reached only
            // if the file opens.
            new PdfReader(inDocuments("report_lock.pdf").getPath());
            fail("opened without the password");
        } catch (BadPasswordException expected) {
        }
        // The same password bytes set in the form open it, and page text survives encryption.
        PdfReader locked = new PdfReader(inDocuments("report_lock.pdf").getPath(), "secret".getBytes());
        assertTrue(locked.isEncrypted());
        assertEquals(2, locked.getNumberOfPages());
        assertEquals("Page 2", PdfTextExtractor.getTextFromPage(locked, 2));
        // The viewer cannot show a locked file's pages: it says so, names the file written, and leaves.
        assertTrue(Robolectric.buildActivity(PdfViewer.class, viewer).setup().get().isFinishing());
        assertEquals("Pdf file is locked can not show pages, saved as report_lock.pdf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unlockWritesTheFileOpenAndTheViewerShowsItsPages() throws Exception {
        Host.setUp();
        CategoryOptionsActivity tools = tools();
        pick(tools, R.id.unlockButton, pdf("locked.pdf", "secret", new Rectangle(200, 300), new Rectangle(300, 200)));
        assertEquals("locked_unlock", tools.binding.outputNameEditText.getText().toString());
        // For unlock, the password field shows only after the checkbox is ticked, which the next
        // line asserts.
        tools.binding.passwordCheckBox.performClick();
        assertEquals(View.VISIBLE, tools.binding.passwordLayout.getVisibility());
        tools.binding.passwordEditText.setText("secret");
        Intent viewer = apply(tools);

        PdfReader open = new PdfReader(inDocuments("locked_unlock.pdf").getPath());
        assertFalse(open.isEncrypted());
        assertEquals("Page 1", PdfTextExtractor.getTextFromPage(open, 1));
        PdfViewer shown = Robolectric.buildActivity(PdfViewer.class, viewer).setup().get();
        // The viewer adds one child to pagesLayout for each page of the open file, so two pages
        // give 2.
        assertEquals(2, shown.pagesLayout.getChildCount());
    }

    // Unlock with a wrong password writes nothing and stays on the tools list.
    @Test
    public void unlockWithAWrongPasswordWritesNothing() throws Exception {
        Host.setUp();
        CategoryOptionsActivity tools = tools();
        pick(tools, R.id.unlockButton, pdf("locked.pdf", "secret", new Rectangle(200, 300)));
        tools.binding.passwordCheckBox.performClick();
        tools.binding.passwordEditText.setText("guess");
        // A wrong password starts no screen, and no output file appears.
        assertNull(apply(tools));
        assertFalse(inDocuments("locked_unlock.pdf").exists());
    }

    // Each tool first opens the picked file without a password: lock, watermark and reorder turn a locked file
    // away, unlock an open one, and the options stay hidden.
    @Test
    public void toolsTurnAwayFilesOfTheWrongKind() throws Exception {
        Host.setUp();
        Uri locked = pdf("locked.pdf", "secret", new Rectangle(200, 300));
        Uri open = pdf("open.pdf", null, new Rectangle(200, 300));
        CategoryOptionsActivity tools = tools();
        // Each row is a tool button, the file picked for it, and the toast it must show to refuse
        // that file.
        Object[][] cases = {
                {R.id.lockButton, locked, "Pdf file is already encrypted"},
                {R.id.watermarkButton, locked, "Pdf file is encrpted,Please unlock file"},
                {R.id.reorderButton, locked, "Pdf file is password encrypted"},
                {R.id.unlockButton, open, "There is no password for pdf file"}};
        for (Object[] tool : cases) {
            // The same tools screen takes every row in turn, so a refusal must also leave it ready
            // for the next pick.
            pick(tools, (Integer) tool[0], (Uri) tool[1]);
            assertEquals(tool[2], ShadowToast.getTextOfLatestToast());
            assertTrue(tools.findViewById(R.id.optionsLayout).getVisibility() != View.VISIBLE);
            // No screen may start after a refusal; popping here also clears the record before the
            // next row.
            assertNull(shadowOf(tools).getNextStartedActivity());
        }
    }
}
