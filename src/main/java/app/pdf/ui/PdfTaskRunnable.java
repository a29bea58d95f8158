/*
 * Runs SplitActivity's page work, chosen by mode and reading and writing the activity's fields.
 * Modes 0 and 1 render every page of pdfRenderer into bitmaps in renderedPages, post a TaskRunner
 * to the UI thread and close the renderer; modes 2 and 3 run the split picked by splitMode, then
 * re-enable OK and dismiss the loading dialog; any other mode draws the stored bitmaps as pages of
 * pdfDocument and posts another TaskRunner. The drawing mode only has pages to write after a
 * rendering mode has filled renderedPages, and rendering needs pdfRenderer and pageCount set
 * first.
 */
package app.pdf.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;

import cache.CacheCleaner;

import com.dalladex.pdfmerger.R;
import com.dalladex.pdfmerger.SplitActivity;

public final class PdfTaskRunnable implements Runnable {
    public final int mode;
    public final SplitActivity activity;

    public PdfTaskRunnable(SplitActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int splitIndex = 0;
        SplitActivity splitActivity = activity;
        switch (mode) {
            case 0:
                int selectedIndex = 0;
                // Earlier renders are cleared so after the loop the list holds exactly pageCount
                // bitmaps in page order.
                splitActivity.renderedPages.clear();
                while (selectedIndex < splitActivity.pageCount) {
                    CacheCleaner.clean();
                    splitActivity.currentPage = null;
                    // PdfRenderer allows one open page at a time, so each page is closed at the
                    // end of its iteration before the next openPage.
                    splitActivity.currentPage = splitActivity.pdfRenderer.openPage(selectedIndex);
                    int screenWidth = splitActivity.getResources().getDisplayMetrics().densityDpi;
                    splitActivity.currentPage.getWidth();
                    int screenHeight = splitActivity.getResources().getDisplayMetrics().densityDpi;
                    splitActivity.currentPage.getHeight();
                    splitActivity.previewBitmap = null;
                    // The bitmap matches the page size in points, e.g. 612 by 792; at four bytes
                    // per ARGB_8888 pixel that is about 1.9 MB, and every page's bitmap stays in
                    // renderedPages.
                    splitActivity.previewBitmap = Bitmap.createBitmap(splitActivity.currentPage.getWidth(), splitActivity.currentPage.getHeight(), Bitmap.Config.ARGB_8888);
                    // Null clip and transform render the whole page scaled to fill the bitmap.
                    splitActivity.currentPage.render(splitActivity.previewBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    splitActivity.renderedPages.add(splitActivity.previewBitmap);
                    // Clearing the field once the list holds the bitmap leaves previewBitmap empty
                    // between pages.
                    splitActivity.previewBitmap = null;
                    CacheCleaner.clean();
                    splitActivity.currentPage.close();
                    selectedIndex++;
                }
                splitActivity.runOnUiThread(new TaskRunner(this, 22));
                // Closing the renderer ends its use; another rendering pass needs a new
                // PdfRenderer and a fresh pageCount.
                splitActivity.pdfRenderer.close();
                break;
            case 1:
                int selectedIndex1 = 0;
                splitActivity.renderedPages.clear();
                while (selectedIndex1 < splitActivity.pageCount) {
                    CacheCleaner.clean();
                    splitActivity.currentPage = null;
                    splitActivity.currentPage = splitActivity.pdfRenderer.openPage(selectedIndex1);
                    int screenWidth1 = splitActivity.getResources().getDisplayMetrics().densityDpi;
                    splitActivity.currentPage.getWidth();
                    int screenHeight1 = splitActivity.getResources().getDisplayMetrics().densityDpi;
                    splitActivity.currentPage.getHeight();
                    splitActivity.previewBitmap = null;
                    splitActivity.previewBitmap = Bitmap.createBitmap(splitActivity.currentPage.getWidth(), splitActivity.currentPage.getHeight(), Bitmap.Config.ARGB_8888);
                    splitActivity.currentPage.render(splitActivity.previewBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    splitActivity.renderedPages.add(splitActivity.previewBitmap);
                    splitActivity.previewBitmap = null;
                    CacheCleaner.clean();
                    splitActivity.currentPage.close();
                    selectedIndex1++;
                }
                // Same loop as mode 0; only the TaskRunner kind passed to the UI thread differs.
                splitActivity.runOnUiThread(new TaskRunner(this, 23));
                splitActivity.pdfRenderer.close();
                break;
            case 2:
                // Split work is skipped while the app is in the background, but OK and the dialog
                // are still released below.
                if (!splitActivity.isAppInBackground(splitActivity)) {

                    String str1 = splitActivity.splitMode;
                    // A null splitMode throws NullPointerException here, before the switch.
                    str1.getClass();

                    // Note the order: four maps to 2 and runs splitWithRangeInput, three maps to 3
                    // and runs splitIntoRanges; any other value gives -1, which matches no case,
                    // so no split runs and the output lists stay empty.
                    switch (str1) {
                        case "one":
                            splitIndex = 0;
                            break;

                        case "two":
                            splitIndex = 1;
                            break;

                        case "four":
                            splitIndex = 2;
                            break;

                        case "three":
                            splitIndex = 3;
                            break;
                        default:
                            splitIndex = -1;
                            break;
                    }

                    // Each split lists only its own outputs on the share screen.
                    splitActivity.outputPaths.clear();
                    splitActivity.outputNames.clear();
                    splitActivity.outputUris.clear();
                    switch (splitIndex) {

                        case 0:
                            splitActivity.splitEveryNPages();
                            break;
                        case 1:
                            splitActivity.splitIntoEqualParts();
                            break;

                        case 2:
                            splitActivity.splitWithRangeInput();
                            break;

                        case 3:
                            splitActivity.splitIntoRanges();
                            break;
                    }

                }
                // This releases the lock the click handler set, so loadingDialog must already
                // exist when this mode runs.
                splitActivity.findViewById(R.id.ok_btn).setClickable(true);
                splitActivity.loadingDialog.dismiss();
                break;
            case 3:
                // Mode 3 repeats mode 2 step for step.
                if (!splitActivity.isAppInBackground(splitActivity)) {

                    String str1 = splitActivity.splitMode;
                    str1.getClass();

                    switch (str1) {
                        case "one":
                            splitIndex = 0;
                            break;

                        case "two":
                            splitIndex = 1;
                            break;

                        case "four":
                            splitIndex = 2;
                            break;

                        case "three":
                            splitIndex = 3;
                            break;
                        default:
                            splitIndex = -1;
                            break;
                    }

                    // Each split lists only its own outputs on the share screen.
                    splitActivity.outputPaths.clear();
                    splitActivity.outputNames.clear();
                    splitActivity.outputUris.clear();
                    switch (splitIndex) {

                        case 0:
                            splitActivity.splitEveryNPages();
                            break;
                        case 1:
                            splitActivity.splitIntoEqualParts();
                            break;

                        case 2:
                            splitActivity.splitWithRangeInput();
                            break;

                        case 3:
                            splitActivity.splitIntoRanges();
                            break;
                    }

                }
                splitActivity.findViewById(R.id.ok_btn).setClickable(true);
                splitActivity.loadingDialog.dismiss();
                break;

            default:
                // Each stored bitmap becomes one page, numbered from 1, so index 0 is page 1.
                for (int pageIndex = 0; pageIndex < splitActivity.renderedPages.size(); pageIndex++) {
                    System.runFinalization();
                    Runtime.getRuntime().gc();
                    System.gc();

                    try {
                        // Garbage collection is requested and the cache directory deleted before
                        // every page; errors from the deletion are ignored so the loop carries on.
                        splitActivity.deleteRecursively(splitActivity.getCacheDir());
                    } catch (Exception e) {
                    }

                    CacheCleaner.clean();

                    splitActivity.pageBitmap = (Bitmap) splitActivity.renderedPages.get(pageIndex);
                    // Page size equals the bitmap size in pixels, so a 612 by 792 bitmap gives a
                    // 612 by 792 page.
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(splitActivity.pageBitmap.getWidth(), splitActivity.pageBitmap.getHeight(), pageIndex + 1).create();
                    PdfDocument.Page pdfPage = splitActivity.pdfDocument.startPage(pageInfo);
                    Canvas canvas = pdfPage.getCanvas();
                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#ffffff"));
                    // The white fill sits under the bitmap, so transparent pixels come out white.
                    canvas.drawPaint(paint);

                    Bitmap bitmap = splitActivity.pageBitmap;
                    // Scaling to the bitmap's own width and height leaves its size unchanged.
                    splitActivity.pageBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), splitActivity.pageBitmap.getHeight(), true);

                    paint.setColor(Color.BLUE);
                    // Centering offsets; since the page was sized from this bitmap, both come to
                    // zero, e.g. (612 - 612) / 2 = 0.
                    int pageBitmapLeft = (canvas.getWidth() - splitActivity.pageBitmap.getWidth()) / 2;
                    int pageBitmapTop = (canvas.getHeight() - splitActivity.pageBitmap.getHeight()) / 2;
                    canvas.drawBitmap(splitActivity.pageBitmap, pageBitmapLeft, pageBitmapTop, null);

                    // A page must be finished before the next startPage; the bitmap reference is
                    // dropped afterwards.
                    splitActivity.pdfDocument.finishPage(pdfPage);
                    splitActivity.pageBitmap = null;
                }
                // pdfDocument is neither written to a file nor closed in this method.
                splitActivity.runOnUiThread(new TaskRunner(this, 27));
        }
    }
}
