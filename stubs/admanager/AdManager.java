// Stand-in for the ad SDK's interstitial loader that SavedPdfFiles calls; not the real library: nothing is
// loaded, so loadedAd stays null.
package admanager;

import android.app.Activity;

import ads.AdLoader;

public final class AdManager {

    public static AdLoader loadedAd;

    public final void loadAd(Activity activity) {
    }
}
