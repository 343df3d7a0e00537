/*
 * Declares Room queries over the folder table, each limited to rows with status -5, while insert
 * and delete are inherited from BaseDao.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.quavitia.tools.file.share.data.FolderInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface FolderDao extends BaseDao<FolderInfo> {
    @NotNull
    @Query("SELECT * from folder where status = -5  order by last_modified desc")
    List<FolderInfo> getAllFolders();

    @NotNull
    @Query("SELECT * from folder where level = 0 and status = -5 order by last_modified desc")
    List<FolderInfo> getTopLevelFolders();

    /**
     * Ids arrive as a list and are expanded into one IN placeholder each.
     */
    @NotNull
    @Query("SELECT * from folder where status = -5 and folder_id in (:ids)")
    List<FolderInfo> getFoldersByIds(@NotNull List<Integer> ids);
}
