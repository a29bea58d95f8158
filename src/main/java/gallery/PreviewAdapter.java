/*
 * Shows the selected photo paths as preview cells, and each cell loads its image with Glide
 * straight from the path string. The constructor points GalleryApplication.pendingPaths at the
 * same list, so both see later changes to it. Remove taps in PreviewViewHolder read the paths and
 * the listener from this adapter.
 */
package gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public final class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList paths;

    public final Context context;

    public final PathCallback listener;

    public PreviewAdapter(Context context,
                          ArrayList paths,
                          PathCallback listener) {

        this.paths = paths;

        // Each new adapter replaces the list the static field held before with this one.
        GalleryApplication.pendingPaths = paths;

        this.context = context;

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        PreviewViewHolder previewHolder =
                (PreviewViewHolder) holder;

        String path =
                (String) paths.get(position);

        // A failure while starting the load is only printed, and binding carries on.
        try {

            // Glide starts from the context of the holder's owner, which is this same adapter.
            RequestManager requestManager =
                    Glide.with(previewHolder.owner.context);

            RequestBuilder<Drawable> request =
                    requestManager.as(
                            Drawable.class
                    ).load(path);

            request.into(previewHolder.photo);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PreviewAdapter adapter = this;

        View view = LayoutInflater.from(adapter.context)
                .inflate(2131492944, parent, false);

        // The holder keeps this adapter so its remove button can read the paths and the listener.
        return new PreviewViewHolder(adapter, view);
    }
}
