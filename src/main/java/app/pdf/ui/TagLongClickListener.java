package app.pdf.ui;

import android.view.View;

/**
 * Long-press listener that reads the view's integer tag
 * and returns without consuming the event.
 */
public final class TagLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View view) {
        // Throws if the tag is not an Integer; returning false lets the normal click still fire.
        Integer tag = (Integer) view.getTag();
        int unusedId = tag;
        return false;
    }

}
