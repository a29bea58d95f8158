/*
 * Builds the rows of a saved-PDF list for one of two host activities, with the constructor
 * overload fixing the mode. The row count and items come from the items list. Each row's path,
 * however, is read from the host's own list: savedFiles for SavedPdfFiles, pendingUris for
 * StartActivity. The two lists must therefore line up by position. Each row shows the file name,
 * its size, its last-modified time, and three buttons. Each button gets a listener carrying this
 * adapter, the row position, and an action code from 0 to 2.
 */
package app.pdf.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalladex.pdfmerger.R;
import com.dalladex.pdfmerger.SavedPdfFiles;
import com.dalladex.pdfmerger.StartActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class SavedPdfListAdapter extends BaseAdapter {

    /**
     * 0 for a SavedPdfFiles host and 1 for a StartActivity host. getView casts host and picks the
     * layout and listener type by this value.
     */
    public final int mode;
    public final ArrayList items;
    public final LayoutInflater inflater;

    // Host reference
    public final AppCompatActivity host;

    // View holder of the most recently bound row
    public Object holder = null;

    public SavedPdfListAdapter(SavedPdfFiles activity, Context context, ArrayList items) {
        this.mode = 0;
        this.host = activity;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SavedPdfListAdapter(StartActivity activity, Context context, ArrayList items) {
        this.mode = 1;
        this.host = activity;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (mode == 0) {
            // Counts the items list, while getView indexes the host's list. A position past the
            // host list's size throws.
            return items.size();
        } else {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mode == 0) {
            return items.get(position);
        } else {
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        if (mode == 0) {
            // The id is the position, so ids shift when rows are removed.
            return position;
        } else {
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mode == 0) {
            StringBuilder sizeText;
            if (convertView == null) {
                // A new row gets a new holder stored as its tag. A recycled row takes its holder
                // back from that tag.
                convertView = inflater.inflate(R.layout.pdf_item_layout, parent, false);
                holder = new PdfItemViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (PdfItemViewHolder) convertView.getTag();
            }
            PdfItemViewHolder pdfHolder = (PdfItemViewHolder) holder;
            // The views are looked up again on every bind, recycled rows included, so the holder
            // always points at this row's views.
            pdfHolder.titleView = convertView.findViewById(R.id.title);
            pdfHolder.dateView = convertView.findViewById(R.id.date_view);
            pdfHolder.sizeView = convertView.findViewById(R.id.size_view);
            pdfHolder.deleteButton = convertView.findViewById(R.id.file_delete_button);
            pdfHolder.menuButton = convertView.findViewById(R.id.share_new_button);
            pdfHolder.shareButton = convertView.findViewById(R.id.share_edit_button);
            SavedPdfFiles activity = (SavedPdfFiles) host;
            pdfHolder.deleteButton.setColorFilter(activity.getResources().getColor(R.color.white));
            pdfHolder.menuButton.setColorFilter(activity.getResources().getColor(R.color.white));
            pdfHolder.shareButton.setColorFilter(activity.getResources().getColor(R.color.white));
            pdfHolder.titleView.setTextColor(activity.getResources().getColor(R.color.white));
            String path = (String) activity.savedFiles.get(position);
            // Keeps the text after the last slash, so "/storage/docs/b.pdf" shows as "b.pdf". A
            // path with no slash gives -1 + 1 = 0, which keeps the whole string.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            pdfHolder.titleView.setText(fileName);
            File file = new File((String) activity.savedFiles.get(position));
            // A missing path or a directory shows as 0 KB; its buttons then report it not found.
            double length = (double) file.length();
            // 1048576 is 1024 * 1024. For example, 2,621,440 bytes / 1,048,576 = 2.5, formatted by
            // DECIMAL_FORMAT and followed by " MB".
            if (length > (double) 1048576) {
                StringBuilder builder =

                        new StringBuilder();
                builder.append(SavedPdfFiles.DECIMAL_FORMAT.format(length / (double) 1048576));
                builder.append(" MB");
                sizeText = builder;
            } else if (length > (double) 1024) {
                StringBuilder builder =

                        new StringBuilder();
                builder.append(SavedPdfFiles.DECIMAL_FORMAT.format(length / (double) 1024));
                builder.append(" KB");
                sizeText = builder;
            } else {
                StringBuilder builder =

                        new StringBuilder();
                builder.append(SavedPdfFiles.DECIMAL_FORMAT.format(length / (double) 1024));
                builder.append(" KB");
                sizeText = builder;
            }
            // The size text goes into the view with id date_view, and the date further down goes
            // into size_view.
            pdfHolder.dateView.setText(sizeText.toString());
            // Uses the device's default time zone. A missing file has lastModified 0, which
            // formats as the epoch in that zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            StringBuilder dateText = new StringBuilder();
            dateText.append(simpleDateFormat.format(Long.valueOf(file.lastModified())));
            dateText.append("");
            pdfHolder.sizeView.setText(dateText.toString());
            // Action codes: 0 for file_delete_button, 1 for share_edit_button and 2 for
            // share_new_button. New listeners are attached on every bind, so each captures the
            // row's current position.
            pdfHolder.deleteButton.setOnClickListener(new PdfItemClickListener(this, position, 0));
            pdfHolder.shareButton.setOnClickListener(new PdfItemClickListener(this, position, 1));
            pdfHolder.menuButton.setOnClickListener(new PdfItemClickListener(this, position, 2));
            return convertView;
        } else {

            StringBuilder sizeText;
            if (convertView == null) {
                // This mode uses the pdf_item_layout_d layout, which is looked up by the same view
                // ids as mode 0.
                convertView = inflater.inflate(R.layout.pdf_item_layout_d, parent, false);
                holder = new PdfItemViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (PdfItemViewHolder) convertView.getTag();
            }
            PdfItemViewHolder pageHolder = (PdfItemViewHolder) holder;
            pageHolder.titleView = convertView.findViewById(R.id.title);
            pageHolder.dateView = convertView.findViewById(R.id.date_view);
            pageHolder.sizeView = convertView.findViewById(R.id.size_view);
            pageHolder.deleteButton = convertView.findViewById(R.id.file_delete_button);
            pageHolder.menuButton = convertView.findViewById(R.id.share_new_button);
            pageHolder.shareButton = convertView.findViewById(R.id.share_edit_button);
            StartActivity activity = (StartActivity) host;
            pageHolder.deleteButton.setColorFilter(activity.getResources().getColor(R.color.white));
            pageHolder.menuButton.setColorFilter(activity.getResources().getColor(R.color.white));
            pageHolder.shareButton.setColorFilter(activity.getResources().getColor(R.color.white));
            pageHolder.titleView.setTextColor(activity.getResources().getColor(R.color.white));
            // Each pendingUris entry is treated as a plain file path, both for the name shown and
            // for the File that supplies size and date.
            String path = (String) activity.pendingUris.get(position);
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            pageHolder.titleView.setText(fileName);
            File file = new File((String) activity.pendingUris.get(position));
            double length = (double) file.length();
            // Uses the same thresholds as mode 0: above 1024 * 1024 bytes shows MB, otherwise KB.
            if (length > (double) (1024 * 1024)) {
                StringBuilder builder =

                        new StringBuilder();
                builder.append(StartActivity.sizeFormat.format(length / (double) (1024 * 1024)));
                builder.append(" MB");
                sizeText = builder;
            } else if (length > (double) 1024) {
                StringBuilder builder =

                        new StringBuilder();
                builder.append(StartActivity.sizeFormat.format(length / (double) 1024));
                builder.append(" KB");
                sizeText = builder;
            } else {
                StringBuilder builder =

                        new StringBuilder();
                builder.append(StartActivity.sizeFormat.format(length / (double) 1024));
                builder.append(" KB");
                sizeText = builder;
            }
            pageHolder.dateView.setText(sizeText.toString());
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            StringBuilder dateText = new StringBuilder();
            dateText.append(dateFormat.format(Long.valueOf(file.lastModified())));
            dateText.append("");
            pageHolder.sizeView.setText(dateText.toString());
            // HomePdfItemClickListener receives the same action codes for the same buttons as in
            // mode 0.
            pageHolder.deleteButton.setOnClickListener(new HomePdfItemClickListener(this, position, 0));
            pageHolder.shareButton.setOnClickListener(new HomePdfItemClickListener(this, position, 1));
            pageHolder.menuButton.setOnClickListener(new HomePdfItemClickListener(this, position, 2));
            return convertView;
        }
    }
}
