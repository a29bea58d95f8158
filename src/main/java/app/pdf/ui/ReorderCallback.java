/*
 * Drag-to-reorder callback shared by four screens. kind selects which activity owner is cast to
 * and which lists are reordered when an item is dragged over another. Each move updates the data
 * lists first and only then tells the adapter, so the adapter reads positions that are already in
 * the new order.
 */
package app.pdf.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.pdfmerger.ImagesToPdf;
import com.dalladex.pdfmerger.MainActivity;
import com.dalladex.pdfmerger.SortActivity;
import com.dalladex.pdfmerger.SplitActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.Collections;

public final class ReorderCallback extends ItemTouchHelper.Callback {

    /**
     * kind must match the activity type passed in, because onMove casts owner by kind and a
     * mismatch throws ClassCastException.
     */
    public final int kind;
    public final AppCompatActivity owner;

    public ReorderCallback(AppCompatActivity activity, int kind) {
        super();
        this.kind = kind;
        this.owner = activity;
    }

    // Items are dragged in any direction of the grid; swiping is not used.
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    /**
     * Left empty because the swipe flags returned above are zero.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        switch (kind) {
            case 0: {
                // Cases 0 to 2 exchange just the two positions, applying the same swap to each
                // parallel list so that index i still means one item in all of them.
                int source = viewHolder.getAdapterPosition();
                int destination = target.getAdapterPosition();
                ImagesToPdf activity = (ImagesToPdf) owner;
                Collections.swap(activity.galleryNames, source, destination);
                Collections.swap(activity.bitmaps, source, destination);
                Collections.swap(activity.selectedImages, source, destination);
                activity.imageGrid.getAdapter().notifyItemMoved(source, destination);
                return true;
            }
            case 1: {
                int source = viewHolder.getAdapterPosition();
                int destination = target.getAdapterPosition();
                // The MainActivity lists are swapped alike; notifyDataSetChanged after
                // notifyItemMoved also rebinds every row.
                MainActivity activity = (MainActivity) owner;
                Collections.swap(activity.recentFiles, source, destination);
                Collections.swap(activity.selectedFiles, source, destination);
                Collections.swap(activity.itemList, source, destination);
                activity.fileAdapter.notifyItemMoved(source, destination);
                activity.fileAdapter.notifyDataSetChanged();
                return true;
            }
            case 2: {
                int source = viewHolder.getAdapterPosition();
                int destination = target.getAdapterPosition();
                // SortActivity keeps galleryNames, items and uriSizes in step, and
                // SortImageAdapter reads names and items by the same position.
                SortActivity activity = (SortActivity) owner;
                Collections.swap(activity.galleryNames, source, destination);
                Collections.swap(activity.items, source, destination);
                Collections.swap(activity.uriSizes, source, destination);
                recyclerView.getAdapter().notifyItemMoved(source, destination);
                return true;
            }
            default: {
                int source = viewHolder.getAdapterPosition();
                int destination = target.getAdapterPosition();
                SplitActivity activity = (SplitActivity) owner;
                // Move the page step by step so the pages in between keep their order
                if (source < destination && destination < activity.renderedPages.size()) {
                    int i;
                    for (i = source; i < destination; i = i + 1) {
                        Collections.swap(activity.renderedPages, i, i + 1);
                    }
                } else {
                    int i;
                    for (i = source; i > destination; i = i - 1) {
                        Collections.swap(activity.renderedPages, i, i - 1);
                    }
                }
                activity.pageList.getAdapter().notifyItemMoved(source, destination);
                activity.pageListAdapter.notifyDataSetChanged();
                return true;
            }
        }
    }
}
