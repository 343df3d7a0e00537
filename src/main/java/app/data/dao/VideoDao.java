/*
 * Room DAO for VideoInfo with one query: rows with status -5, newest last_modified first; insert
 * and delete come from BaseDao.
 */
package app.data.dao;

import androidx.room.Query;
import org.jetbrains.annotations.NotNull;

@androidx.room.Dao
public abstract interface VideoDao extends app.data.dao.BaseDao<com.quavitia.tools.file.share.data.VideoInfo> {
	@NotNull
	@Query(value = "SELECT * from video where status = -5 order by last_modified desc")
	 abstract java.util.List<com.quavitia.tools.file.share.data.VideoInfo> getVideos() ;
}
