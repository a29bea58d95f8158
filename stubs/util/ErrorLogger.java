// Stand-in for the ad SDK's error logger (its obfuscated names util./adlog./g2.ErrorLogger), called only by
// dead ad code; not the real library: it writes to the Android log.
package util;

import android.util.Log;

public final class ErrorLogger {

    private static final String TAG = "Ads";

    private ErrorLogger() {
    }

    public static void log(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logFailure(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logRemoteFailure(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
