// Stand-in for the Lottie animation library's logger, called by image.ImageAssetManager; not the real
// library: warnings go to the Android log.
package logging;

import android.util.Log;

public final class LottieLog {

    private LottieLog() {
    }

    public static void warn(String message) {
        Log.w("LOTTIE", message);
    }
}
