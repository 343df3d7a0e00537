/*
 * Declares inserting and updating an item, each given a ContentResolver and a MediaDao, with a
 * boolean result for each.
 */
package app.gallery.model;

import android.content.ContentResolver;

import app.media.dao.MediaDao;
import org.jetbrains.annotations.NotNull;

public interface MediaWriter {
    boolean insertItem(@NotNull ContentResolver contentResolver, @NotNull MediaDao mediaDao);

    boolean updateItem(@NotNull ContentResolver contentResolver, @NotNull MediaDao mediaDao);
}
