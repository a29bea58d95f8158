// Stand-in for a shrinker-merged class of the ad SDK's package that SavedPdfFiles and DigitalSignature build
// in onCreate and then drop; not the real library: its role can't be read off its callers, so it does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class go {

    public go(Context context, int mode) {
    }
}
