/*
 * Runs the last step of a crop-screen job and dismisses the progress dialog it was given. Options
 * 0 and 1 do the same thing. They put originalBitmap back into the preview, make it the edited
 * bitmap, hide the effects panel and show the transform controls. Any other option saves
 * editedBitmap as a temp image and returns it to the caller with RESULT_OK, unless the app is in
 * the background.
 */
package app.pdf.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.dalladex.pdfmerger.CropActivity;
import com.dalladex.pdfmerger.R;

public final class CropDialogRunnable implements Runnable {
   public final int option;
   public final CropActivity activity;
   public final ProgressDialog dialog;

   public CropDialogRunnable(CropActivity activity, ProgressDialog dialog, int option) {
      this.option = option;
      this.activity = activity;
      this.dialog = dialog;
   }

   public final void run() {
      switch (this.option) {
         case 0:
            this.activity.previewImage.setVisibility(View.VISIBLE);
            this.activity.previewImage.setImageBitmap(this.activity.originalBitmap);
            // This is a reference assignment, so editedBitmap and originalBitmap then point to the
            // same Bitmap object.
            this.activity.editedBitmap = this.activity.originalBitmap;
            this.activity.effectsLayout.setVisibility(View.GONE);
            View transformView = this.activity.findViewById(R.id.rl_transform1);
            transformView.setVisibility(View.VISIBLE);
            transformView = this.activity.findViewById(R.id.imgTransform);
            transformView.setVisibility(View.VISIBLE);
            this.dialog.dismiss();
            break;
         case 1:
            this.activity.previewImage.setVisibility(View.VISIBLE);
            this.activity.previewImage.setImageBitmap(this.activity.originalBitmap);
            this.activity.editedBitmap = this.activity.originalBitmap;
            this.activity.effectsLayout.setVisibility(View.GONE);
            transformView = this.activity.findViewById(R.id.rl_transform1);
            transformView.setVisibility(View.VISIBLE);
            transformView = this.activity.findViewById(R.id.imgTransform);
            transformView.setVisibility(View.VISIBLE);
            this.dialog.dismiss();
            break;
         default:
            Intent intent;
            // Both SDK branches behave the same way. In the background the dialog is dismissed and
            // nothing more happens. Otherwise an empty Intent is built for the result.
            if (this.activity.sdkVersion <= 19) {
               // When the app is in the background, no result is set and the activity is not
               // finished. It stays open with its edits.
               if (this.activity.isAppInBackground(this.activity)) {
                  this.dialog.dismiss();
                  this.dialog.dismiss();
                  return;
               }
               intent = new Intent();
            } else {
               if (this.activity.isAppInBackground(this.activity)) {
                  this.dialog.dismiss();
                  return;
               }
               intent = new Intent();
            }
            intent.putExtra("temp_po", this.activity.tempPosition);
            // The caller receives the saved image in "data" as the directory holding temp_img.png,
            // the form its result handler reads, and its slot index in "temp_po".
            intent.putExtra("data", CropActivity.saveTempImage(this.activity, this.activity.editedBitmap));
            // The result is set before finish() so the caller receives it along with "temp_po" and
            // "data".
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
            this.dialog.dismiss();
            this.dialog.dismiss();
      }

   }
}
