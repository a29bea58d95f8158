/*
 * Runs page rendering or page saving off the main thread and reports each step back to the
 * activity's progress bar and list adapter. onPreExecute prepares the progress views,
 * doInBackground loops over pages or selected indexes publishing a 1-based count, onProgressUpdate
 * refreshes the bar and list, and onPostExecute hides the progress layout. Explicit garbage
 * collection and cache clearing surround each bitmap step.
 */
package app.pdf.ui;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalladex.pdfmerger.PdfToImageActivity;
import com.dalladex.pdfmerger.R;
import com.google.android.gms.internal.ads.StepRunnable;

/**
 * Background worker bound to one activity; mode picks between rendering the whole PDF into
 * pagesBitmaps and saving the pages listed in cachedBitmaps. All state lives on the activity, so
 * the task must run while that activity is alive.
 */
public final class PdfToImageTask extends AsyncTask {
    // 0 renders every page of the PDF, any other value saves the selected pages
    public final int mode;
    /**
     * Every callback reads and writes this activity's fields; it is never replaced, so one task
     * instance serves one activity.
     */
    public final PdfToImageActivity activity;
    public PdfToImageTask(PdfToImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;;
    }
    @Override
    public final Object doInBackground(Object[] voids) {
        switch (mode){
            case 0:
                int pageNumber = 0;
                // Pages 0 to pageCount - 1 are each opened, rendered into a new bitmap appended to
                // pagesBitmaps, and closed; the renderer is closed after the loop, so mode 0 can
                // only run once per opened renderer.
                while (pageNumber < ((PdfToImageActivity) activity).pageCount) {
                    ((PdfToImageActivity) activity).forceGc();
                    ((PdfToImageActivity) activity).clearCache((PdfToImageActivity) activity);
                    // Reclaim memory before each full-size ARGB_8888 allocation, which takes 4
                    // bytes per pixel: a 1000 x 1400 page needs 5,600,000 bytes.
                    Runtime.getRuntime().runFinalization();
                    Runtime.getRuntime().gc();
                    ((PdfToImageActivity) activity).currentPage = null;
                    ((PdfToImageActivity) activity).currentPage = ((PdfToImageActivity) activity).pdfRenderer.openPage(pageNumber);
                    ((PdfToImageActivity) activity).bitmap = Bitmap.createBitmap(((PdfToImageActivity) activity).currentPage.getWidth(), ((PdfToImageActivity) activity).currentPage.getHeight(), Bitmap.Config.ARGB_8888);
                    ((PdfToImageActivity) activity).currentPage.render(((PdfToImageActivity) activity).bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ((PdfToImageActivity) activity).pagesBitmaps.add(((PdfToImageActivity) activity).bitmap);
                    ((PdfToImageActivity) activity).bitmap = null;
                    ((PdfToImageActivity) activity).forceGc();
                    ((PdfToImageActivity) activity).clearCache((PdfToImageActivity) activity);
                    Runtime.getRuntime().runFinalization();
                    Runtime.getRuntime().gc();
                    ((PdfToImageActivity) activity).currentPage.close();
                    // The page was closed just above, which PdfRenderer needs before the next
                    // openPage since it allows only one open page. The value is the pages done so
                    // far, 1 after index 0, against a bar max of pageCount.
                    publishProgress(new Integer[]{++pageNumber});
                }
                ((PdfToImageActivity) activity).pdfRenderer.close();
                break;
            default:{
                int j = 0;
                // cachedBitmaps holds page indexes into pagesBitmaps, not bitmaps; an index past
                // pagesBitmaps' end throws here.
                while (j < ((PdfToImageActivity) activity).cachedBitmaps.size()) {
                    int pageIndex = ((PdfToImageActivity) activity).cachedBitmaps.get(j);
                    // The bitmap is read from pagesBitmaps, so mode 0 must have filled it first.
                    Bitmap bitmap = ((PdfToImageActivity) activity).pagesBitmaps.get(pageIndex);

                    ((PdfToImageActivity) activity).templist = null;
                    // The published count is items handed off so far, 1-based like mode 0.
                    publishProgress(new Integer[]{++j});
                    // runOnUiThread posts from this worker thread without waiting, so the
                    // StepRunnable handles the bitmap later on the main thread while the loop
                    // moves on.
                    final Bitmap finalBitmap = bitmap;
                    ((PdfToImageActivity) activity).runOnUiThread(new StepRunnable(this, finalBitmap, 28, false));
                    ((PdfToImageActivity) activity).forceGc();
                    ((PdfToImageActivity) activity).clearCache((PdfToImageActivity) activity);
                    Runtime.getRuntime().runFinalization();
                    Runtime.getRuntime().gc();
                }
            }}
        // No result is produced; onPostExecute and onCancelled receive null, which the (Void)
        // casts accept.
        return null;
    }
    @Override
    public final void onPreExecute() {
        switch (mode){
            // Clearing pagesBitmaps first keeps a re-render from appending a second copy of each
            // page.
            case 0:
                ((PdfToImageActivity) activity).pagesBitmaps.clear();
                ((PdfToImageActivity) activity).progressBar.setVisibility(View.VISIBLE);
                ((PdfToImageActivity) activity).progressBar.setMax(((PdfToImageActivity) activity).pageCount);
                ((PdfToImageActivity) activity).progressBar.setProgress(0);
                ((PdfToImageActivity) activity).pageLayout.setVisibility(View.VISIBLE);
                super.onPreExecute();
                break;
            default:
                ((PdfToImageActivity) activity).progressBar.setVisibility(View.VISIBLE);
                TextView pdfWillStartInSecondText = ((PdfToImageActivity) activity).findViewById(R.id.pdfWillStartInSecondText);
                // Wording follows the selection count: one selected page gives the singular
                // message, any other count the plural.
                pdfWillStartInSecondText.setText(((PdfToImageActivity) activity).cachedBitmaps.size() == 1 ? "Please wait, \n  Image is downloading" : "Please wait, \n  Images are downloading");
                ((PdfToImageActivity) activity).progressBar.setMax(((PdfToImageActivity) activity).pageCount);
                ((PdfToImageActivity) activity).progressBar.setProgress(0);
                ((PdfToImageActivity) activity).pageLayout.setVisibility(View.VISIBLE);
                super.onPreExecute();
        }
    }
    @Override
    public final void onProgressUpdate(Object[] values) {
        switch (mode){
            // Called on the main thread for each publishProgress; notifying the adapter per page
            // lets the list show pages as they are rendered.
            case 0:
                ((PdfToImageActivity) activity).progressBar.setProgress(((Integer[]) values)[0]);
                ((PdfToImageActivity) activity).forceGc();
                ((PdfToImageActivity) activity).clearCache((PdfToImageActivity) activity);
                Runtime.getRuntime().runFinalization();
                Runtime.getRuntime().gc();
                ((PdfToImageActivity) activity).adapter.notifyDataSetChanged();
                super.onProgressUpdate(values);
                break;
            default:
                ((PdfToImageActivity) activity).progressBar.setProgress(((Integer[]) values)[0]);
                ((PdfToImageActivity) activity).forceGc();
                ((PdfToImageActivity) activity).clearCache((PdfToImageActivity) activity);
                Runtime.getRuntime().runFinalization();
                Runtime.getRuntime().gc();
                ((PdfToImageActivity) activity).adapter.notifyDataSetChanged();
                super.onProgressUpdate(values);
        }
    }
    @Override
    public final void onPostExecute(Object voids) {
        switch (mode){
            case 0:
                super.onPostExecute((Void) voids);
                ((PdfToImageActivity) activity).pageLayout.setVisibility(View.GONE);
                ((PdfToImageActivity) activity).adapter.notifyDataSetChanged();
                break;
            default:
                // The selection list is emptied after the loop, so the next save starts with no
                // pages chosen; the toast then reports saveimagpath.
                super.onPostExecute((Void) voids);
                ((PdfToImageActivity) activity).pageLayout.setVisibility(View.GONE);
                ((PdfToImageActivity) activity).adapter.notifyDataSetChanged();
                ((PdfToImageActivity) activity).cachedBitmaps.clear();
                Toast.makeText(((PdfToImageActivity) activity), "Images are Downloaded Successfully in" + ((PdfToImageActivity) activity).saveimagpath, Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public final void onCancelled(Object result) {
        // AsyncTask calls this instead of onPostExecute after cancel, so the progress layout stays
        // visible and cachedBitmaps is not cleared.
        switch (mode){
            case 0:
                super.onCancelled((Void) result);
                break;
            default:
                super.onCancelled((Void) result);
        }
    }
}
