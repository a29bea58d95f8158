/*
 * Robolectric tests that reorder two picked images and check that the PDF built from them follows
 * the new order. Each test makes a wide red 200×100 picture and a tall blue 120×160 picture, picks
 * both in ImagesToPdf, swaps them with a simulated long-press drag, then builds the PDF through
 * ImagesToPdfTest's helpers. The first test drags in SortActivity and must hand that screen's
 * result back to ImagesToPdf before the PDF is made. The second test drags inside ImagesToPdf's
 * grid, so no result needs handing back.
 */
package com.dalladex.pdfmerger;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// J16 as ImagesToPdf reaches it: "Sort" -> SortActivity -> drag an image down -> save -> the PDF's pages follow the new order.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SortTest {

    // Long-presses the first item and drags it a little past the second, as a finger does.
    static void dragFirstOntoSecond(RecyclerView list) {
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        // The centres come from each child's bounds, which are in the list's own coordinates, so
        // they can be dispatched straight to the list.
        float x = (first.getLeft() + first.getRight()) / 2f;
        float y = (first.getTop() + first.getBottom()) / 2f;
        float toX = (second.getLeft() + second.getRight()) / 2f;
        float toY = (second.getTop() + second.getBottom()) / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Waiting a full second after the press lets the long-press time pass, so the moves that
        // follow drag the item instead of scrolling.
        Host.idle(1000);
        // Each step moves a tenth of the gap, so 12 steps overshoot to 1.2 times it; with centres
        // at y 50 and 150 the finger passes 60, 70 … up to 170, which is 20 past the second item.
        for (int step = 1; step <= 12; step++) {
            // Every event reuses the same down time so the list treats the moves as one gesture.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + step * (toX - x) / 10f, y + step * (toY - y) / 10f, 0));
            Host.idle(50);
        }
        // The finger is lifted on the second item's centre, not at the overshoot point.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        Host.idle(500);
    }

    @Test
    public void draggedOrderBecomesThePageOrder() throws Exception {
        Host.setUp();
        ImagesToPdfTest.picture("wide.png", 200, 100, Color.RED);
        ImagesToPdfTest.picture("tall.png", 120, 160, Color.BLUE);
        ImagesToPdf images = ImagesToPdfTest.pickImages(2);
        // The floating button opens a choice of actions, and "Sort" is then chosen from it.
        images.findViewById(R.id.addomoreFlFloatingbuttons).performClick();
        ImagesToPdfTest.choose("Sort");
        // The sort screen's intent is only recorded, so the test builds that activity itself from
        // it.
        Intent started = shadowOf(images).getNextStartedActivity();
        SortActivity sort = Robolectric.buildActivity(SortActivity.class, started).setup().get();
        Host.idle(500);
        dragFirstOntoSecond(sort.findViewById(R.id.recyclerView));
        sort.findViewById(R.id.Sortimage).performClick();
        // The wait gives the save time to finish and close the sort screen, which the next
        // assertion checks.
        Host.idle(1600);
        assertTrue(sort.isFinishing());
        // The sort screen's result code and data are handed back to ImagesToPdf by hand, since the
        // test drives each activity separately.
        shadowOf(images).receiveResult(started, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        PdfReader pdf = ImagesToPdfTest.createPdf(images, R.id.summaryButton);
        Rectangle first = pdf.getPageSize(1);
        Rectangle second = pdf.getPageSize(2);
        // Page shapes show the order: after the swap the tall image gives a portrait first page
        // and the wide one a landscape second page.
        assertTrue(first.getHeight() > first.getWidth());
        assertTrue(second.getHeight() < second.getWidth());
    }

    // The images can also be dragged in ImagesToPdf's own grid.
    @Test
    public void draggingInTheGridReordersToo() throws Exception {
        Host.setUp();
        ImagesToPdfTest.picture("wide.png", 200, 100, Color.RED);
        ImagesToPdfTest.picture("tall.png", 120, 160, Color.BLUE);
        ImagesToPdf images = ImagesToPdfTest.pickImages(2);
        // The short wait lets the grid lay out its children before the drag reads their bounds.
        Host.idle(100);
        dragFirstOntoSecond(images.findViewById(R.id.grid_images));
        PdfReader pdf = ImagesToPdfTest.createPdf(images, R.id.summaryButton);
        // The colour at the centre of each page's image shows the order: blue, the tall picture,
        // now comes first.
        assertEquals(Color.BLUE, ImagesToPdfTest.centre(ImagesToPdfTest.imagesOn(pdf, 1).get(0)));
        assertEquals(Color.RED, ImagesToPdfTest.centre(ImagesToPdfTest.imagesOn(pdf, 2).get(0)));
    }
}
