/*
 * Click listener that ignores every click; SortImageAdapter sets it on each row.
 */
package app.pdf.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {}
}
