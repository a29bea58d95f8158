package app.pdf.ui;

import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.PdfToImageActivity;

/**
 * Click handler for PdfToImageActivity buttons; option picks back, save or select-all.
 */
public final class PdfToImageClickListener implements View.OnClickListener {
   public final int option;
   public final PdfToImageActivity activity; // Reference to the activity

   public PdfToImageClickListener(PdfToImageActivity activity, int option) {
      this.option = option;
      this.activity = activity;
   }

   public final void onClick(View v) {
      switch(this.option) {
      case 0:
         PdfToImageActivity this_ = this.activity;
         this_.finish();
         PdfToImageActivity.superBackPressed(this_);
         break;
      case 1:
         this_ = this.activity;
         // Saving with no selected pages only shows a hint and starts no task.
         if (this_.cachedBitmaps.size() == 0) {
            Toast toast = Toast.makeText(this_, "Please select on the Images", Toast.LENGTH_SHORT);
            toast.show();
         } else {
            (new PdfToImageTask(this_, 1)).execute(new Void[0]);
         }
         break;
      default:
         this_ = this.activity;
         // Select all: the selection is rebuilt as every index from 0 to pagesBitmaps.size()-1, so
         // 3 pages gives 0, 1, 2.
         this_.cachedBitmaps.clear();
         int i = 0;

         for(int pageCount = this_.pagesBitmaps.size(); i < pageCount; ++i) {
            this_.cachedBitmaps.add(i);
         }

         this_.adapter.notifyDataSetChanged();
         this_.saveButton.setTextColor(this_.getResources().getColor(2131034955));
      }

   }
}
