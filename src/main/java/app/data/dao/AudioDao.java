/*
 * Reads audio rows newest last_modified first, either all of them or only those with status -5;
 * inserts and deletes come from BaseDao.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;
import com.quavitia.tools.file.share.data.AudioInfo;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * Audio rows of the share database (AudioDaoImpl).
 */
@Dao
public interface AudioDao extends BaseDao<AudioInfo> {
    @NotNull
    @Query("SELECT * from audio order by last_modified desc")
    List<AudioInfo> getAll();

    @NotNull
    @Query("SELECT * from audio where status = -5 order by last_modified desc")
    List<AudioInfo> getPendingAudio();
}
