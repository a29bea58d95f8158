/*
 * Runs one of two jobs for DigitalSignature on a background thread, both built around its
 * undoStack list of bitmaps. Mode 0 turns each bitmap into a page of pdfDocument. On the main
 * thread it then writes the document out (to a stream on Q and later, to a file before that),
 * opens ShareScreen and finishes the activity. Any other mode renders every page of pdfRenderer
 * into a scaled bitmap, replacing undoStack. It then sizes the crop panel and signature canvas to
 * the first page and shows the pages in the pager. onPreExecute shows a progress dialog that
 * onPostExecute dismisses.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.dalladex.pdfmerger.DigitalSignature;
import com.dalladex.pdfmerger.ShareScreen;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import cache.CacheCleaner;

public final class PdfGenerationTask extends AsyncTask<Void, Integer, Void> {

    public final DigitalSignature signature;
    public final int mode;

    public PdfGenerationTask(DigitalSignature digitalSignature, int mode) {
        this.mode = mode;
        this.signature = digitalSignature;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (mode == 0) {
            for (int i = 0; i < signature.undoStack.size(); i++) {
                // Each PDF page takes the pixel size of its bitmap, and page numbers start at 1.
                // For example, a 1080x1920 bitmap gives a 1080x1920 page numbered i + 1.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(((Bitmap) signature.undoStack.get(i)).getWidth(), ((Bitmap) signature.undoStack.get(i)).getHeight(), i + 1).create();
                PdfDocument.Page page = signature.pdfDocument.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                Paint paint = new Paint();
                paint.setColor(Color.parseColor("#ffffff"));
                // Fills the page white first, so transparent pixels in the bitmap come out white.
                canvas.drawPaint(paint);
                // Scaling to the bitmap's own size keeps its dimensions. The centring offsets
                // below are then (1080 - 1080) / 2 = 0, and the bitmap covers the page.
                Bitmap bitmap = Bitmap.createScaledBitmap((Bitmap) signature.undoStack.get(i), ((Bitmap) signature.undoStack.get(i)).getWidth(), ((Bitmap) signature.undoStack.get(i)).getHeight(), true);
                paint.setColor(Color.BLUE);
                canvas.drawBitmap(
                        bitmap,
                        ((canvas.getWidth() - bitmap.getWidth()) / 2),
                        ((canvas.getHeight() - bitmap.getHeight()) / 2), null);
                signature.pdfDocument.finishPage(page);
                // Reports the count of finished pages, 1-based.
                publishProgress(i + 1);
            }
            return null;
        } else {

            // Cleared first, so the stack ends with exactly pageCount bitmaps in page order.
            signature.undoStack.clear();
            //Loop through PDF pages

            for (int k = 0; k < signature.pageCount; k++) {
                // Tries to open a page specified by index.
                CacheCleaner.clean();
                signature.currentPageRenderer = null;
                // PdfRenderer allows only one open page at a time. The close at the end of each
                // pass is what lets the next openPage succeed.
                signature.currentPageRenderer = signature.pdfRenderer.openPage(k);  // k=0 to PDF first page
                int mDesiredWidth = (int) (signature.getResources().getDisplayMetrics().densityDpi);
                int mDesiredHeight = (int) (signature.getResources().getDisplayMetrics().densityDpi);
                int pageHeight = signature.currentPageRenderer.getHeight();
                int pageWidth = signature.currentPageRenderer.getWidth();
                signature.previewBitmap = null;
                int previewWidth = (int) signature.screenWidth;
                // Leaves 120 density-independent pixels of screen height free. For example, a
                // 1920-pixel screen at density 3.0 gives 1920 - 360 = 1560.
                int previewHeight = (int) (signature.screenHeight - (signature.screenDensity * 120));
                // A page-sized ARGB_8888 bitmap, the format PdfRenderer renders into, is scaled by
                // scaleBitmapTo to the preview bounds. With null clip and transform, render then
                // fills the whole scaled bitmap.
                signature.previewBitmap = signature.scaleBitmapTo(Bitmap.createBitmap((int) pageWidth, (int) pageHeight, Bitmap.Config.ARGB_8888), previewWidth, previewHeight);
                signature.currentPageRenderer.render(signature.previewBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // The stack keeps this bitmap. Clearing previewBitmap next only drops the field's
                // reference.
                signature.undoStack.add(signature.previewBitmap);
                signature.previewBitmap = null;
                CacheCleaner.clean();
                // Must close before the next iteration opens another page.
                signature.currentPageRenderer.close();
                publishProgress(k + 1);
            }

            // Closes PdfRenderer and related resources
            signature.pdfRenderer.close();

            return null;
        }
    }

    @Override
    public void onPreExecute() {
        if (mode == 0) {
            // Kept on the activity so onPostExecute can dismiss it.
            signature.progressDialog = ProgressDialog.show(signature, "Please wait", "Pdf file is generating");
            super.onPreExecute();
        } else {
            ProgressDialog previousDialog = signature.progressDialog;
            signature.progressDialog = ProgressDialog.show(signature, "Please Wait", "");
            super.onPreExecute();
        }

    }

    @Override
    public void onPostExecute(Void aVoid) {
        if (mode == 0) {
            super.onPostExecute(aVoid);
            try {
                // If this throws, the error is only shown as a toast, and the code below still
                // tries to write the document.
                signature.createPdfOutput();
            } catch (FileNotFoundException e) {
                Toast.makeText(signature, "Something wrong new: " + e.toString(),
                        Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            try {
                // To write the created PDF document to output stream
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        signature.pdfDocument.writeTo(signature.outputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Rethrown so the outer catch shows the toast and dismisses the dialog.
                        throw e;
                    }
                } else {
                    signature.pdfDocument.writeTo(new FileOutputStream(
                            signature.outputFile));

                }


                // After PDF created successfully, starts ShareScreen activity for
                // sharing output PDF through other external apps
                if (!signature.isAppInBackground(signature)) {
                    Runtime.getRuntime().runFinalization();
                    Runtime.getRuntime().gc();
                    // ShareScreen receives the output file name, the Uri string on Q and later,
                    // and the "mainactivity" source marker. The activity then finishes itself.
                    Intent intent = new Intent(signature, ShareScreen.class);
                    intent.putExtra("name", signature.outputFileName);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.putExtra("sendingfileUri", signature.outputUri.toString());
                    }

                    intent.putExtra("fromactivity", "mainactivity");
                    signature.startActivity(intent);
                    signature.finish();
                    signature.progressDialog.dismiss();
                } else {
                    signature.progressDialog.dismiss();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(signature, "Something wrong: " + e.toString(),
                        Toast.LENGTH_LONG).show();
                signature.progressDialog.dismiss();
            }
            // Runs after either outcome of the try. The document is closed whether or not the
            // write succeeded.
            signature.progressDialog.dismiss();
            signature.pdfDocument.close();
        } else {

            super.onPostExecute(aVoid);
            signature.progressDialog.dismiss();

            // Needs at least one rendered page. The crop panel and signature canvas take the first
            // page's bitmap size so they line up with the page.
            DigitalSignature.cropPanel.getLayoutParams().width = ((Bitmap) signature.undoStack.get(0)).getWidth();
            DigitalSignature.cropPanel.getLayoutParams().height = ((Bitmap) signature.undoStack.get(0)).getHeight();

            DigitalSignature.signatureCanvas.getLayoutParams().width = ((Bitmap) signature.undoStack.get(0)).getWidth();
            DigitalSignature.signatureCanvas.getLayoutParams().height = ((Bitmap) signature.undoStack.get(0)).getHeight();

            signature.thumbnailImage.setImageBitmap((Bitmap) signature.undoStack.get(0));
            // The pager gets undoStack itself, so it shows exactly the bitmaps rendered above.
            signature.pageAdapter = new PagePagerAdapter(signature, signature.undoStack);
            signature.pagePager.setAdapter(signature.pageAdapter);


        }
    }

    @Override
    public void onCancelled(Void aVoid) {
        int mode1 = mode;
        if (mode1 == 0) {
            super.onCancelled(aVoid);
        } else {
            super.onCancelled(aVoid);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        if (mode == 0) {
            super.onProgressUpdate(values);
        } else {
            // In the rendering mode, each progress tick also runs CacheCleaner.clean on the main
            // thread.
            CacheCleaner.clean();
            super.onProgressUpdate(values);
        }
    }
}
