/*
 * Runs one of three background jobs on an AsyncTask, chosen by the mode given with the target
 * object: mode 0 builds an ad URL for an AdLoader, mode 1 draws each ImagesToPdf bitmap as a page
 * of its PdfDocument, and any other mode stores a DrawingView bitmap as Base64 text in its undo
 * list. Every lifecycle callback switches on the same mode, so the target must be the type that
 * mode expects or the casts throw ClassCastException. For mode 1, onPreExecute sizes the progress
 * bar to the bitmap count, doInBackground reports the 1-based page number after each page, and
 * onPostExecute writes and closes the document and then opens the share screen.
 */
package app.ads.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.Toast;

import com.dalladex.pdfmerger.ImagesToPdf;
import com.dalladex.pdfmerger.ShareScreen;
import com.google.android.gms.internal.ads.M4_2;
import com.google.android.gms.internal.ads.M7;
import com.google.android.gms.internal.ads.N4_2;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import util.ErrorLogger;
import app.signature.DrawingView;
import cache.CacheCleaner;
import util.AdUrlBuilder;

/**
 * One AsyncTask subclass serves three callers; the mode field, not the target's type, decides
 * which branch each callback runs.
 */
public final class BackgroundTask extends AsyncTask {

    /**
     * 0 selects ad URL building, 1 selects PDF rendering, and any other value selects the drawing
     * snapshot.
     */
    public final int mode;
    /**
     * Each branch casts this object and changes its fields directly, so its type must match mode.
     */
    public final Object target;

