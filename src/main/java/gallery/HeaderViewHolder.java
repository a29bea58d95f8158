/*
 * Wraps the grid's leading tile, which MediaAdapter binds only to a click listener.
 */
package gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(View view) {
        super(view);
    }
}
