package com.quavitia.tools.folder;

import android.database.Cursor;
import android.net.Uri;

import yy.k_2;
import yy.l_2;

/**
 * Subclasses name the columns to read and turn one cursor row into a T.
 */
public abstract class CursorMapper<T> {

    @k_2
    public abstract String[] getColumnNames();

    @l_2
    public abstract T mapRow(@k_2 Cursor cursor, @l_2 Uri uri);
}
