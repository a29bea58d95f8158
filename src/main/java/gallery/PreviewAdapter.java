package gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.l_2;

import java.util.ArrayList;

import recycler.RecyclerAdapter;
import recycler.ButtonStateProvider;

public final class PreviewAdapter extends RecyclerAdapter {

    public final ArrayList paths;

    public final Context context;

    public final PathCallback listener;

    public PreviewAdapter(Context context,
                          ArrayList paths,
                          PathCallback listener) {

        this.paths = paths;

        // Publishes the same list statically, so changes to it are visible through
        // GalleryApplication.pendingPaths.
        GalleryApplication.pendingPaths = paths;

        this.context = context;

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(final ButtonStateProvider holder, int position) {

        PreviewViewHolder previewHolder =
                (PreviewViewHolder) holder;

        String path =
                (String) paths.get(position);

        // Load failures are only logged, so a bad path leaves the cell without an image and does
        // not crash binding.
        try {

            // Uses the owning adapter's context for the image request.
            l_2 requestManager =
                    com.bumptech.glide.b_2.d(previewHolder.owner.context);

            com.bumptech.glide.j_2 request =
                    new com.bumptech.glide.j_2(
                            requestManager.f,
                            requestManager,
                            Drawable.class,
                            requestManager.g
                    ).x(path);

            request.w(previewHolder.photo);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public ButtonStateProvider onCreateViewHolder(ViewGroup parent, int viewType) {

        PreviewAdapter adapter = this;

        View view = LayoutInflater.from(adapter.context)
                .inflate(2131492944, parent, false);

        return new PreviewViewHolder(adapter, view);
    }
}
