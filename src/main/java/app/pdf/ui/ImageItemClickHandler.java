/*
 * Adds a tapped grid image to the selection after two checks: the selection must not already be at
 * MAX_SELECTION, and the copy of the image in the cache must be at least 10 bytes. Unless an
 * exception occurs, the tray adapter is refreshed, scrolled to its last item and the count text
 * updated, even when the image was rejected. Nothing stops the same image from being added twice.
 */
package app.pdf.ui;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalladex.pdfmerger.MultiImageSelForHigherVersion;

import gallery.GalleryApplication;

/** Grid item click: validate then add to the selected tray. */
public final class ImageItemClickHandler implements AdapterView.OnItemClickListener {

    public final MultiImageSelForHigherVersion imageSelector;

    public ImageItemClickHandler(MultiImageSelForHigherVersion imageSelector) {
        this.imageSelector = imageSelector;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MultiImageSelForHigherVersion act = imageSelector;
        // Reuses the activity's toast object, only changing its text.
        if (GalleryApplication.MAX_SELECTION == act.selectedPaths.size()) {
            act.toast.setText("Maximum images selected");
            act.toast.show();
            return;
        }
        try {
            // The position indexes selectedThumbs; a cached copy under 10 bytes is treated as an
            // unreadable image and is not added.
            if (MultiImageSelForHigherVersion.copyUriToCache(act, Uri.parse((String) act.selectedThumbs.get(position))).length() < 10) {
                Toast.makeText(act, "Incompatible image", Toast.LENGTH_SHORT).show();
            } else {
                act.selectedPaths.add(act.selectedThumbs.get(position));
            }
            act.selectedAdapter.notifyDataSetChanged();
            act.recyclerView.scrollToPosition(act.selectedPaths.size() - 1);
            act.updateSelectionText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
