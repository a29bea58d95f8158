/*
 * Plain field holder for one saved-PDF row; PdfItemClickListener toggles whether its deleteButton
 * is clickable.
 */
package app.pdf.ui;

import android.widget.ImageButton;
import android.widget.TextView;

public final
class PdfItemViewHolder {
    public TextView dateView;
    public ImageButton deleteButton;
    public ImageButton menuButton;
    public ImageButton shareButton;
    public TextView sizeView;
    public TextView titleView;
}
