package app.data.dao;

import androidx.room.s0_2;

@androidx.room.h_2
public abstract interface VideoDao extends app.data.dao.BaseDao<com.quavitia.tools.file.share.data.VideoInfo> {
	/**
	 * Returns only rows with status -5, newest last_modified first.
	 */
	@yy.k_2
	@s0_2(value = "SELECT * from video where status = -5 order by last_modified desc")
	 abstract java.util.List<com.quavitia.tools.file.share.data.VideoInfo> getVideos() ;
}
