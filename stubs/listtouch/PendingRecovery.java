// Stand-in for androidx.recyclerview's ItemTouchHelper internals (package-private in the real library): a swiped item's recover animation, under the name app.pdf.ui.TaskRunnable's dead mode 5 imports;
// not the real library.
package listtouch;

public class PendingRecovery {

    public final ButtonStateProvider holder;
    public boolean overridden;
    public boolean ended;

    public PendingRecovery(ButtonStateProvider holder) {
        this.holder = holder;
    }
}
