/*
 * Links a list of videos to a named playlist and keeps the playlist's stored totals in step. It
 * creates the playlist first when the name is unknown. Both branches run the same loop: each video
 * that is not yet linked gets a join row, and its duration and a count of one are added to running
 * totals. The playlist row is then rewritten once with the new count, duration and cover.
 */
package com.fenvaro.videostore.repository

import com.fenvaro.videostore.po.PlayList
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.po.VideoPlayList

fun addVideoToPlayListBlock(
    name: String,
    dataSource: VideoDataSource,
    videos: List<Video>
) {
    val playList = PlayList(name, System.currentTimeMillis())
    val existingPlayList = dataSource.videoStoreDatabase.playListDao().findByName(name)
    if (existingPlayList == null) {
        dataSource.videoStoreDatabase.playListDao().insert(playList)
        // The row is read back by name because its id is needed for the join rows.
        dataSource.videoStoreDatabase.playListDao().findByName(name)?.let {
            var duration = it.duration
            var videoCount = it.videoCount
            // A null cover becomes empty so that the first video's thumbnail fills it. An existing
            // cover is kept.
            var coverPath = it.coverPath ?: ""
            videos.forEach { video ->
                if (coverPath.isEmpty()) {
                    coverPath = video.thumbnailPath
                }
                // Videos that are already linked are skipped so that they are not counted twice.
                // For example, adding videos of 30 and 40 where the 30 one is already linked adds
                // 40 to the duration and 1 to the count.
                if (dataSource.videoStoreDatabase.videoPlayListDao()
                        .queryByPlaylistAndVideo(it.id, video.id).isEmpty()
                ) {
                    duration += video.duration
                    videoCount += 1
                    dataSource.videoStoreDatabase.videoPlayListDao().insertVideoPlayList(
                        VideoPlayList(
                            0,
                            video.id,
                            it.id,
                            System.currentTimeMillis()
                        )
                    )
                }
            }
            it.videoCount = videoCount
            it.duration = duration
            it.coverPath = coverPath
            // A single update after the loop writes the count, duration and cover together.
            dataSource.videoStoreDatabase.playListDao().update(it)
        }
    } else {
        // This branch repeats the steps above, applied to the row found by the first lookup.
        existingPlayList.let {
            var duration = it.duration
            var videoCount = it.videoCount
            var coverPath = it.coverPath ?: ""
            videos.forEach { video ->
                if (coverPath.isEmpty()) {
                    coverPath = video.thumbnailPath
                }
                if (dataSource.videoStoreDatabase.videoPlayListDao()
                        .queryByPlaylistAndVideo(it.id, video.id).isEmpty()
                ) {
                    duration += video.duration
                    videoCount += 1
                    dataSource.videoStoreDatabase.videoPlayListDao().insertVideoPlayList(
                        VideoPlayList(
                            0,
                            video.id,
                            it.id,
                            System.currentTimeMillis()
                        )
                    )
                }
            }
            it.videoCount = videoCount
            it.duration = duration
            it.coverPath = coverPath
            dataSource.videoStoreDatabase.playListDao().update(it)
        }
    }
}
