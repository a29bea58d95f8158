/*
 * Handles the three buttons on the PDF-to-image screen. Option 0 finishes the activity and runs
 * the superclass back handling. Option 1 starts a PdfToImageTask for the selected pages, or shows
 * a toast when none are selected. Any other option selects every page.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.PdfToImageActivity;
import com.dalladex.pdfmerger.R;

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
         activity.finish();
         PdfToImageActivity.superBackPressed(activity);
         break;
      case 1:
         // cachedBitmaps holds the selected page indexes as integers, not bitmaps, so an empty
         // list means no page is selected.
         if (activity.cachedBitmaps.size() == 0) {
            Toast toast = Toast.makeText(activity, "Please select on the Images", Toast.LENGTH_SHORT);
            toast.show();
         } else {
            (new PdfToImageTask(activity, 1)).execute(new Void[0]);
         }
         break;
      default:
         // Select all: the selection is rebuilt as every index from 0 to pagesBitmaps.size()-1, so
         // 3 pages gives 0, 1, 2.
         activity.cachedBitmaps.clear();
         int i = 0;

         for(int pageCount = activity.pagesBitmaps.size(); i < pageCount; ++i) {
            activity.cachedBitmaps.add(i);
         }

         // The adapter is refreshed so every page shows as selected. The save button then gets the
         // tool_normal colour.
         activity.adapter.notifyDataSetChanged();
         activity.saveButton.setTextColor(activity.getResources().getColor(R.color.tool_normal));
      }

   }
}
