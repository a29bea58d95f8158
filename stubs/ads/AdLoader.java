// Stand-in for the ad SDK's loaded interstitial ad that SavedPdfFiles shows; not the real library: no ad is
// ever loaded, so show has nothing to put on screen.
package ads;

import android.app.Activity;

public class AdLoader {

    public final void show(Activity activity) {
    }
}
