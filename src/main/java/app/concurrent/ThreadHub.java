/*
 * Gives the process one lazily created hub whose postToMain sends runnables to the main looper
 * through a Handler that is built on first use and kept in the hub's ExecutorHolder.
 */
package app.concurrent;

import android.os.Looper;

import executors.ExecutorBase;

public final class ThreadHub extends ExecutorBase {
    public static volatile ThreadHub instance;
    public final ExecutorHolder holder = new ExecutorHolder();
    public static final ModeExecutor mainExecutor = new ModeExecutor(0);

    public static ThreadHub getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ThreadHub.class) {
            if (instance == null) {
                instance = new ThreadHub();
            }
        }
        return instance;
    }

    public final void postToMain(Runnable command) {
        ExecutorHolder executorHolder = this.holder;
        // Double-checked creation: the volatile read skips the lock once the handler exists, and
        // the recheck under the lock keeps racing threads from building two handlers.
        if (executorHolder.mainHandler == null) {
            synchronized (executorHolder.lock) {
                if (executorHolder.mainHandler == null) {
                    executorHolder.mainHandler = ExecutorHolder.createMainHandler(Looper.getMainLooper());
                }
            }
        }
        executorHolder.mainHandler.post(command);
    }
}
