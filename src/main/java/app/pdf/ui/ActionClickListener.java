/*
 * Handles clicks for three different screens, chosen by the mode fixed at construction. The target
 * and view are cast to a different type in each branch. Mode 0 moves the selection on a
 * HighLightActivity: it clears the old button's border, stores the clicked button's parent layout
 * and its first child, borders that child, and sets the brush seek bar to the layout height. Mode
 * 1 tints the button and label red and asks whether to save. Any other mode takes a photo through
 * the media adapter's controller.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.pdfmerger.HighLightActivity;
import com.dalladex.pdfmerger.PdfFillersActivity;
import com.dalladex.pdfmerger.R;
import gallery.MediaAdapter;
import image.picker.SignatureController;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 picks the highlight branch, 1 the save prompt, and any other value the media branch.
     * Target and view must match the types that branch casts to, or onClick throws
     * ClassCastException.
     */
    public final int mode;

    public final Object target;
    public final Object view;

    public ActionClickListener(Object target, int mode, Object view) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            TouchHandler handler = (TouchHandler) target;

            // Removes the border from the button selected by the previous click, so only one shows
            // as selected. The button is null before the first selection.
            View eraser = ((HighLightActivity) handler.owner).eraserButton;
            if (eraser != null) {
                eraser.setBackgroundResource(0);
            }

            // Guncel tıklanan butonu bul
            ImageButton button = (ImageButton) view;
            // The clicked button must sit directly inside a RelativeLayout, which becomes the
            // selected layout.
            RelativeLayout selectedLayout = (RelativeLayout) button.getParent();

            HighLightActivity activity = (HighLightActivity) handler.owner;
            activity.firstLayout = selectedLayout;

            // The layout's first child, not necessarily the clicked view, becomes the tracked
            // button that the next click will clear.
            activity.eraserButton = (ImageButton) activity.firstLayout.getChildAt(0);

            activity.eraserButton.setBackgroundResource(R.drawable.border);

            // Layout indexi
            Integer layoutIndex = (Integer) selectedLayout.getTag();

            activity.imageContainer.getChildCount();

            // seekbar progressini layout'un yüksekliğine eşitle
            activity.brushSeekBar.setProgress(activity.firstLayout.getHeight());
        } else if (mode == 1) {

            PdfFillersActivity activity = (PdfFillersActivity) target;

            int red = activity.getResources().getColor(R.color.colorRed);

            ImageButton button = (ImageButton) view;
            button.setColorFilter(red);

            int red2 = activity.getResources().getColor(R.color.colorRed);
            activity.textLabel.setTextColor(red2);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle("Please Wait");
            dialogBuilder.setMessage("Do you want to save the image ?");

            // The Yes and No buttons differ only in the mode, 0 or 1, passed to
            // DialogClickListener.
            DialogClickListener yesListener = new DialogClickListener(activity, 0);

            dialogBuilder.setPositiveButton("Yes", yesListener);

            DialogClickListener noListener = new DialogClickListener(activity, 1);

            dialogBuilder.setNegativeButton("No", noListener);
            dialogBuilder.create().show();
        } else {
            MediaAdapter adapter = (MediaAdapter) target;

            SignatureController controller = adapter.owner;

            RecyclerView.ViewHolder provider = (RecyclerView.ViewHolder) view;
            // This is RecyclerView.NO_POSITION (-1) when the holder is not currently bound to an
            // item.
            int state = provider.getAdapterPosition();

            // Only the camera cell (position 0 while showCamera) carries this listener, so both
            // branches take a photo.
            if (!controller.imageGridAdapter.showCamera || state != 0) {
                controller.takePhoto();
            } else {
                controller.takePhoto();
            }
        }
    }

}
