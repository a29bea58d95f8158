/*
 * Holds a sort row's thumbnail and label; both stay null until SortImageAdapter.onCreateViewHolder
 * assigns them.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SortImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public TextView label;

    public SortImageViewHolder(View view) {
        super(view);
    }
}
