// Stand-in for androidx.recyclerview's ItemTouchHelper internals (package-private in the real library): a ViewHolder with the RecyclerView that owns it, under the name app.pdf.ui.TaskRunnable's dead mode 5 imports;
// not the real library.
package listtouch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonStateProvider extends RecyclerView.ViewHolder {

    public RecyclerView ownerRecyclerView;

    public ButtonStateProvider(View itemView) {
        super(itemView);
    }
}
