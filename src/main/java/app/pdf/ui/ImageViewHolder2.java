package app.pdf.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ButtonStateProvider;

/**
 * View holder for one sort row: a thumbnail and its name label, filled in by SortImageAdapter.
 */
public final class ImageViewHolder2 extends ButtonStateProvider {

    public ImageView thumbnail;
    public TextView label;

    public ImageViewHolder2(View view) {
        super(view);
    }
}
