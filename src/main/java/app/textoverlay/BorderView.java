package app.textoverlay;

import android.content.Context;
import android.view.View;

/**
 * The frame around a text box, shown with its handles; the caller gives it its border drawable.
 */
public final class BorderView extends View {

    /**
     * owner is not kept; only the context reaches the view.
     */
    public BorderView(ControlItemsView owner, Context context) {
        super(context);
    }
}
