/*
 * Declares deleting a media item two ways, with and without a ContentResolver, each returning a
 * boolean.
 */
package app.gallery.model;

import android.content.ContentResolver;

import org.jetbrains.annotations.NotNull;

public interface Deletable {
    boolean deleteItem(@NotNull ContentResolver contentResolver);

    boolean delete();
}
