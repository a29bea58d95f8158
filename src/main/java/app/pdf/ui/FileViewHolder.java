/*
 * Holds one list row's thumbnail, container and buttons; the constructor only passes the view up,
 * so the public fields stay null until code elsewhere assigns them.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FileViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public RelativeLayout container;
    public ImageButton editButton, deleteButton, moreButton;

    public FileViewHolder(View view) {
        super(view);
    }
}
