/*
 * Declares Room queries over the image table, each limited to status -5 and ordered newest
 * last_modified first, on top of BaseDao.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.quavitia.tools.file.share.data.ImageInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface ImageDao extends BaseDao<ImageInfo> {
    @NotNull
    @Query("SELECT * from image where status = -5  order by last_modified desc")
    List<ImageInfo> getAllImages();

    /**
     * Media ids arrive as int varargs, each becoming one IN placeholder.
     */
    @NotNull
    @Query("SELECT * from image where status = -5 and media_id in (:ids) order by last_modified desc")
    List<ImageInfo> getImagesByMediaIds(@NotNull int... ids);
}
