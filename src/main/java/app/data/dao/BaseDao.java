/*
 * Shared insert and delete contract for TransferData entities: insert yields a row id, delete a
 * removed-row count.
 */
package app.data.dao;

import androidx.room.Insert;
import androidx.room.Delete;

import com.quavitia.tools.file.share.data.TransferData;

import org.jetbrains.annotations.NotNull;

public interface BaseDao<T extends TransferData> {
    @Insert
    long insert(@NotNull T item);

    @Delete
    int delete(@NotNull T... items);
}
