/*
 * Fills the image grid. When showCamera is set, position 0 is a leading tile of view type 0 and
 * every image moves down one place; otherwise every position is an image of type 1. Image cells
 * load the file's thumbnail, or a fixed drawable if the file is missing. They pass clicks to a
 * SelectionClickListener in mode 1, which checks showCamera again to tell the tile from an image.
 * selectPaths matches path strings to images after a folder change.
 */
package gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.pdf.ui.ActionClickListener;

import image.picker.SignatureController;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public SignatureController owner;

    /**
     * Holds model.Image items. It must be non-null, because getItemCount reads its size directly.
     */
    public List images;

    /**
     * Collects the model.Image objects, not strings, that match requested paths. selectPaths adds
     * to it, and it is emptied when a folder is picked.
     */
    public ArrayList selectedPaths;

    public boolean showCamera;

    @Override
    public int getItemCount() {
        // The extra slot is the leading tile, so 5 images give 6 items.
        if (showCamera) return images.size() + 1;
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showCamera && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        int viewType = holder.getItemViewType();

        if (viewType == 0) {

            HeaderViewHolder headerHolder =
                    (HeaderViewHolder) holder;

            View.OnClickListener listener =
                    new ActionClickListener(
                            this,
                            2,
                            holder
                    );

            headerHolder.itemView.setOnClickListener(listener);
        }
        else if (viewType == 1) {

            CameraViewHolder cameraHolder =
                    (CameraViewHolder) holder;

            // Removes the tile's offset. With showCamera set, adapter position 3 reads image 2.
            int index =
                    showCamera ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();

            final model.Image cameraItem =
                    (model.Image) images.get(index);

            if (cameraItem != null) {

                File file =
                        new File(cameraItem.path);

                // A missing file shows a fixed drawable and does not call Glide.
                if (file.exists()) {

                    RequestManager requestManager =
                            Glide.with(context);

                    requestManager.as(
                            Drawable.class
                    )
                            .load(file)
                            .into(cameraHolder.thumbnail);
                }
                else {

                    cameraHolder.thumbnail.setImageResource(2131165400);
                }
            }

            // Any mode other than 0 takes the listener's default branch, which casts owner back to
            // MediaAdapter.
            View.OnClickListener listener =
                    new SelectionClickListener(
                            this,
                            holder,
                            cameraItem,
                            1
                    );

            cameraHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = this.context;

        if (viewType == 0) {

            View view = LayoutInflater.from(context)
                    .inflate(2131492946, parent, false);

            return new HeaderViewHolder(view);
        }

        View view = LayoutInflater.from(context)
                .inflate(2131492948, parent, false);

        return new CameraViewHolder(view);
    }

    /**
     * Looks up each path among the images, ignoring case, and adds the first match; paths with no
     * match are skipped. A path given twice adds the same image twice. The grid refreshes whenever
     * selectedPaths is non-empty afterwards, which includes the case where it already held items.
     */
    public void selectPaths(ArrayList selectedImages) {

    Iterator iterator = selectedImages.iterator();

    while (iterator.hasNext()) {

        String path =
                (String) iterator.next();

        model.Image image = null;

        List imageList = images;

        if (imageList != null && imageList.size() > 0) {

            Iterator imageIterator =
                    imageList.iterator();

            while (imageIterator.hasNext()) {

                model.Image item =
                        (model.Image) imageIterator.next();

                if (item.path.equalsIgnoreCase(path)) {

                    image = item;
                    break;
                }
            }
        }

        if (image != null) {

            selectedPaths.add(image);
        }
    }

    if (selectedPaths.size() > 0) {

        notifyDataSetChanged();
    }
}
}
