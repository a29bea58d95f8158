/*
 * Runs the page-reorder flow under Robolectric from the tools list to the written file. grid()
 * picks a generated PDF with the given page sizes through the reorder tile, then waits until
 * SplitActivity's list shows one row per page. save() taps three controls in a fixed order and
 * waits for the next started activity. Each test calls Host.setUp() first, changes the grid,
 * saves, and then reads the output back from Documents with PdfReader to check the page count and
 * page sizes.
 */
package com.dalladex.pdfmerger;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// J4: tools list -> "Reorder pages" -> pick a PDF -> the page grid -> drag a page -> Save -> a PDF in the new order
// -> ShareScreen.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReorderTest {

    // The picked file's pages shown in SplitActivity's grid.
    static SplitActivity grid(Rectangle... pages) throws Exception {
        CategoryOptionsActivity tools = tools();
        // The picked file is built by pdf() with one page per Rectangle, so the grid's expected
        // row count equals pages.length.
        pick(tools, R.id.reorderButton, pdf("report.pdf", null, pages));
        Intent next = shadowOf(tools).getNextStartedActivity();
        // The "valtype" extra must read "reorderpdf"; it is the only thing checked about the
        // intent before the split screen is built from it.
        assertEquals("reorderpdf", next.getStringExtra("valtype"));
        SplitActivity split = Robolectric.buildActivity(SplitActivity.class, next).setup().get();
        RecyclerView list = split.findViewById(R.id.split_page_list);
        // Rows are waited for rather than assumed right after setup(), because the adapter and its
        // children may appear later.
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() == pages.length);
        assertEquals(pages.length, list.getChildCount());
        return split;
    }

    // The header's save button shows the name row; a tap on the name field arms the save button.
    static Intent save(SplitActivity split) throws Exception {
        split.findViewById(R.id.split_show_result).performClick();
        // The name field must be tapped before ok_btn is pressed; per the comment above, that tap
        // arms the save button.
        split.findViewById(R.id.split_file_name).performClick();
        split.findViewById(R.id.ok_btn).performClick();
        // A one-element array lets the lambda store the intent it finds, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in the same
        // step that tests it for null.
        Host.waitFor(() -> (next[0] = shadowOf(split).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aDraggedPageIsSavedInItsNewPlace() throws Exception {
        Host.setUp();
        // The three sizes differ in shape (200x300, 300x200 and 250x250), so each saved page can
        // be traced back to its source page by size alone.
        Rectangle[] pages = {new Rectangle(200, 300), new Rectangle(300, 200), new Rectangle(250, 250)};
        SplitActivity split = grid(pages);
        // The default name is the picked file's base name with "_reorder" added: "report.pdf"
        // gives "report_reorder".
        assertEquals("report_reorder", ((EditText) split.findViewById(R.id.split_file_name)).getText().toString());
        // A drag of the first page onto the last one, as the grid's drag helper reports it.
        RecyclerView list = split.findViewById(R.id.split_page_list);
        // The drag helper's callback is called directly with the holders at positions 0 and 2,
        // with no touch gesture involved.
        split.workerCallback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        Intent share = save(split);
        assertEquals(ShareScreen.class.getName(), share.getComponent().getClassName());
        // The ".pdf" extension is appended to the typed name.
        assertEquals("report_reorder.pdf", share.getStringExtra("name"));

        PdfReader reordered = new PdfReader(inDocuments("report_reorder.pdf").getPath());
        assertEquals(3, reordered.getNumberOfPages());
        // Moving page 0 onto position 2 shifts the others up, so saved pages 1, 2 and 3 are source
        // pages 1, 2 and 0: 300x200, 250x250 and 200x300.
        int[] order = {1, 2, 0};
        for (int i = 0; i < 3; i++) {
            // PdfReader counts pages from 1, so i + 1 is used; a delta of 1 point allows for
            // rounding.
            assertEquals(pages[order[i]].getWidth(), reordered.getPageSize(i + 1).getWidth(), 1);
            assertEquals(pages[order[i]].getHeight(), reordered.getPageSize(i + 1).getHeight(), 1);
        }
    }

    // A page's delete button asks first and then drops it; its rotate button turns it a quarter.
    @Test
    public void deletedPagesAreLeftOutAndRotatedOnesTurned() throws Exception {
        Host.setUp();
        SplitActivity split = grid(new Rectangle(200, 300), new Rectangle(300, 200), new Rectangle(250, 250));
        RecyclerView list = split.findViewById(R.id.split_page_list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reorder_delete_button).performClick();
        // The delete does not happen at once: the confirmation dialog must be visible before Yes
        // is pressed.
        assertEquals(android.view.View.VISIBLE, split.findViewById(R.id.split_delete_dialog).getVisibility());
        split.findViewById(R.id.delete_yes_button).performClick();
        // Idling lets the removal finish before the item count is read.
        Host.idle(500);
        assertEquals(2, list.getAdapter().getItemCount());
        // After the delete, position 0 holds the 200x300 page.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reorder_rotate_button).performClick();
        save(split);

        PdfReader saved = new PdfReader(inDocuments("report_reorder.pdf").getPath());
        assertEquals(2, saved.getNumberOfPages());
        // The turned 200x300 page reads back as 300 wide and 200 high, and the 250x250 page that
        // follows it is unchanged.
        assertEquals(300, saved.getPageSize(1).getWidth(), 1);
        assertEquals(200, saved.getPageSize(1).getHeight(), 1);
        assertEquals(250, saved.getPageSize(2).getWidth(), 1);
    }

    // Without a name nothing is written and the user is asked for one.
    @Test
    public void anEmptyNameIsAskedFor() throws Exception {
        Host.setUp();
        SplitActivity split = grid(new Rectangle(200, 300), new Rectangle(300, 200));
        ((EditText) split.findViewById(R.id.split_file_name)).setText("");
        split.findViewById(R.id.split_show_result).performClick();
        split.findViewById(R.id.split_file_name).performClick();
        split.findViewById(R.id.ok_btn).performClick();
        assertEquals("Please enter the file name", ShadowToast.getTextOfLatestToast());
        // Two seconds of idling gives any pending save time to start, so the null checks below
        // mean that nothing happened.
        Host.idle(2000);
        assertNull(shadowOf(split).getNextStartedActivity());
        // File.list() returns null rather than an empty array when its path is not an existing
        // directory, so not even the folder was created.
        assertNull(inDocuments("").list());
    }
}
