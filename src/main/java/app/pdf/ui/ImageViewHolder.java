/*
 * Holder for one image row in a RecyclerView; the adapter fills its four view fields after
 * inflation, since the constructor only passes the view up.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout itemLayout;

    public ImageView imageView;

    public TextView nameView;

    public ImageButton removeButton;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
