package app.pdf.ui;

import android.content.Context;
import android.widget.TextView;

/**
 * The text shown inside a text box (DraggableTextView); the editor sets its colour, font and
 * shadow layer.
 */
public final class ShadowTextView extends TextView {

    /**
     * Only a Context constructor exists, so it is built in code, not inflated from layout XML.
     */
    public ShadowTextView(Context context) {
        super(context);
    }
}
