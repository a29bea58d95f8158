package gallery;

import android.view.View;

import recycler.ButtonStateProvider;

public final class HeaderViewHolder extends ButtonStateProvider {

    /**
     * Wraps the camera cell row, which needs no child views.
     */
    public HeaderViewHolder(View view) {
        super(view);
    }
}
