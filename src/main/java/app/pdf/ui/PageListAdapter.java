/*
 * Supplies page thumbnails to a RecyclerView for one of two host activities, chosen by kind: kind
 * 0 reads PdfToImageActivity.pagesBitmaps and cachedBitmaps, and every other kind reads
 * SplitActivity.renderedPages. The same kind drives item count, holder creation and binding, so
 * onCreateViewHolder builds an ItemViewHolder or a FileViewHolder and onBindViewHolder casts the
 * holder back to the matching type. Bound buttons get listeners that carry this adapter and the
 * bound position. The owner must be an instance of the activity that kind selects, or the casts
 * throw ClassCastException.
 */
package app.pdf.ui;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalladex.pdfmerger.PdfToImageActivity;
import com.dalladex.pdfmerger.SplitActivity;
import com.dalladex.pdfmerger.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class PageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Selects the host and layout: 0 for PdfToImageActivity, any other value for SplitActivity; it
     * is fixed for the adapter's life.
     */
    public final int kind;
    /**
     * Host activity whose lists back every item; each use casts it to the type that kind selects.
     */
    public final AppCompatActivity owner;

    public PageListAdapter(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the host list, so after the host adds or removes bitmaps the
        // adapter must be notified for the grid to match.
        switch (kind) {
            case 0:
                return ((PdfToImageActivity) owner).pagesBitmaps.size();
            default:
                return ((SplitActivity) owner).renderedPages.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (kind) {
            case 0:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // Cells are square at half the host's screenWidth; with screenWidth 1080 the card
                // is 540 by 540, and Glide below scales the bitmap to the same 540 by 540.
                itemHolder.card.getLayoutParams().width = ((PdfToImageActivity) owner).screenWidth / 2;
                itemHolder.card.getLayoutParams().height = ((PdfToImageActivity) owner).screenWidth / 2;
                // Labels are 1-based: position 0 shows "1".
                String strCounter = "" + (position + 1);
                itemHolder.title.setText(strCounter);
                com.bumptech.glide.Glide.with(((PdfToImageActivity) owner).getApplicationContext()).load((Bitmap) ((PdfToImageActivity) owner).pagesBitmaps.get(position)).override(((PdfToImageActivity) owner).screenWidth / 2, ((PdfToImageActivity) owner).screenWidth / 2).into(itemHolder.thumbnail);
                // A page counts as selected when cachedBitmaps holds its position; the int is
                // boxed to an Integer for contains, so only Integer entries can match.
                boolean isSelected = (((PdfToImageActivity) owner).cachedBitmaps.contains(position)) ? true : false;
                itemHolder.checkBox.setActivated(isSelected);
                // The old listener is detached and the checked state set before the new one is
                // attached, so this restore does not trigger a listener with a stale position.
                itemHolder.checkBox.setOnCheckedChangeListener(null);
                itemHolder.checkBox.setChecked(isSelected);
                // Each listener captures the position from this bind, and a recycled holder gets
                // fresh listeners on its next bind.
                itemHolder.checkBox.setOnCheckedChangeListener(new ImageCheckListener(this, position));

                // detailsButton and removeButton share ItemToggleListener with actions 0 and 1,
                // and menuButton uses MultiActionClickListener with action 2.
                View.OnClickListener removeAction = new ItemToggleListener(this, itemHolder, position, 0);
                itemHolder.detailsButton.setOnClickListener(removeAction);

                View.OnClickListener cropaAction = new ItemToggleListener(this, itemHolder, position, 1);
                itemHolder.removeButton.setOnClickListener(cropaAction);

                View.OnClickListener openAction = new MultiActionClickListener(position, 2, this);
                itemHolder.menuButton.setOnClickListener(openAction);
                break;

            default:
                FileViewHolder fileHolder = (FileViewHolder) holder;
                // Split cells are sized from the live display metrics rather than a stored width:
                // on a 1080 by 2400 display a cell is 540 wide and 800 high.
                DisplayMetrics metrics = owner.getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;

                fileHolder.moreButton.setColorFilter(-1);
                fileHolder.editButton.setColorFilter(-1);
                fileHolder.deleteButton.setColorFilter(-1);

                fileHolder.container.getLayoutParams().height = screenHeight / 3;
                fileHolder.container.getLayoutParams().width = screenWidth / 2;
                // CENTER_INSIDE scales a larger page down to fit the fixed cell without cropping
                // and leaves a smaller page at its own size.
                fileHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                com.bumptech.glide.Glide.with(owner).load((Bitmap) ((SplitActivity) owner).renderedPages.get(position)).into(fileHolder.thumbnail);
                // moreButton and deleteButton both get ThumbnailClickListener, with actions 0 and
                // 1; editButton gets only its color filter here.
                View.OnClickListener moreAction = new ThumbnailClickListener(this, position, 0);
                fileHolder.moreButton.setOnClickListener(moreAction);
                // With a single page the more button is hidden; since holders are recycled, it is
                // shown again for more pages.
                if (((SplitActivity) owner).renderedPages.size() == 1) {
                    fileHolder.moreButton.setVisibility(View.GONE);
                } else {
                    fileHolder.moreButton.setVisibility(View.VISIBLE);
                }
                View.OnClickListener deleteAction = new ThumbnailClickListener(this, position, 1);
                fileHolder.deleteButton.setOnClickListener(deleteAction);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored; kind alone picks the layout, so every item in one adapter uses the
        // same holder type.
        switch (kind) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_grid_item, parent, false);
                // The holder's view fields are filled here by id lookups, and onBindViewHolder
                // relies on each one being found in page_grid_item.
                ItemViewHolder itemHolder = new ItemViewHolder(view);
                itemHolder.title = view.findViewById(R.id.page_number_text);
                RelativeLayout imageLayout = view.findViewById(R.id.page_image_layout);
                itemHolder.thumbnail = view.findViewById(R.id.page_thumbnail);
                RelativeLayout actionButtonContainer = view.findViewById(R.id.page_action_container);
                itemHolder.menuButton = view.findViewById(R.id.page_menu_button);
                itemHolder.checkBox = view.findViewById(R.id.page_check);
                itemHolder.detailsButton = view.findViewById(R.id.addTextButton);
                itemHolder.card = view.findViewById(R.id.page_card);
                itemHolder.removeButton = view.findViewById(R.id.page_select_button);
                return itemHolder;

            default:

                View fileItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reorder_page_item, parent, false);
                FileViewHolder fileHolder = new FileViewHolder(fileItemView);
                // The ids do not follow the field names: moreButton is reorder_delete_button,
                // editButton is reorder_drag_button and deleteButton is reorder_rotate_button, so
                // a layout change must keep these pairings.
                fileHolder.container = fileItemView.findViewById(R.id.reorder_item_container);
                fileHolder.thumbnail = fileItemView.findViewById(R.id.reorder_thumbnail);
                fileHolder.moreButton = fileItemView.findViewById(R.id.reorder_delete_button);
                fileHolder.editButton = fileItemView.findViewById(R.id.reorder_drag_button);
                fileHolder.deleteButton = fileItemView.findViewById(R.id.reorder_rotate_button);
                return fileHolder;
        }
    }
}
