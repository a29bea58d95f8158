package storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;

/**
 * The app's folder of temporary files (merged output before it is encrypted, pictures copied from
 * the gallery, images saved before they become PDF pages), kept under the app's cache.
 */
public final class TempFileStore {
    private static final TempFileStore INSTANCE = new TempFileStore();

    // Remembered from the first caller with a context, so the context-free calls find the folder.
    private static File directory;

    public static TempFileStore getInstance() {
        return INSTANCE;
    }

    private static File getDirectory(Context context) {
        // Every call rebuilds the path and resets directory. The context-free calls see null until
        // some call with a context has run.
        directory = new File(context.getCacheDir(), "temp");
        // The result of mkdirs is ignored. If the folder is missing, createTempFile throws, and
        // createFile wraps that.
        directory.mkdirs();
        return directory;
    }

    // Makes sure the folder exists before files are copied into it.
    public static void prepareDirectory() {
        if (directory != null) {
            directory.mkdirs();
        }
    }

    public static File createFile(Context context, String extension) {
        try {
            // The name is "temp", a generated part, then the extension. E.g. "pdf" gives a name
            // ending in ".pdf".
            return File.createTempFile("temp", "." + extension, getDirectory(context));
        } catch (IOException e) {
            // Unchecked, so callers need not catch it. A cache that cannot be written still stops
            // the caller's work.
            throw new RuntimeException(e);
        }
    }

    public static File createTempFile(Context context, String extension) {
        return createFile(context, extension);
    }

    // The file in the folder that a copy named `name` goes to; the caller writes it.
    public static File copyToCache(Context context, String name) {
        // The name is used as given. An existing file of that name is overwritten when the caller
        // writes.
        return new File(getDirectory(context), name);
    }

    // The file path a picked Uri stands for, or its display name when it is not a plain file.
    public static String resolvePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // This is only a display name, not a path the caller can open as a file.
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        // Fallback when the provider returns no cursor or no row.
        return uri.getLastPathSegment();
    }

    public static String getFileName(File file) {
        return file.getName();
    }

    // Deletes every file in the folder.
    public final void clear(Context context) {
        deleteFiles(getDirectory(context));
    }

    public static void deleteFiles(File folder) {
        // listFiles gives null for a missing or unreadable folder, so a folder never made clears
        // to nothing.
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // A subfolder that is not empty stays, and failed deletes are ignored.
                file.delete();
            }
        }
    }

    public static File getKnownDirectory() {
        return directory;
    }
}
