/*
 * Holds the views of one page row in the list; the constructor only hands itemView to
 * RecyclerView.ViewHolder, so each view field stays null until assigned after construction.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {


    public CardView card;

    public ImageView thumbnail;

    public TextView title;

    public CheckBox checkBox;

    public ImageButton menuButton;

    public ImageButton detailsButton;

    public ImageButton removeButton;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
