// Stand-in for the androidx.core helper that makes an asynchronous Handler (API 28+), called by
// app.concurrent.ExecutorHolder; not the real library: it asks the platform directly.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {

    private AsyncHandlers() {
    }

    public static Handler create(Looper looper) {
        // Fails below API 28, where androidx falls back to another Handler.
        return Handler.createAsync(looper);
    }
}
