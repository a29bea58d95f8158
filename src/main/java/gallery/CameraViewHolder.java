package gallery;

import android.view.View;
import android.widget.ImageView;

import recycler.ButtonStateProvider;

public final class CameraViewHolder extends ButtonStateProvider {

    public final ImageView thumbnail;

    public final View overlay;

    /**
     * Holds the thumbnail and overlay views for one image cell.
     */
    public CameraViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(2131296781);
        this.overlay = view.findViewById(2131296866);
    }
}
