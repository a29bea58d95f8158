/*
 * Robolectric test that runs the watermark tool on a two-page PDF whose second page carries
 * /Rotate 90. It checks that each page of the output still holds its own text and gains "DRAFT" at
 * the page's centre. The helper middleOf uses iText's content parser to find the baseline of the
 * text piece that holds the word and returns that baseline's midpoint. The test compares this
 * midpoint with half of the page box, within one unit.
 */
package com.dalladex.pdfmerger;

import android.content.Intent;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.itextpdf.text.pdf.parser.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dalladex.pdfmerger.MergeTest.inDocuments;
import static com.dalladex.pdfmerger.ToolsListTest.pdf;
import static com.dalladex.pdfmerger.ToolsListTest.pick;
import static com.dalladex.pdfmerger.ToolsListTest.tools;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J7: tools list -> "Add a watermark" -> pick a PDF -> text -> Apply -> the text centred on every page -> PdfViewer.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WatermarkTest {

    // The middle of the baseline of the text shown on a page that holds the given word.
    static Vector middleOf(PdfReader reader, int page, String word) throws Exception {
        // A one-element array is used because the anonymous listener can't assign a local
        // variable; if several text pieces match, the last one wins, and if none match the result
        // is null.
        Vector[] middle = new Vector[1];
        new PdfReaderContentParser(reader).processContent(page, new RenderListener() {
            public void renderText(TextRenderInfo info) {
                if (info.getText().contains(word)) {
                    Vector start = info.getBaseline().getStartPoint();
                    Vector end = info.getBaseline().getEndPoint();
                    // This is start − (start − end) × 0.5, the midpoint: with a start of (40,150)
                    // and an end of (160,150), the difference is (−120,0), half of it is (−60,0),
                    // and the result is (100,150).
                    middle[0] = start.subtract(start.subtract(end).multiply(0.5f));
                }
            }

            // The listener interface requires the block and image callbacks, but only text matters
            // here, so they do nothing.
            public void beginTextBlock() {
            }

            public void endTextBlock() {
            }

            public void renderImage(ImageRenderInfo info) {
            }
        });
        return middle[0];
    }

    @Test
    public void theTextIsCentredOnEveryPage() throws Exception {
        Host.setUp();
        CategoryOptionsActivity tools = tools();
        // The second page is shown turned by 90 degrees (/Rotate 90).
        pick(tools, R.id.watermarkButton, pdf("report.pdf", null, new Rectangle(200, 300), new Rectangle(500, 240).rotate()));
        // The output name defaults to the picked file's base name plus "_WaterMark".
        assertEquals("report_WaterMark", tools.binding.outputNameEditText.getText().toString());
        tools.binding.watermarkEditText.setText("DRAFT");
        tools.findViewById(R.id.applyButton).performClick();
        Intent viewer = shadowOf(tools).getNextStartedActivity();
        assertEquals(PdfViewer.class.getName(), viewer.getComponent().getClassName());

        PdfReader marked = new PdfReader(inDocuments("report_WaterMark.pdf").getPath());
        assertEquals(2, marked.getNumberOfPages());
        // The watermarked file keeps page 2's rotation of 90 degrees.
        assertEquals(90, marked.getPageRotation(2));
        for (int page = 1; page <= 2; page++) {
            String text = PdfTextExtractor.getTextFromPage(marked, page);
            assertTrue(text, text.contains("Page " + page) && text.contains("DRAFT"));
            Vector middle = middleOf(marked, page, "DRAFT");
            // getPageSize ignores /Rotate, and the parser reports baselines in the same unrotated
            // page space, so the two can be compared directly.
            Rectangle box = marked.getPageSize(page);
            // A tolerance of one unit allows for rounding in the font metrics.
            assertEquals(box.getWidth() / 2, middle.get(Vector.I1), 1);
            assertEquals(box.getHeight() / 2, middle.get(Vector.I2), 1);
        }
    }
}
