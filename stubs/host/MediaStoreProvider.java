// Stand-in for Android's MediaStore provider (authority "media"), which the Robolectric host does not have.
// It is not the platform's provider: one table of rows in an in-memory SQLite database, and the files
// themselves under the host's external storage directory at <relative_path>/<_display_name>, as a device
// keeps them; beside it the table of image thumbnails, which holds none as nothing here makes them, so a
// thumbnail query finds none and the image itself is read. The start command and the tests register it
// with Robolectric.setupContentProvider.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_data", "_display_name", "mime_type", "relative_path"};
    private SQLiteDatabase database;

    @Override
    public final boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, relative_path TEXT, _size INTEGER, media_type INTEGER, date_added INTEGER)");
        database.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, image_id INTEGER, kind INTEGER)");
        return true;
    }

    // content://media/<volume>/images/media[/id] holds images only; content://media/<volume>/file[/id] holds everything.
    private static boolean isImages(Uri uri) {
        return uri.getPathSegments().contains("images");
    }

    private static boolean hasId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.get(segments.size() - 1).matches("\\d+");
    }

    // content://media/<volume>/images/thumbnails holds the thumbnails.
    private static SQLiteQueryBuilder builder(Uri uri) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        if (uri.getPathSegments().contains("thumbnails")) {
            builder.setTables("thumbnails");
            return builder;
        }
        builder.setTables("files");
        if (isImages(uri)) {
            builder.appendWhere("media_type = 1");
        }
        return builder;
    }

    // The row id of a uri that names one row joins the caller's selection as a parameter.
    private static String where(Uri uri, String selection) {
        String byId = hasId(uri) ? "_id = ?" : null;
        if (selection == null) {
            return byId;
        }
        return byId == null ? selection : byId + " AND (" + selection + ")";
    }

    private static String[] arguments(Uri uri, String[] selectionArgs) {
        if (!hasId(uri)) {
            return selectionArgs;
        }
        String[] arguments = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        arguments[0] = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, arguments, 1, selectionArgs.length);
        }
        return arguments;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues();
        // Only these four columns are kept, so others such as is_pending are dropped, where a
        // device stores them.
        for (String column : COLUMNS) {
            if (values.containsKey(column)) {
                row.put(column, values.getAsString(column));
            }
        }
        String mimeType = row.getAsString("mime_type");
        boolean image = isImages(uri) || (mimeType != null && mimeType.startsWith("image/"));
        if (!row.containsKey("_data")) {
            String relativePath = row.containsKey("relative_path") ? row.getAsString("relative_path")
                    : (image ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS);
            String name = row.containsKey("_display_name") ? row.getAsString("_display_name")
                    : String.valueOf(System.currentTimeMillis());
            File folder = new File(Environment.getExternalStorageDirectory(), relativePath);
            folder.mkdirs();
            row.put("_data", new File(folder, name).getAbsolutePath());
        }
        File file = new File(row.getAsString("_data"));
        try {
            file.getParentFile().mkdirs();
            // An existing file of the same name is reused, where a device gives a duplicate name a
            // numbered suffix.
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        row.put("_display_name", file.getName());
        // Only images get a media type here (1), where a device also marks audio and video.
        row.put("media_type", image ? 1 : 0);
        // A device stamps a new row with the time it was added, in seconds.
        row.put("date_added", System.currentTimeMillis() / 1000);
        long id = database.insert("files", null, row);
        return ContentUris.withAppendedId(isImages(uri) ? uri : Uri.parse("content://media/external/file"), id);
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Sizes are read off the files, which are written after their rows are made.
        try (Cursor rows = database.rawQuery("SELECT _id, _data FROM files", null)) {
            while (rows.moveToNext()) {
                File file = new File(rows.getString(1));
                database.execSQL("UPDATE files SET _size = ? WHERE _id = ?", new Object[]{file.length(), rows.getLong(0)});
            }
        }
        return builder(uri).query(database, projection, where(uri, selection), arguments(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return builder(uri).update(database, values, where(uri, selection), arguments(uri, selectionArgs));
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor rows = builder(uri).query(database, new String[]{"_data"}, where(uri, selection), arguments(uri, selectionArgs), null, null, null)) {
            while (rows.moveToNext()) {
                new File(rows.getString(0)).delete();
            }
        }
        return builder(uri).delete(database, where(uri, selection), arguments(uri, selectionArgs));
    }

    @Override
    public final String getType(Uri uri) {
        try (Cursor rows = builder(uri).query(database, new String[]{"mime_type"}, where(uri, null), arguments(uri, null), null, null, null)) {
            return rows.moveToFirst() ? rows.getString(0) : null;
        }
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor rows = builder(uri).query(database, new String[]{"_data"}, where(uri, null), arguments(uri, null), null, null, null)) {
            if (!rows.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(rows.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }
}
