// Stand-in for the package-private parts of material's SwipeDismissBehavior (swipe direction, dismiss
// listener, can-dismiss check) that the dead dismiss role of app.fonts.TaggedHolder reads; not the real
// library: a SwipeDismissBehavior that keeps them in public members.
package behavior;

import android.view.View;

import f3.t_2;

public class SwipeDismissBehavior extends com.google.android.material.behavior.SwipeDismissBehavior<View> {

    public int j;
    public t_2 g;

    /**
     * The base class never reads g or j, so assigning g alone changes nothing it does.
     */
    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        j = direction;
    }

    public final boolean v(View view) {
        return canSwipeDismissView(view);
    }
}
