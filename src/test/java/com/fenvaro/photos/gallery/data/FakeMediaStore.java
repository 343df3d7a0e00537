package com.fenvaro.photos.gallery.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's "media" provider for tests: rows put in by the test, one table per content uri,
 * answered with whatever projection is asked for (missing columns come back null).
 */
public class FakeMediaStore extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new LinkedHashMap<>();

    private List<ContentValues> table(Uri uri) {
        String key = uri.getPath();
        List<ContentValues> rows = tables.get(key);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(key, rows);
        }
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // An item uri (.../media/ID) answers with that row of its collection.
        String last = uri.getLastPathSegment();
        boolean item = last != null && last.matches("\\d+");
        for (ContentValues row : collection(uri)) {
            if (item && !String.valueOf(row.get("_id")).equals(last)) continue;
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        table(uri).add(row);
        return ContentUris.withAppendedId(uri, row.getAsLong("_id"));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        String id = rowId(uri, selectionArgs);
        for (ContentValues row : collection(uri)) {
            if (id != null && String.valueOf(row.get("_id")).equals(id)) {
                row.putAll(values);
                count++;
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String id = rowId(uri, selectionArgs);
        List<ContentValues> rows = collection(uri);
        int before = rows.size();
        rows.removeIf(row -> id != null && String.valueOf(row.get("_id")).equals(id));
        return before - rows.size();
    }

    /** An item uri (.../media/ID) names one row of its collection; else the first selection arg does. */
    private static String rowId(Uri uri, String[] selectionArgs) {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) return last;
        return selectionArgs != null ? selectionArgs[0] : null;
    }

    private List<ContentValues> collection(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            String text = uri.toString();
            return table(Uri.parse(text.substring(0, text.lastIndexOf('/'))));
        }
        return table(uri);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
