/*
 * Holds the views of one image cell in the grid: a thumbnail that MediaAdapter loads into, and an
 * overlay view from the same layout.
 */
package gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class CameraViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;

    public final View overlay;

    public CameraViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(2131296781);
        this.overlay = view.findViewById(2131296866);
    }
}
