package gallery;

import android.view.View;
import android.widget.ImageView;

import recycler.ButtonStateProvider;

public final class PreviewViewHolder extends ButtonStateProvider {

    public final PreviewAdapter owner;

    public final ImageView photo;

    /**
     * Wires the remove button to a listener that holds this holder.
     */
    public PreviewViewHolder(PreviewAdapter owner, View view) {
        super(view);

        this.owner = owner;

        this.photo = (ImageView) view.findViewById(2131296793);

        ImageView removeButton =
                (ImageView) view.findViewById(2131296791);

        removeButton.setOnClickListener(
                new com.google.android.material.datepicker.j_2(this, 6)
        );
    }
}
