/*
 * Acts on a page thumbnail in a SplitActivity, which must be the adapter's owner. Mode 0 stores
 * the position in renderScale and shows dialogLayout. Any other mode rotates the page bitmap at
 * that position by 90 degrees, puts it back at the same index in renderedPages and refreshes
 * pageListAdapter.
 */
package app.pdf.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.dalladex.pdfmerger.SplitActivity;

/**
 * Click listener for a page thumbnail: mode 0 selects the page,
 * any other mode rotates it by 90 degrees.
 */
public final class ThumbnailClickListener implements View.OnClickListener {

    public final int mode;
    public final PageListAdapter adapter;
    public final int position;

    public ThumbnailClickListener(PageListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
            ((SplitActivity) adapter.owner).renderScale = this.position;
            ((SplitActivity) adapter.owner).dialogLayout.setVisibility(View.VISIBLE);
            break;
            }
            default: {
                PageListAdapter adapter = this.adapter;
                ((SplitActivity) adapter.owner).pageBitmap = null;
                SplitActivity activity = (SplitActivity) adapter.owner;
                // pageBitmap is set to the stored page and then replaced by its rotated copy; for
                // example, a 600 by 800 page becomes 800 by 600.
                activity.pageBitmap = (Bitmap) activity.renderedPages.get(position);
                SplitActivity activity2 = (SplitActivity) adapter.owner;
                Bitmap bitmap = activity2.pageBitmap;
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0F);
                // The scaled copy keeps the original width and height, so it serves only as the
                // source for the rotating createBitmap.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                activity2.pageBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                ((SplitActivity) adapter.owner).renderedPages.remove(position);
                SplitActivity activity3 = (SplitActivity) adapter.owner;
                activity3.renderedPages.add(position, activity3.pageBitmap);
                ((SplitActivity) adapter.owner).pageListAdapter.notifyDataSetChanged();
            }
        }
    }
}
