package app.pdf.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.pdfmerger.ImagesToPdf;
import com.dalladex.pdfmerger.MainActivity;
import com.dalladex.pdfmerger.SortActivity;
import com.dalladex.pdfmerger.SplitActivity;

import base.BaseActivity;
import recycler.ButtonStateProvider;
import recycler.MoveCallback;

import java.util.Collections;

/**
 * Drag-to-reorder callback; kind selects which activity's lists are updated on each move.
 */
public final class ReorderCallback extends MoveCallback {

    public final int kind;
    public final BaseActivity owner;

    public ReorderCallback(BaseActivity activity, int kind) {
        super();
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onItemMoved(RecyclerView recyclerView, ButtonStateProvider viewHolder, ButtonStateProvider target) {
        switch (kind) {
            case 0: {
                int source = viewHolder.getAdapterPosition();
                int destination = target.getAdapterPosition();
                ImagesToPdf activity = (ImagesToPdf) owner;
                // All parallel lists are swapped at the same positions so names, bitmaps and sizes
                // stay matched.
                Collections.swap(activity.galleryNames, source, destination);
                Collections.swap(activity.bitmaps, source, destination);
                Collections.swap(activity.selectedImages, source, destination);
                activity.imageGrid.getAdapter().observers.notifyItemMoved(source, destination);
                return;
            }
            case 1: {
                int source = viewHolder.getAdapterPosition();
                int destination = target.getAdapterPosition();
                MainActivity activity = (MainActivity) owner;
                Collections.swap(activity.recentFiles, source, destination);
                Collections.swap(activity.selectedFiles, source, destination);
                Collections.swap(activity.itemList, source, destination);
                activity.fileAdapter.observers.notifyItemMoved(source, destination);
                // A full refresh after the move notice rebinds every row, keeping positions in the
                // text right.
                activity.fileAdapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                int source = viewHolder.getAdapterPosition();
                int destination = target.getAdapterPosition();
                SortActivity activity = (SortActivity) owner;
                Collections.swap(activity.galleryNames, source, destination);
                Collections.swap(activity.items, source, destination);
                Collections.swap(activity.uriSizes, source, destination);
                recyclerView.getAdapter().observers.notifyItemMoved(source, destination);
                return;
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
                activity.pageList.getAdapter().observers.notifyItemMoved(source, destination);
                activity.pageAdapter.notifyDataSetChanged();
            }
        }
    }
}