    public BackgroundTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs off the main thread, and its return value goes to onPostExecute: a URL String in mode 0
     * and null in every other mode.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        Object obj = this.target;
        int mode = this.mode;
        Void[] params = (Void[]) objArr;
        switch (mode) {
            case 0:
                AdLoader adLoader = (AdLoader) obj;
                try {
                    // Waits at most one second for the pending ad response. On interruption,
                    // failure or timeout the error is logged and adResponse keeps its earlier
                    // value; when that is null, the URL is built without ad data.
                    adLoader.adResponse = (M4_2) adLoader.responseFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    ErrorLogger.log("", e);
                }
                // Only the encoded query of this URI reaches the result, so the scheme and path
                // set here never appear in the returned string.
                Uri.Builder appendEncodedPath = new Uri.Builder().scheme("https://").appendEncodedPath((String) M7.d.t());
                AdRequestParams adRequestParams = adLoader.requestParams;
                appendEncodedPath.appendQueryParameter("query", (String) adRequestParams.query);
                appendEncodedPath.appendQueryParameter("pubId", (String) adRequestParams.pubId);
                appendEncodedPath.appendQueryParameter("mappver", (String) adRequestParams.mappVersion);
                // The extras come from a TreeMap, so they are added in ascending key order after
                // the three fixed parameters. Each value is cast to String, so a value of any
                // other type throws ClassCastException.
                TreeMap treeMap = (TreeMap) adRequestParams.extras;
                for (String next : (Set<String>) treeMap.keySet()) {
                    appendEncodedPath.appendQueryParameter(next, (String) treeMap.get(next));
                }
                Uri build = appendEncodedPath.build();
                M4_2 adResponse = adLoader.adResponse;
                // When adResponse is set, the URI is replaced by the result of M4_2.d. If that
                // call throws N4_2, the error is logged and the URI built above is kept.
                if (adResponse != null) {
                    try {
                        build = M4_2.d(build, adResponse.b.e(adLoader.context));
                    } catch (N4_2 e2) {
                        ErrorLogger.log("Unable to process ad data", e2);
                    }
                }
                // The base URL, "#" and the encoded query are passed to AdUrlBuilder.concat, and
                // onPostExecute loads the returned string into the WebView.
                return AdUrlBuilder.concat(adLoader.getBaseUrl(), "#", build.getEncodedQuery());
            case 1:
                // Draws one page per bitmap in list order, numbering the pages from 1.
                for (int i2 = 0; i2 < ((ImagesToPdf) obj).bitmaps.size(); i2++) {
                    ImagesToPdf imagesToPdf = (ImagesToPdf) obj;
                    // Before each page, memory is reclaimed and the cache directory is deleted.
                    // Any exception from the deletion is ignored, so a failure there does not stop
                    // rendering.
                    imagesToPdf.runGarbageCollection();
                    try {
                        imagesToPdf.deleteRecursively(imagesToPdf.getCacheDir());
                    } catch (Exception e3) {
                    }
                    CacheCleaner.clear();
                    Bitmap bitmap;
                    PdfDocument.PageInfo pageInfo;
                    // the page size follows the chosen orientation unless pages use the image size
                    if (!((ImagesToPdf) obj).isMenuShowing) {
                        String str = ((ImagesToPdf) obj).pathText;
                        // pathText picks a fixed page size: "LandScape" gives 842 by 598 and
                        // "Portrait" gives 648 by 892, with the bitmap scaled to the same size.
                        // Any other value scales the bitmap to pageWidth by pageHeight and sizes
                        // the page to the scaled bitmap.
                        if (str.equals("LandScape")) {
                            bitmap = ((ImagesToPdf) obj).scaleBitmap((Bitmap) ((ImagesToPdf) obj).bitmaps.get(i2), 842, 598);
                            pageInfo = new PdfDocument.PageInfo.Builder(842, 598, i2 + 1).create();
                        } else if (str.equals("Portrait")) {
                            bitmap = ((ImagesToPdf) obj).scaleBitmap((Bitmap) ((ImagesToPdf) obj).bitmaps.get(i2), 648, 892);
                            pageInfo = new PdfDocument.PageInfo.Builder(648, 892, i2 + 1).create();
                        } else {
                            bitmap = ((ImagesToPdf) obj).scaleBitmap((Bitmap) ((ImagesToPdf) obj).bitmaps.get(i2), ((ImagesToPdf) obj).pageWidth, ((ImagesToPdf) obj).pageHeight);
                            pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), i2 + 1).create();
                        }
                    } else {
                        // With the menu showing, the page is 50 units wider and taller than the
                        // scaled bitmap. For example, a 500 by 700 bitmap gives a 550 by 750 page,
                        // which leaves a 25-unit margin on each side once the bitmap is centred.
                        bitmap = ((ImagesToPdf) obj).scaleBitmap((Bitmap) ((ImagesToPdf) obj).bitmaps.get(i2), ((ImagesToPdf) obj).pageWidth, ((ImagesToPdf) obj).pageHeight);
                        pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth() + 50, bitmap.getHeight() + 50, i2 + 1).create();
                    }
                    PdfDocument.Page startPage = ((ImagesToPdf) obj).pdfDocument.startPage(pageInfo);
                    Canvas canvas = startPage.getCanvas();
                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor("#ffffff"));
                    // Fills the whole page white, so any area the bitmap does not cover shows as
                    // white.
                    canvas.drawPaint(paint);
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                    paint.setColor(-16776961);
                    // Centres the bitmap using integer division: a canvas 598 high and a bitmap
                    // 500 high give a top offset of (598 - 500) / 2 = 49.
                    canvas.drawBitmap(createScaledBitmap, (canvas.getWidth() - createScaledBitmap.getWidth()) / 2, (canvas.getHeight() - createScaledBitmap.getHeight()) / 2, (Paint) null);
                    ((ImagesToPdf) obj).pdfDocument.finishPage(startPage);
                    // Reports the count of finished pages, which onProgressUpdate writes to the
                    // progress bar.
                    publishProgress(new Integer[]{Integer.valueOf(i2 + 1)});
                }
                return null;
            default:
                // Compresses the current drawing to PNG at quality 100 and adds its Base64 text,
                // with default flags and so with line breaks, to undoPaths. If compression or
                // encoding throws, null is added instead.
                ArrayList arrayList = ((DrawingView) obj).undoPaths;
                DrawingView drawingView = (DrawingView) obj;
                Bitmap bitmap = drawingView.getBitmap();
                String str2 = null;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    str2 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                } catch (Exception e4) {
                    e4.getMessage();
                }
                arrayList.add(str2);
                return null;
        }
    }

    @Override
    public void onCancelled(Object obj) {
        // Both branches call the superclass. Mode 1 first casts the result to Void, so any other
        // result type throws ClassCastException there.
        switch (this.mode) {
            case 1:
                super.onCancelled((Void) obj);
                break;
            default:
                super.onCancelled(obj);
                break;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                WebView webView = ((AdLoader) this.target).webView;
                // Loads the URL only when both the WebView and the built string exist; otherwise
                // the result is dropped.
                if (webView != null && str != null) {
                    webView.loadUrl(str);
                    break;
                }
                break;
            case 1:
                // Hides the loading panel and makes the delete button clickable again before the
                // file is written.
                Void voidR = (Void) obj;
                ((ImagesToPdf) this.target).loadingPanel.setVisibility(8);
                ((ImagesToPdf) this.target).deleteButton.setClickable(true);
                super.onPostExecute(voidR);
                ImagesToPdf imagesToPdf = (ImagesToPdf) this.target;
                // fileName is set from the input text plus ".pdf" before createOutputFile is
                // called. If that call throws FileNotFoundException, a long toast is shown and the
                // write below still runs.
                imagesToPdf.fileName = imagesToPdf.fileNameInput.getText().toString() + ".pdf";
                try {
                    ((ImagesToPdf) this.target).createOutputFile();
                } catch (FileNotFoundException e) {
                    Toast.makeText((ImagesToPdf) this.target, "Something wrong new: " + e.toString(), 1).show();
                    e.printStackTrace();
                }
                ImagesToPdf imagesToPdf2 = (ImagesToPdf) this.target;
                imagesToPdf2.displayName = imagesToPdf2.fileNameInput.getText().toString() + ".pdf";
                try {
                    // On API 29 and later the document is written to outputStream, and an
                    // IOException there is only printed. Earlier versions open a FileOutputStream
                    // on outputFile, which try-with-resources closes after writing; an IOException
                    // on that path skips straight to the toast below.
                    if (Build.VERSION.SDK_INT >= 29) {
                        try {
                            ((ImagesToPdf) this.target).pdfDocument.writeTo(((ImagesToPdf) this.target).outputStream);
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    } else
                        try (FileOutputStream out = new FileOutputStream(((ImagesToPdf) this.target).outputFile)) {
                            ((ImagesToPdf) this.target).pdfDocument.writeTo(out);
                        }
                    ImagesToPdf imagesToPdf3 = (ImagesToPdf) this.target;
                    // Cache cleanup and the move to ShareScreen happen only while the app is in
                    // the foreground. The progress dialog is dismissed either way, unless the
                    // older write path threw.
                    if (!imagesToPdf3.isAppInBackground(imagesToPdf3)) {
                        ((ImagesToPdf) this.target).runGarbageCollection();
                        try {
                            ((ImagesToPdf) this.target).deleteRecursively(((ImagesToPdf) this.target).getCacheDir());
                        } catch (Exception e3) {
                        }
                        Runtime.getRuntime().runFinalization();
                        Runtime.getRuntime().gc();
                        // The share screen receives the display name, the source tag
                        // "mainactivity" and, on API 29 and later, the output URI as a string.
                        Intent intent = new Intent((ImagesToPdf) this.target, ShareScreen.class);
                        intent.putExtra("name", ((ImagesToPdf) this.target).displayName);
                        intent.putExtra("fromactivity", "mainactivity");
                        if (Build.VERSION.SDK_INT >= 29)
                            intent.putExtra("sendingfileUri", ((ImagesToPdf) this.target).outputUri.toString());
                        ((ImagesToPdf) this.target).startActivity(intent);
                    }
                    ((ImagesToPdf) this.target).progressDialog.dismiss();
                    ((ImagesToPdf) this.target).progressDialog.dismiss();
                } catch (IOException e4) {
                    // After either the success path or this toast, the document is closed, so this
                    // task cannot write it again.
                    e4.printStackTrace();
                    Toast.makeText((ImagesToPdf) this.target, "Something wrong: " + e4.toString(), 1).show();
                }
                ((ImagesToPdf) this.target).pdfDocument.close();
                break;
            default:
                Void voidR2 = (Void) obj;
                break;
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.mode) {
            // Runs on the main thread before rendering starts: shows the progress bar with its
            // maximum set to the bitmap count and its progress at 0, then shows the loading panel.
            case 1:
                ((ImagesToPdf) this.target).progressBar.setVisibility(0);
                ((ImagesToPdf) this.target).progressBar.setMax(((ImagesToPdf) this.target).bitmaps.size());
                ((ImagesToPdf) this.target).progressBar.setProgress(0);
                ((ImagesToPdf) this.target).loadingPanel.setVisibility(0);
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
        }
    }

    @Override
    public void onProgressUpdate(Object[] objArr) {
        switch (this.mode) {
            case 1:
                // Uses the first value, the number of finished pages, as the bar's progress;
                // because the maximum is the bitmap count, the bar is full after the last page.
                Integer[] numArr = (Integer[]) objArr;
                ((ImagesToPdf) this.target).progressBar.setProgress(numArr[0].intValue());
                super.onProgressUpdate(numArr);
                return;
            default:
                super.onProgressUpdate(objArr);
                return;
        }
    }
}
