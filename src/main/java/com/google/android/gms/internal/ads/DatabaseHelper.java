package com.google.android.gms.internal.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's history of saved PDFs (name, time, size), written by ShareScreen each time it shows a
 * result. The package name is the shrinker's choice; the class is the app's own.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The caller supplies the version. A version above the stored one calls onUpgrade, which
     * changes nothing.
     */
    public DatabaseHelper(Context context, int version) {
        super(context, "PdfMerger.db", null, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // All three columns are TEXT, so the timestamp and the size are stored as strings.
        db.execSQL("CREATE TABLE PdfMerger(name TEXT, Timestamp TEXT, Size TEXT)");
    }

    // Only version 1 exists, so there is nothing to migrate.
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
