/*
 * Fills a grid of square thumbnails for the image picker, using state held on
 * MultiImageSelForHigherVersion. The row count comes from galleryPaths, while each cell loads the
 * string at the same position in selectedThumbs, so that list needs at least as many entries.
 * getItem and getItemId both return only the position.
 */
package app.pdf.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalladex.pdfmerger.MultiImageSelForHigherVersion;
import com.dalladex.pdfmerger.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** Thumbnail grid backing the gallery image picker. */
public final class ImageGridAdapter extends BaseAdapter {

    public final MultiImageSelForHigherVersion imageSelector;
    public final Context context;

    public ImageGridAdapter(MultiImageSelForHigherVersion imageSelector, Context context) {
        this.imageSelector = imageSelector;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.imageSelector.galleryPaths.size();
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is reused as it is; only a fresh cell is inflated, with no parent
            // passed.
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_grid_image, (ViewGroup) null);
        }
        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relative_layout);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell side is a quarter of screenWidth, so a width of 1080 gives cells of 270 by
        // 270.
        imageView.getLayoutParams().width = this.imageSelector.screenWidth / 4;
        imageView.getLayoutParams().height = this.imageSelector.screenWidth / 4;
        try {
            RequestManager requestManager = Glide.with(this.imageSelector);
            RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class).load((String) this.imageSelector.selectedThumbs.get(position));
            // Glide decodes at a third of the width, which is larger than the cell, and
            // CENTER_CROP trims the overflow; any exception from the load is caught and ignored,
            // and the cell is still returned.
            requestBuilder.override(this.imageSelector.screenWidth / 3, this.imageSelector.screenWidth / 3).into(imageView);
        } catch (Exception e) {
        }
        return convertView;
    }
}
