/*
 * Keeps the thumbnail, title and count views of one folder row, so FolderAdapter can fill them on
 * each bind without searching the layout again.
 */
package gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;

    public final TextView title;

    public final TextView count;

    public FolderViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(2131296579);
        this.title = (TextView) view.findViewById(2131296934);
        this.count = (TextView) view.findViewById(2131297230);
    }
}
