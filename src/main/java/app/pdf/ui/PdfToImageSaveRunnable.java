/*
 * Saves the current page of the PDF-to-image screen and then hands control back to the UI thread.
 * Option 0 empties the app-private "Pdf Merger" directory, writes the page there as temp_img.png
 * and posts a StepRunnable with code 27 and the directory path. Any other option passes the page
 * to the activity's saveBitmap and posts a TaskRunner with code 19.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import com.dalladex.pdfmerger.PdfToImageActivity;
import com.google.android.gms.internal.ads.StepRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PdfToImageSaveRunnable implements Runnable {
   public final int option;
   public final PdfToImageActivity activity;
   public final ProgressDialog dialog;

   public PdfToImageSaveRunnable(PdfToImageActivity activity, ProgressDialog dialog, int option) {
      this.option = option;
      this.activity = activity;
      this.dialog = dialog;
   }

   public final void run() {
      String destinationPath;
      switch(this.option) {
      case 0:
         // currentIndex has to be a valid index into pagesBitmaps, or get() throws
         // IndexOutOfBoundsException.
         Bitmap bitmap = (Bitmap)this.activity.pagesBitmaps.get(this.activity.currentIndex);
         ContextWrapper cw = new ContextWrapper(this.activity.getApplicationContext());
         // getDir creates the directory if it is missing, and its name gets an "app_" prefix on
         // disk.
         File dir = cw.getDir("Pdf Merger", Context.MODE_PRIVATE);
         if (dir.isDirectory()) {
            String[] children = dir.list();

            // Only the top-level entries are deleted. File.delete returns false for a subdirectory
            // that is not empty, so such a subdirectory is left in place.
            for(int i = 0; i < children.length; ++i) {
               (new File(dir, children[i])).delete();
            }
         }

         File directory = cw.getDir("Pdf Merger", Context.MODE_PRIVATE);
         File fileName = new File(directory, "temp_img" + ".png");
         FileOutputStream outputStream = null;

         try {
            try {
               outputStream = new FileOutputStream(fileName);
               // PNG is lossless, so the quality value of 100 does not affect the output. A failed
               // write is only logged.
               bitmap.compress(Bitmap.CompressFormat.PNG, 100, (OutputStream)outputStream);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } finally {
            try {
               // If the stream could not be opened, outputStream is still null here.
               if (outputStream != null) outputStream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }

         }

         // The path passed on is the directory that holds temp_img.png, not the file itself.
         destinationPath = directory.getAbsolutePath();
         this.activity.runOnUiThread(new StepRunnable(this, destinationPath, 27, false));
         break;
      default:
         this.activity.saveBitmap((Bitmap)this.activity.pagesBitmaps.get(this.activity.currentIndex));
         this.activity.runOnUiThread(new TaskRunner(this, 19));
      }

   }
}
