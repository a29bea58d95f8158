// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name M4_2) that only
// dead ad code reaches (the ad response of a search-ad loader: BackgroundTask mode 0, StickerTouchListener mode 0;\n// no ad data is ever added to a URL here); not the real library.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;

public class M4_2 {

    public Signals b;

    public static Uri d(Uri uri, String adData) throws N4_2 {
        throw new N4_2("no ad data is processed by this stand-in");
    }

    // The touch and device signals of the response.
    public interface Signals {

        void a(MotionEvent event);

        String e(Context context);
    }
}
