/*
 * Handles dialog button clicks for two editor screens. Option 0 belongs to PdfFillersActivity. It
 * shows a progress dialog, draws the rl_container layout into a bitmap, saves that bitmap through
 * saveTempBitmap, and 1.5 seconds later posts a StepRunnable with code 26 and the saved path.
 * Option 1 dismisses the dialog and puts the text tool's icon and label back to the tool_idle
 * colour. Any other option resets HighLightActivity's firstLayout and marks its colour swatch as
 * selected. The host has to be the activity that matches the option.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.dalladex.pdfmerger.HighLightActivity;
import com.dalladex.pdfmerger.PdfFillersActivity;
import com.dalladex.pdfmerger.R;
import com.google.android.gms.internal.ads.StepRunnable;
import com.google.android.gms.internal.ads.mm;
import androidx.appcompat.app.AppCompatActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int option;
   public final AppCompatActivity host;

   // Constructor
   public DialogClickListener(AppCompatActivity host, int option) {
      this.option = option;
      this.host = host;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch(this.option) {
         case 0:
            PdfFillersActivity activity = (PdfFillersActivity) this.host;
            // The progress dialog is stored on the activity, so code outside this listener can
            // reach it and dismiss it later.
            activity.progressDialog = ProgressDialog.show(activity, "Please Wait", "Image is processing");
            dialogInterface.dismiss();

            // Both static fields may be null when nothing has been placed. When set, their state
            // is changed before the container is drawn, so the capture is taken in that state.
            if (PdfFillersActivity.textStyler != null) {
               PdfFillersActivity.textStyler.setControlItemsHidden(true);
            }

            if (PdfFillersActivity.activeSticker != null) {
               PdfFillersActivity.activeSticker.setInEdit(false);
            }

            Bitmap bitmap = null;

            try {
               RelativeLayout relativeContainer = activity.findViewById(R.id.rl_container);
               // The background is made transparent before drawing. Areas no child covers then
               // stay transparent in the ARGB_8888 bitmap.
               relativeContainer.setBackgroundColor(Color.TRANSPARENT);
               // If the container has not been measured, its width or height is 0. createBitmap
               // then throws, the error is only logged, and bitmap is still null when it is passed
               // to saveTempBitmap.
               bitmap = Bitmap.createBitmap(relativeContainer.getMeasuredWidth(), relativeContainer.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
               Canvas canvas = new Canvas(bitmap);
               relativeContainer.draw(canvas);
            } catch (Exception e) {
               Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
            }
            String tempPath = activity.saveTempBitmap(bitmap);
            // Handler() binds to the current thread's looper, which is the UI thread during a
            // dialog click, so code 26 runs there 1500 ms later.
            new Handler().postDelayed(new StepRunnable(activity, tempPath, 26, false), 1500L);
            return;
         case 1:
            dialogInterface.dismiss();
            PdfFillersActivity fillersActivity = (PdfFillersActivity) this.host;
            mm.tintIcon(fillersActivity, R.color.tool_idle, fillersActivity.textButton);
            mm.colorLabel(fillersActivity, R.color.tool_idle, fillersActivity.textLabel);
            return;
         default:
            HighLightActivity highLightActivity = (HighLightActivity) this.host;
            // Setting both layout params to 0 has no effect until requestLayout runs. invalidate
            // makes the layout redraw after its children are removed.
            highLightActivity.firstLayout.getLayoutParams().height = 0;
            highLightActivity.firstLayout.getLayoutParams().width = 0;
            highLightActivity.firstLayout.removeAllViews();
            highLightActivity.firstLayout.invalidate();
            highLightActivity.firstLayout.requestLayout();
            if (highLightActivity.colorCircleButton != null) {
               highLightActivity.colorCircleButton.setBackgroundResource(0);
            }

            // Any earlier background is first cleared to 0, and then the swatch_selected drawable
            // is set.
            highLightActivity.colorCircleButton.setBackgroundResource(R.drawable.swatch_selected);
            dialogInterface.dismiss();
      }
   }
}
