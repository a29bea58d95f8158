package app.concurrent;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import executors.ExecutorBase;

import handlers.AsyncHandlers;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import threading.NamedThreadFactory;

public final class ExecutorHolder extends ExecutorBase {
    public volatile Handler mainHandler;
    public final Object lock = new Object();
    /**
     * Four named threads for background work; any further tasks wait in the pool's queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory(1));

    public static Handler createMainHandler(Looper looper) {
        // From API 28 the handler comes from AsyncHandlers. Below that, a missing, inaccessible or
        // throwing constructor falls back to a plain Handler on the same looper.
        if (Build.VERSION.SDK_INT < 28) {
            // Older releases hide the async constructor, so it is reached by reflection.
            try {
                return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                return new Handler(looper);
            } catch (InvocationTargetException e) {
                return new Handler(looper);
            }
        } else {
            return AsyncHandlers.create(looper);
        }
    }
}
