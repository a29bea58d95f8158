package app.pdf.ui;

import com.dalladex.pdfmerger.CropActivity;
import com.google.android.gms.internal.ads.StepRunnable;

/**
 * Saves the edited bitmap on the calling thread, then hands the path to the UI thread; options
 * differ only in the StepRunnable code, 12 or 13.
 */
public final class CropRunnable implements Runnable {
   public final int option;
   public final CropActivity activity;

   public CropRunnable(CropActivity activity, int option) {
      this.option = option;
      this.activity = activity;
   }

   public final void run() {
      String path;
      switch(this.option) {
      case 0:
         path = CropActivity.saveTempImage(this.activity, this.activity.editedBitmap);
         this.activity.runOnUiThread(new StepRunnable(this, path, 12, false));
         break;
      default:
         path = CropActivity.saveTempImage(this.activity, this.activity.editedBitmap);
         this.activity.runOnUiThread(new StepRunnable(this, path, 13, false));
      }

   }
}
