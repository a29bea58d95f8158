// Stand-in for androidx.recyclerview's ItemTouchHelper internals (package-private in the real library): the swipe / drag helper, under the name app.pdf.ui.TaskRunnable's dead mode 5 imports;
// not the real library.
package listtouch;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SwipeTouchHelper {

    public RecyclerView recyclerView;
    public final ArrayList<PendingRecovery> recoveries = new ArrayList<>();
    public Object callback;
}
