/*
 * Lists image folders in the folder picker and binds each one to a row with a cover thumbnail, a
 * title and an image count. Row 0 stands for all images, so its count is the sum over every folder
 * and its title is a fixed string. Other rows show the folder's own name and list size. Tapping a
 * row passes the holder and folder to a SelectionClickListener in mode 0, which reaches this
 * adapter through its owner and updates selectedCount.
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
import java.util.Iterator;
import java.util.List;

import image.picker.SignatureController;

public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public SignatureController owner;
    /**
     * Holds model.Folder items, cast on each read. countImages allows null, but getItemCount reads
     * the size directly, so the list must be set before it is shown.
     */
    public List folders;
    /**
     * Position of the folder picked last. The click listener updates it and refreshes the list
     * only when a different row is tapped.
     */
    public int selectedCount;

    @Override
    public int getItemCount() {
        return folders.size();
    }

   @Override
   public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

    final FolderViewHolder folderHolder = (FolderViewHolder) holder;

    final model.Folder folder =
        (model.Folder) folders.get(folderHolder.getAdapterPosition());

    if (folder == null) return;

    RequestManager requestManager =
        Glide.with(context);

    // The cover loads as a Drawable from the file at the folder's cover path, so every bound
    // folder needs a non-null cover.
    requestManager.as(
            Drawable.class
    ).load(
            new File(folder.cover.path)
    ).into(folderHolder.thumbnail);

    if (folderHolder.getAdapterPosition() == 0) {

        // Row 0 shows the total over all folders. A total of 1 picks the single-image format, and
        // a total of 0 picks the fixed no-image string.
        int imageCount = countImages();

        String text;

        if (imageCount > 1) {
            text = String.format(
                    context.getResources()
                            .getString(2131820765),
                    imageCount
            );
        }
        else if (imageCount == 1) {
            text = String.format(
                    context.getResources()
                            .getString(2131820764),
                    imageCount
            );
        }
        else {
            text = context.getResources()
                    .getString(2131820742);
        }

        folderHolder.count.setText(text);
    }
    else {

        int size;

        String text;

        // A null images list falls through to the same fixed string as a count of zero.
        if (folder.images != null) {
            size = ((model.Folder)
                    folders.get(folderHolder.getAdapterPosition())).images.size();

            if (size > 1) {
                text = String.format(
                        context.getResources()
                                .getString(2131820765),
                        size
                );
            }
            else if (folder.images.size() == 1) {
                text = String.format(
                        context.getResources()
                                .getString(2131820764),
                        size
                );
            }
            else {
                text = context.getResources()
                        .getString(2131820742);
            }

        } else {

            text =
                    context.getResources()
                            .getString(2131820742);
        }

        folderHolder.count.setText(text);
    }

    if (folderHolder.getAdapterPosition() == 0) {
        // Row 0 always gets a fixed title instead of the folder's name.
        folderHolder.title.setText(2131820630);
    }
    else {
        folderHolder.title.setText(folder.name);
    }

    View.OnClickListener listener =
            new SelectionClickListener(
                    this,
                    folderHolder,
                    folder,
                    0
            );

    // A new listener is set at each bind, so it always carries the folder now bound to this
    // holder.
    folderHolder.itemView.setOnClickListener(listener);
}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(2131492947, parent, false);

        return new FolderViewHolder(view);
    }

    /**
     * Sums images across all folders; e.g. folders of 4 and 2 give 6. A null images list counts
     * as none.
     */
    public int countImages() {

    int count = 0;

    List folderList = folders;

    if (folderList != null && folderList.size() > 0) {

        Iterator iterator = folders.iterator();

        while (iterator.hasNext()) {

            model.Folder folder =
                    (model.Folder) iterator.next();

            if (folder.images != null) count += folder.images.size();
        }
    }

    return count;
}
}
