/*
 * Adapter for SortActivity's reorderable thumbnail list. The row count comes from galleryNames,
 * while each thumbnail is the bitmap at the same position in items, so both lists must keep the
 * same length and order. Glide scales each bitmap to a quarter of the given width and height.
 */
package app.pdf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.pdfmerger.R;
import com.dalladex.pdfmerger.SortActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class SortImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final SortActivity activity;
    /**
     * width and height come from the caller; the display metrics read in the constructor do not
     * change them.
     */
    public final int width;
    public final int height;

    public SortImageAdapter(SortActivity activity, Context context, int width, int height) {
        super();
        this.activity = activity;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        this.width = width;
        this.height = height;
    }

    @Override
    public final int getItemCount() {
        return activity.galleryNames.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SortImageViewHolder rowHolder = (SortImageViewHolder) holder;
        rowHolder.thumbnail.setPadding(5, 5, 5, 5);
        SortActivity activity = this.activity;
        // The application context is used, so the Glide request is not tied to the activity
        // lifecycle.
        RequestManager requestManager = Glide.with(activity.getApplicationContext());
        Bitmap bitmap = (Bitmap) activity.items.get(position);
        RequestBuilder requestBuilder = requestManager.load(bitmap);
        int width = this.width;
        int height = this.height;
        ((RequestBuilder) requestBuilder.override(width / 4, height / 4)).into(rowHolder.thumbnail);
        CharSequence charSequence = (CharSequence) activity.galleryNames.get(position);
        rowHolder.label.setText(charSequence);
        // A new no-op listener is set on every bind, replacing any earlier listener on the
        // recycled row.
        NoOpClickListener listener = new NoOpClickListener();
        rowHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.sort_items, viewGroup, false);
        SortImageViewHolder holder = new SortImageViewHolder(v);
        // Views are looked up once per holder, so binding makes no findViewById calls.
        holder.thumbnail = (ImageView) v.findViewById(R.id.preview_image);
        holder.label = (TextView) v.findViewById(R.id.label);
        return holder;
    }
}
