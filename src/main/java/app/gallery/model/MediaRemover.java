/*
 * Declares removing an item using both a ContentResolver and a MediaDao, with a boolean result.
 */
package app.gallery.model;

import android.content.ContentResolver;

import app.media.dao.MediaDao;
import org.jetbrains.annotations.NotNull;

public interface MediaRemover {
    boolean removeItem(@NotNull ContentResolver contentResolver, @NotNull MediaDao mediaDao);
}
