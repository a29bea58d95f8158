// Stand-in for kotlinx-coroutines (not on this build's classpath): its handler of an uncaught coroutine exception, under the name app.pdf.ui.TaskRunnable's dead mode 1 imports;
// not the real library.
package dispatchcore;

import kotlin.coroutines.CoroutineContext;

public final class ErrorHandler {

    private ErrorHandler() {
    }

    // With no handler in the context, the error goes to the thread's uncaught-exception handler.
    public static void handle(CoroutineContext context, Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
