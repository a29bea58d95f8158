/*
 * Handles taps for both gallery lists, with mode deciding the work. Mode 0 comes from
 * FolderAdapter: it records the chosen folder, closes the folder popup, swaps the grid's images
 * and label, then scrolls the grid to the top. Any other mode comes from MediaAdapter: the leading
 * tile starts the camera and an image toggles its selection. Both branches reach the screen
 * through the owner field of the adapter, so each mode needs owner to be the matching adapter
 * type.
 */
package gallery;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import image.picker.SignatureController;

public final class SelectionClickListener implements View.OnClickListener {
    
    /**
     * 0 is for folder rows. Any other value treats owner as a MediaAdapter and item as a
     * model.Image.
     */
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;
    public final Object item;

    public SelectionClickListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, Object item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch(mode)
        {
        default:
            {
              
SignatureController mainActivity = ((MediaAdapter)owner).owner;
int position = holder.getAdapterPosition();


// The position alone is not enough, because position 0 is an image when the tile is hidden.
boolean isCameraVisible = mainActivity.imageGridAdapter.showCamera && position == 0;


model.Image item = (model.Image) this.item;

if (isCameraVisible) {
    mainActivity.takePhoto();
} else {
    mainActivity.toggleSelection(
        position,
        item,
        mainActivity.getSelectCountMode()
    );
}

            }
            
            break;

        case 0:
            {

                 SignatureController mainActivity = ((FolderAdapter)owner).owner;

// Folder position 0 means all images; any other position is a single folder.
int selectionIndex = ((FolderViewHolder) holder).getAdapterPosition();

// Refreshing only on a change avoids a redraw when the same row is tapped again.
if (mainActivity.folderAdapter.selectedCount != selectionIndex) {
    mainActivity.folderAdapter.selectedCount = selectionIndex;
    mainActivity.folderAdapter.notifyDataSetChanged();
}

mainActivity.folderPopup.dismiss();

if (selectionIndex == 0) {
    FragmentActivity activity = mainActivity.getActivity();

    LoaderManager loaderManager = LoaderManager.getInstance(activity);

    // The loader of id 0 is dropped and loaded again, so the grid gets every image anew.
    loaderManager.restartLoader(0, null, mainActivity.callbackLoader);

    mainActivity.folderTxtBtn.setText("All Images  ");

    Bundle args = mainActivity.getArguments();
    // A missing arguments bundle, or one without the key, shows the tile.
    boolean showCamera = (args == null) || args.getBoolean("show_camera", true);

    // The grid redraws only when the flag actually changes.
    if (showCamera) {
        if (!mainActivity.imageGridAdapter.showCamera) {
            mainActivity.imageGridAdapter.showCamera = true;
            mainActivity.imageGridAdapter.notifyDataSetChanged();
        }
    } else {
        if (mainActivity.imageGridAdapter.showCamera) {
            mainActivity.imageGridAdapter.showCamera = false;
            mainActivity.imageGridAdapter.notifyDataSetChanged();
        }
    }

} else {
    model.Folder folder = (model.Folder) item;

    if (folder != null) {

        // Earlier selections are cleared first and then rebuilt below from the screen's path list.
        mainActivity.imageGridAdapter.selectedPaths.clear();

        ArrayList<model.Image> mediaList = folder.images;

        if (mediaList != null && mediaList.size() > 0) {
            mainActivity.imageGridAdapter.images = mediaList;
        } else {
            // An empty or null folder list shows an empty grid; the list shown before is left as
            // it is, since it may be another folder's own.
            mainActivity.imageGridAdapter.images = new ArrayList<>();
        }

        mainActivity.imageGridAdapter.notifyDataSetChanged();

        mainActivity.folderTxtBtn.setText(folder.name + "  ");

        // The label gets a 10 pixel left margin and is centred vertically in its RelativeLayout.
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
            android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
            android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        params.setMargins(10, 0, 0, 0);
        params.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);

        mainActivity.folderTxtBtn.setLayoutParams(params);

        ArrayList<String> selectedPaths = mainActivity.selectedPaths;
        if (selectedPaths != null && selectedPaths.size() > 0) {
            // Paths chosen before the switch are marked again when they appear in this folder.
            mainActivity.imageGridAdapter.selectPaths(mainActivity.selectedPaths);
        }
    }

            // Picking any folder other than row 0 always hides the tile, even when the folder is
            // null.
            if (mainActivity.imageGridAdapter.showCamera) {
            mainActivity.imageGridAdapter.showCamera = false;
            mainActivity.imageGridAdapter.notifyDataSetChanged();
        }
            
}

androidx.recyclerview.widget.RecyclerView recyclerView = mainActivity.imgGridRecycler;

boolean frozen = recyclerView.isLayoutSuppressed();

// Skips scrolling back to the top while the grid's layout is suppressed.
if (!frozen) {
    RecyclerView.LayoutManager layoutManager =
        recyclerView.getLayoutManager();

    // Without a layout manager, only an error is logged and no scroll happens.
    if (layoutManager == null) {
        android.util.Log.e(
            "RecyclerView",
            "Cannot smooth scroll without a LayoutManager set. "
            + "Call setLayoutManager with a non-null argument."
        );
    } else {
        recyclerView.smoothScrollToPosition(0);
    }
}
            }
            
            break;
        }
    }
}
