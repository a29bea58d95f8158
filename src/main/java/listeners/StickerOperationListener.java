package listeners;

import android.view.View;

/**
 * The operation listener a sticker or a text box carries: it hands the editor screen that owns the
 * view, and the view itself, to the touch code that selects, reorders or deletes it.
 */
public class StickerOperationListener {
    /**
     * Typed as Object. The touch code casts it to its own editor screen, so a wrong screen fails
     * only at that cast.
     */
    public final Object activity;
    public final View sticker;

    public StickerOperationListener(Object activity, View sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }
}
