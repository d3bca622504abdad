package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * MediaStore for the tests: lists the files a test added under "video", "audio" or "images",
 * as long as they still exist on disk, with their order of adding as _id; a "_data = ?"
 * selection keeps the one file at that path. It keeps each cursor it gives, to tell whether the
 * app closed it.
 */
public class TestMediaProvider extends ContentProvider {
    /**
     * Static, so a test can add files before the provider instance exists. StorageToolsTest clears
     * both lists before each test.
     */
    public static final List<File[]> files = new ArrayList<>();
    public static final List<Cursor> given = new ArrayList<>();

    public static void add(String kind, File file) {
        // The kind is held as a File only so the pair fits in a File[]. getName() gives it back.
        files.add(new File[]{new File(kind), file});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "bucket_display_name"});
        for (File[] entry : files) {
            if (uri.getPathSegments().contains(entry[0].getName()) && entry[1].exists()
                    && (selection == null || entry[1].getPath().equals(selectionArgs[0]))) {
                // _id is the position of adding plus one: the first file added gets 1.
                cursor.addRow(new Object[]{files.indexOf(entry) + 1, entry[1].getPath(), entry[1].getParentFile().getName()});
            }
        }
        // Every cursor handed out is recorded, including empty ones.
        given.add(cursor);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Deletes happen on disk. This provider ignores them, and query drops files that no longer
     * exist.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
