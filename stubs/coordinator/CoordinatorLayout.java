// Stand-in for the private window-insets state of androidx.coordinatorlayout's CoordinatorLayout (its last
// insets and draw-status-bar flag), which the dead insets role of app.fonts.TaggedHolder sets; not the real
// library: a CoordinatorLayout that keeps the two in public fields.
package coordinator;

import android.content.Context;

import P.t0_2;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public t0_2 s;
    public boolean t;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
