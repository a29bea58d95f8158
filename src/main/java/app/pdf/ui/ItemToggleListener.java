/*
 * Toggles one page's selection when its item is clicked, using detailsButton's visibility as the
 * selected marker and mirroring it in the activity's cachedBitmaps list of page indexes. Both
 * switch branches run the same steps, so mode does not change the outcome.
 */
package app.pdf.ui;

import android.view.View;

import com.dalladex.pdfmerger.PdfToImageActivity;

public final class ItemToggleListener implements View.OnClickListener {
    public final int mode;
    public final PageListAdapter owner;
    public final ItemViewHolder holder;
    public final int position;
    public ItemToggleListener(PageListAdapter owner, ItemViewHolder holder, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
        this.position = position;

    }
    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
            ItemViewHolder holderParent1 = holder;
            int visibility = holderParent1.detailsButton.getVisibility();
            int pos1 = position;
            PageListAdapter parent1 = owner;
            // 0 is View.VISIBLE: a visible marker means the page is selected, so this click
            // deselects it by hiding the marker and removing its index.
            if (visibility == 0) {
                holderParent1.detailsButton.setVisibility(View.GONE);

                for (int i = 0; i < ((PdfToImageActivity) parent1.owner).cachedBitmaps.size(); i++) {
                    // The Integer from the list unboxes to compare with pos; remove(i) removes by
                    // index, so for position 3 the entry holding 3 is dropped, not the element at
                    // index 3.
                    if (((PdfToImageActivity) parent1.owner).cachedBitmaps.get(i) == pos1) {
                        ((PdfToImageActivity) parent1.owner).cachedBitmaps.remove(i);
                    }
                }
            } else {
                // Any other visibility, GONE or INVISIBLE, counts as unselected: showing the
                // marker and appending the index selects the page.
                holderParent1.detailsButton.setVisibility(View.VISIBLE);
                ((PdfToImageActivity) parent1.owner).cachedBitmaps.add(pos1);
            }
            break;
            default:
                ItemViewHolder holderParent = holder;
                int visibility1 = holderParent.detailsButton.getVisibility();
                int pos = position;
                PageListAdapter parent = owner;
                if (visibility1 == 0) {
                    holderParent.detailsButton.setVisibility(View.GONE);

                    for (int i1 = 0; i1 < ((PdfToImageActivity) parent.owner).cachedBitmaps.size(); i1++) {
                        if (((PdfToImageActivity) parent.owner).cachedBitmaps.get(i1) == pos) {
                            ((PdfToImageActivity) parent.owner).cachedBitmaps.remove(i1);
                        }
                    }
                } else {
                    holderParent.detailsButton.setVisibility(View.VISIBLE);
                    ((PdfToImageActivity) parent.owner).cachedBitmaps.add(pos);
                }
                break;
        }

    }
}
