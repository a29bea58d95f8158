package gallery;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.ads.ek;

import base.BaseActivity;

import java.util.ArrayList;

import picker.SignatureController;

import recycler.RecyclerAdapter;
import recycler.RecyclerLayoutManager;
import recycler.ButtonStateProvider;

public final class SelectionClickListener implements View.OnClickListener {
    
    public final int mode;
    public final RecyclerAdapter owner;
    public final ButtonStateProvider holder;
    public final Object item;

    public SelectionClickListener(RecyclerAdapter owner, ButtonStateProvider holder, Object item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    /**
     * Mode 0 handles folder clicks from FolderAdapter; any other mode handles image clicks from
     * MediaAdapter.
     */
    @Override
    public void onClick(View v) {
        switch(mode)
        {
        default:
            {
              
SignatureController mainActivity = ((MediaAdapter)owner).owner;
int position = holder.getAdapterPosition();


// With the camera cell shown, position 0 is the camera entry rather than an image.
boolean isCameraVisible = mainActivity.imageAdapter.showCamera && position == 0;


model.Image item = (model.Image) this.item;

if (isCameraVisible) {
    mainActivity.openCamera();
} else {
    mainActivity.selectImage(
        position,
        item,
        mainActivity.getSelectMode()
    );
}

            }
            
            break;

        case 0:
            {

                 SignatureController mainActivity = ((FolderAdapter)owner).owner;

int selectionIndex = ((FolderViewHolder) holder).getAdapterPosition();

// Redraws the folder list only when the selected folder actually changes.
if (mainActivity.folderAdapter.selectedCount != selectionIndex) {
    mainActivity.folderAdapter.selectedCount = selectionIndex;
    mainActivity.folderAdapter.notifyDataSetChanged();
}

mainActivity.folderPopup.dismiss();

// Index 0 is the combined entry, which reloads all images instead of using one folder's list.
if (selectionIndex == 0) {
    BaseActivity activity = mainActivity.getHostActivity();

    ek loaderManager = ek.g(activity);

    loaders.LoaderRegistry registry = (loaders.LoaderRegistry) loaderManager.h_2;

    // These checks run before the loader is restarted, which must not happen while a loader is
    // being created or off the main thread.
    if (registry.creatingLoader) {
        throw new IllegalStateException("Called while creating a loader");
    }
    if (Looper.getMainLooper() != Looper.myLooper()) {
        throw new IllegalStateException("restartLoader must be called on the main thread");
    }

    loaders.LoaderEntry loader = (loaders.LoaderEntry) registry
        .entries
        .get(0, null);

    content.DataLoader images = loader != null ? loader.destroy(false) : null;

    loaderManager.d(mainActivity.loaderCallbacks, images);

    mainActivity.categoryText.setText("All Images  ");

    Bundle args = mainActivity.arguments;
    // With no arguments the camera cell is shown by default.
    boolean showCamera = (args == null) || args.getBoolean("show_camera", true);

    if (showCamera) {
        if (!mainActivity.imageAdapter.showCamera) {
            mainActivity.imageAdapter.showCamera = true;
            mainActivity.imageAdapter.notifyDataSetChanged();
        }
    } else {
        if (mainActivity.imageAdapter.showCamera) {
            mainActivity.imageAdapter.showCamera = false;
            mainActivity.imageAdapter.notifyDataSetChanged();
        }
    }

} else {
    model.Folder folder = (model.Folder) item;

    if (folder != null) {

        // Clearing the selection first keeps earlier picks from other folders out of this folder's
        // view.
        mainActivity.imageAdapter.selectedPaths.clear();

        ArrayList<model.Image> mediaList = folder.images;

        if (mediaList != null && mediaList.size() > 0) {
            mainActivity.imageAdapter.images = mediaList;
        } else {
            // An empty or null folder list clears the current list in place instead of replacing
            // it.
            mainActivity.imageAdapter.images.clear();
        }

        mainActivity.imageAdapter.notifyDataSetChanged();

        mainActivity.categoryText.setText(folder.name + "  ");

        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
            android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
            android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        params.setMargins(10, 0, 0, 0);
        params.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);

        mainActivity.categoryText.setLayoutParams(params);

        ArrayList<String> selectedPaths = mainActivity.selectedImages;
        // Previously selected images are marked again only when they belong to the new folder's
        // list.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            mainActivity.imageAdapter.selectPaths(mainActivity.selectedImages);
        }
    }

            // Single folders never show the camera cell.
            if (mainActivity.imageAdapter.showCamera) {
            mainActivity.imageAdapter.showCamera = false;
            mainActivity.imageAdapter.notifyDataSetChanged();
        }
            
}

androidx.recyclerview.widget.RecyclerView recyclerView = mainActivity.imageGrid;

boolean frozen = recyclerView.B;

// Skips scrolling back to the top when the grid is in the state read from B.
if (!frozen) {
    RecyclerLayoutManager layoutManager =
        recyclerView.r;

    if (layoutManager == null) {
        android.util.Log.e(
            "RecyclerView",
            "Cannot smooth scroll without a LayoutManager set. "
            + "Call setLayoutManager with a non-null argument."
        );
    } else {
        layoutManager.smoothScrollToPosition(recyclerView, 0);
    }
}
            }
            
            break;
        }
    }
}
