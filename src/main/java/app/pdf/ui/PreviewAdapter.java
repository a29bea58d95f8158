/*
 * Feeds ImagesToPdf.bitmaps to a RecyclerView in one of two layouts chosen by mode. Mode 0 builds
 * ImageViewHolder rows with a square thumbnail, the matching selectedImages entry as a caption and
 * a remove button; any other mode builds PageViewHolder rows showing one tall page. Creation and
 * binding branch on the same mode, so the cast when binding always matches the holder that was
 * created.
 */
package app.pdf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalladex.pdfmerger.ImagesToPdf;
import com.dalladex.pdfmerger.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public final ImagesToPdf pdf;

    public PreviewAdapter(ImagesToPdf pdf, int mode) {
        this.mode = mode;
        this.pdf = pdf;
    }

    @Override
    public final int getItemCount() {
        // Both branches count the same list, so the item count is bitmaps.size() in every mode.
        switch (mode) {
            case 0:
                return pdf.bitmaps.size();
            default:
                return pdf.bitmaps.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                ImageViewHolder viewHolder = (ImageViewHolder) holder;
                viewHolder.itemLayout.setVisibility(View.VISIBLE);
                ImageView imageView = viewHolder.imageView;
                // Thumbnails are square at a third of the screen width, e.g. 1080 / 3 = 360
                // pixels, and Glide decodes them at that same size.
                imageView.getLayoutParams().width = pdf.screenWidth / 3;
                imageView.getLayoutParams().height = pdf.screenWidth / 3;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((RequestBuilder) Glide.with(pdf).load(pdf.bitmaps.get(position)).override(pdf.screenWidth / 3, pdf.screenWidth / 3)).into(imageView);
                StringBuilder sb = new StringBuilder("");
                // selectedImages is read at the same position as bitmaps, so it needs at least as
                // many entries.
                sb.append(pdf.selectedImages.get(position));
                String name = sb.toString();
                viewHolder.nameView.setText(name);
                // The position is fixed at bind time, so rows must be rebound after a removal for
                // their buttons to point at the right item.
                viewHolder.removeButton.setOnClickListener(new MultiActionClickListener(position, 1, this));
                break;

            default:
                PageViewHolder viewHolder1 = (PageViewHolder) holder;
                int screenHeight = pdf.getResources().getDisplayMetrics().heightPixels;
                // Row height is the screen height minus 200 pixels, e.g. 1920 - 200 = 1720, while
                // the image is decoded at screenWidth by screenHeight.
                viewHolder1.pageLayout.getLayoutParams().height = (screenHeight - 200);
                ((RequestBuilder) Glide.with(pdf).load(pdf.bitmaps.get(position)).override(pdf.screenWidth, pdf.screenHeight)).into(viewHolder1.pageImage);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_layout_name,
                        parent, false);
                ImageViewHolder imageViewHolder = new ImageViewHolder(view);
                RelativeLayout layout = view.findViewById(R.id.preview_item_layout);
                imageViewHolder.imageView = view.findViewById(R.id.item_preview_image_view);
                imageViewHolder.itemLayout = view.findViewById(R.id.main_layout);
                imageViewHolder.nameView = view.findViewById(R.id.name_tv);
                imageViewHolder.removeButton = view.findViewById(R.id.remove_image);
                return imageViewHolder;

            default:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_item_layout,
                        parent, false);
                PageViewHolder viewHolder1 = new PageViewHolder(view1);
                viewHolder1.pageLayout = view1.findViewById(R.id.page_layout);
                viewHolder1.pageImage = view1.findViewById(R.id.page_image);
                return viewHolder1;
        }
    }
}
