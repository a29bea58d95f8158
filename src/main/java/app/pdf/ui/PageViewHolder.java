/*
 * Holder for one full-page preview row; PreviewAdapter sets its layout and image fields after
 * inflating page_item_layout.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout pageLayout;

    public ImageView pageImage;

    public PageViewHolder(View itemView) {
        super(itemView);
    }
}
