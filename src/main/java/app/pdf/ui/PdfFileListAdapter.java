package app.pdf.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.pdfmerger.R;
import com.dalladex.pdfmerger.ShareScreen;

import java.io.File;
import java.util.ArrayList;

/**
 * The share screen's list of result files (a split or extract gives several). From Q on pdfPaths
 * holds content URI strings, before Q file names in the PdfMerger folder. A row tap opens the file
 * and its menu button shows the send options (SharePdfItemClickListener modes 0 and 1).
 */
public final class PdfFileListAdapter extends RecyclerView.Adapter<SharePdfItemViewHolder> {
    public final Context context;
    public final ArrayList pdfPaths;

    /**
     * The mode argument is not stored. The context must be a ShareScreen, because binding below
     * API 29 and both listeners cast it.
     */
    public PdfFileListAdapter(ShareScreen context, ArrayList pdfPaths, int mode) {
        this.context = context;
        this.pdfPaths = pdfPaths;
    }

    @Override
    public final int getItemCount() {
        return pdfPaths.size();
    }

    @Override
    public final SharePdfItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_pdf_item, parent, false);
        SharePdfItemViewHolder holder = new SharePdfItemViewHolder(view);
        holder.nameView = view.findViewById(R.id.title);
        holder.sizeView = view.findViewById(R.id.size_view);
        holder.thumbnailView = view.findViewById(R.id.pdf_thumbnail);
        holder.menuButton = view.findViewById(R.id.pdf_menu_button);
        return holder;
    }

    @Override
    public final void onBindViewHolder(SharePdfItemViewHolder holder, int position) {
        String entry = (String) pdfPaths.get(position);
        if (Build.VERSION.SDK_INT >= 29) {
            // The media store row gives the file's name and size.
            Cursor cursor = context.getContentResolver().query(Uri.parse(entry),
                    new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
            // The last path segment is the fallback name when the query gives null or no row. In
            // that case the size view is not set.
            String name = Uri.parse(entry).getLastPathSegment();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                    // Bytes are divided by 1024. For example, 2,048 bytes is formatted as 2 by
                    // SIZE_FORMAT, followed by " KB".
                    holder.sizeView.setText(ShareScreen.SIZE_FORMAT.format(cursor.getLong(1) / 1024.0) + " KB");
                }
                cursor.close();
            }
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText(entry);
            holder.sizeView.setText(((ShareScreen) context).formatFileSize(
                    new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PdfMerger/", entry)));
        }
        // The position is captured when the row is bound, not read at click time.
        holder.itemView.setOnClickListener(new SharePdfItemClickListener(this, position, 0));
        holder.menuButton.setOnClickListener(new SharePdfItemClickListener(this, position, 1));
    }
}
