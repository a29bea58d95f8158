// Stand-in for the Google Mobile Ads SDK's entry point (com.google.android.gms.ads.MobileAds); not the real
// library: there is nothing to start, so initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import ui.InitListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, InitListener listener) {
        // This completes at once, on the caller's thread. The SDK reports completion later.
        listener.onInitializationComplete();
    }
}
