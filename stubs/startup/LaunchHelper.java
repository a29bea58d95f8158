// Stand-in for the ad SDK's launch-time helper that SplashActivity calls (app-open ad setup); not the real
// library: it prepares and starts nothing.
package startup;

import android.app.Activity;

public final class LaunchHelper {

    public final void prepare(Activity activity) {
    }

    public final void start(Activity activity) {
    }
}
