/*
 * Keeps the activity's list of selected page positions in step with one page's checkbox, and greys
 * the save button's text once the last selection is cleared.
 */
package app.pdf.ui;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.dalladex.pdfmerger.PdfToImageActivity;
import com.dalladex.pdfmerger.R;

public final class ImageCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PageListAdapter owner;
    public final int position;
    public ImageCheckListener(PageListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;

    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PdfToImageActivity parent = (PdfToImageActivity) owner.owner;
        int pos = position;
        if (isChecked) {
            parent.cachedBitmaps.add(pos);
            parent.saveButton.setTextColor(parent.getResources().getColor(R.color.tool_normal));
        } else {
            for (int i = 0; i < parent.cachedBitmaps.size(); i++) {
                // cachedBitmaps holds page indexes, so the Integer unboxes and compares by value;
                // remove(i) takes the int index, removing the element at i rather than the value
                // pos.
                if (parent.cachedBitmaps.get(i) == pos) {
                    parent.cachedBitmaps.remove(i);
                }
            }
            if (parent.cachedBitmaps.size() == 0) {
                parent.saveButton.setTextColor(Color.parseColor("#BCB8B8"));
            }
        }
    }
}
