// Stand-in for the ad SDK's screen helper, called only by NativeWebViewClient kind 0 (dead ad code); not the
// real library: it converts density-independent pixels to pixels.
package util;

import android.content.Context;
import android.util.TypedValue;

public final class ScreenUtil {

    public static int toPixels(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
