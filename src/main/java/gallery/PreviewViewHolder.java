/*
 * Holds one preview cell's photo view and wires its remove button once, when the holder is
 * created. A tap sends the path at the holder's current position to the owner adapter's callback.
 * The position is read at tap time, so it stays right after rows move.
 */
package gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {

    public final PreviewAdapter owner;

    public final ImageView photo;

    public PreviewViewHolder(PreviewAdapter owner, View view) {
        super(view);

        this.owner = owner;

        this.photo = (ImageView) view.findViewById(2131296793);

        ImageView removeButton =
                (ImageView) view.findViewById(2131296791);

        removeButton.setOnClickListener(
                // Removing hands the tapped path back to the screen's callback, which drops it.
                clicked -> owner.listener.onPathSelected((String) owner.paths.get(getAdapterPosition()))
        );
    }
}
