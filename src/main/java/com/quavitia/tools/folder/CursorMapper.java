/*
 * Abstract contract for turning one Cursor row into a T. Subclasses supply the columns to read and
 * the row mapping, which may use the source Uri.
 */
package com.quavitia.tools.folder;

import android.database.Cursor;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CursorMapper<T> {

    @NotNull
    public abstract String[] getColumnNames();

    @Nullable
    public abstract T mapRow(@NotNull Cursor cursor, @Nullable Uri uri);
}
