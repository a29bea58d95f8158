// Stand-in for the ad SDK's app-open ad manager; not the real library: it shows no ad over an activity.
package state;

import android.app.Activity;

public class AppState {

    public final void attachActivity(Activity activity) {
    }
}
