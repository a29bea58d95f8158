package app.pdf.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import s0.f0_2;

/**
 * Holds references to the row views for one PDF list item; the fields start null and are filled by
 * the caller.
 */
public final class PdfItemViewHolder2 extends f0_2 {
    public TextView dateView;
    public ImageButton menuButton;
    public TextView nameView;
    public TextView sizeView;
    public ImageView thumbnailView;

    public PdfItemViewHolder2(View itemView) {
        super(itemView);
    }
}
