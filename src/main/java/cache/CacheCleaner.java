package cache;

import storage.TempFileStore;

/**
 * Frees what the screens leave behind: clean() gives back the memory of bitmaps just dropped
 * (between rendered pages), clear() also empties the temporary files folder when a screen closes.
 */
public final class CacheCleaner {

    public static void clean() {
        // Finalizers run first, so the memory they release can be taken back by the collection
        // after them.
        System.runFinalization();
        Runtime.getRuntime().gc();
    }

    public static void clear() {
        TempFileStore.deleteFiles(TempFileStore.getKnownDirectory());
        clean();
    }

    public static void clearCache() {
        clear();
    }
}
