/*
 * Holds one PDF list row's name, date, size, thumbnail and menu views; the constructor only passes
 * the row view up, so all five fields start null.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SharePdfItemViewHolder extends RecyclerView.ViewHolder {
    public TextView dateView;
    public ImageButton menuButton;
    public TextView nameView;
    public TextView sizeView;
    public ImageView thumbnailView;

    public SharePdfItemViewHolder(View itemView) {
        super(itemView);
    }
}
