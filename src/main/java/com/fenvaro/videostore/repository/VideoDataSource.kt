/*
 * Keeps the app's video and playlist data in step with the device. Queries go through the Room
 * DAOs of VideoStoreDatabase, and a MediaStore scan fills and prunes the video table. Videos left
 * in older external-storage folders are copied back once. Most public methods wrap a DAO call, or
 * a top-level helper that receives this instance, in a liveData builder on Dispatchers.IO or in a
 * coroutine the caller does not wait for. The full scanVideo() first syncs every MediaStore video
 * row and then starts the three restore jobs. Restore progress lives in the preferences DataStore
 * as a completed flag plus a set of restored source paths, so a later run skips finished files.
 */
package com.fenvaro.videostore.repository

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.sqlite.db.SimpleSQLiteQuery
import scan.ScanCallback
import com.fenvaro.videostore.db.VideoStoreDatabase
import com.fenvaro.videostore.po.PlayList
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.po.VideoPlayList
import com.fenvaro.videostore.widget.exception.ExistsFailedException
import com.squareup.moshi.Moshi
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import media.FileCopier
import okio.buffer
import okio.source
import app.json.FallbackAdapter
import app.json.LazyValue
import com.fenvaro.videolibrary.viewmodel.dataStore

/**
 * Each instance takes its database from VideoStoreDatabase.getInstance and keeps the Application
 * for content-resolver, DataStore and file work. The companion object is a LazyValue built from
 * this constructor reference.
 */
class VideoDataSource(mApplication: Application) {
    /**
     * Internal rather than private so code in the same module, such as the helpers handed
     * this@VideoDataSource, can read it.
     */
    internal val application: Application = mApplication
    internal val videoStoreDatabase = VideoStoreDatabase.getInstance(mApplication)
    /**
     * Flag that ends the private-folder restore once it is true. restoreVideoWithoutConfig builds
     * a key with this same name when isRecycleBin is false, so the config-driven and name-driven
     * private restores share one flag.
     */
    private val privateRestoreCompletedKey = booleanPreferencesKey("private_restore_completed")
    /**
     * Set of source paths (config values or file paths) already copied back. It is shared with
     * restoreVideoWithoutConfig's private branch in the same way as the flag above.
     */
    private val privateRestoreListKey = stringSetPreferencesKey("private_restore_list")

    /**
     * Used only by fetchVideoInfo, so at most five per-video info jobs run at once while a scan
     * launches one per row.
     */
    @DelicateCoroutinesApi
    private val dispatcher = newFixedThreadPoolContext(5, "video info")
    /**
     * A scanned row whose MIME type exactly equals one of these strings (case-sensitive) is
     * neither inserted nor updated. Its existing database row therefore stays in the scan's
     * leftover map.
     */
    private val excludedMimeTypes = arrayOf("video/avi", "video/x-flv", "video/x-ms-wmv")

    suspend fun getAllPlayListsSuspend() = videoStoreDatabase.playListDao().queryAllPlayLists()

    /**
     * The playlist row is deleted before its relations are read. The relations are looked up by
     * the id still held in playList, so this order still finds them. The LiveData emits null on
     * success or the caught exception, and never both.
     */
    fun deletePlayList(playList: PlayList): LiveData<Exception?> {
        return liveData(Dispatchers.IO) {
            try {
                videoStoreDatabase.playListDao().delete(playList)
                val relations = videoStoreDatabase.videoPlayListDao().queryByPlaylist(playList.id)
                videoStoreDatabase.videoPlayListDao().deleteVideoPlayLists(relations)
                emit(null)
            } catch (e: Exception) {
                e.printStackTrace()
                emit(e)
            }
        }
    }

    /**
     * What is emitted, and on which failures, is decided by addPlayListsBlock. This wrapper only
     * supplies the IO liveData scope and this instance.
     */
    fun addPlayLists(title: String): LiveData<Exception?> {
        return liveData(Dispatchers.IO) {
            addPlayListsBlock(title, this@VideoDataSource)
        }
    }

    /**
     * Any playlist already holding the new title blocks the rename, including the playlist being
     * renamed. Renaming a list to its current name therefore emits ExistsFailedException and
     * writes nothing.
     */
    fun renamePlayList(id: Long, title: String): LiveData<Exception?> {
        return liveData(Dispatchers.IO) {
            try {
                // The run block executes only when findByName returns non-null. The labelled
                // return then leaves the whole liveData block, so rename is skipped.
                videoStoreDatabase.playListDao().findByName(title)?.run {
                    emit(ExistsFailedException())
                    return@liveData
                }
                videoStoreDatabase.playListDao().rename(id, title)
                emit(null)
            } catch (e: Exception) {
                e.printStackTrace()
                emit(e)
            }
        }
    }

    /**
     * order is placed into ORDER BY verbatim, so callers must pass a column name of the video
     * table. gridMode chooses between rows with is_private_video 1 and rows with 0.
     */
    fun getPrivateVideosSorted(
        order: String,
        descending: Boolean,
        gridMode: Boolean
    ): LiveData<List<Video>> {
        val direction = if (descending) "ASC" else "DESC"
        val mode = if (gridMode) "1" else "0"
        val query = SimpleSQLiteQuery(
            "SELECT * FROM video WHERE is_private_video = $mode ORDER BY $order $direction"
        )
        // If building the observable query throws, the caller gets a MutableLiveData that never
        // holds a value. Observers then see no emission at all, not an empty list.
        return try {
            videoStoreDatabase.videoDao().observeVideos(query)
        } catch (e: Exception) {
            e.printStackTrace()
            MutableLiveData()
        }
    }

    /**
     * Builds one row per folder_path from the video table. For a folder of three matching videos
     * sized 10, 20 and 30 with two of them flagged recent_added, the row has video_count 3,
     * video_recent_added_count 2 and folder_size 60. videoOrder and folderOrder are inserted
     * verbatim and must be column names.
     */
    fun getFoldersSorted(
        folderOrder: String,
        ascending: Boolean,
        videoOrder: String,
        innerAscending: Boolean,
        gridMode: Boolean
    ): LiveData<List<Video>> {
        val order = if (ascending) "ASC" else "DESC"
        val innerOrder = if (!innerAscending) "ASC" else "DESC"
        val mode = if (gridMode) "1" else "0"
        // folder_name, thumbnail and date_modified are not aggregated, so SQLite fills them from a
        // row of the group. The inner subquery's ORDER BY is applied before grouping.
        val query = SimpleSQLiteQuery(
            "SELECT folder_path, folder_name, thumbnail, date_modified, COUNT(*) AS video_count, " +
                "SUM(recent_added) AS video_recent_added_count, " +
                "SUM(size) AS folder_size " +
                "FROM (SELECT * FROM video WHERE is_private_video = $mode ORDER BY $videoOrder $innerOrder) " +
                "GROUP BY folder_path ORDER BY $folderOrder $order"
        )
        return videoStoreDatabase.videoDao().observeVideoItems(query)
    }

    /**
     * The Boolean is turned into the 0/1 value the DAO query expects. True passes 1, false passes
     * 0.
     */
    suspend fun getPrivateLatestVideo(isHideVideo: Boolean) =
        videoStoreDatabase.videoDao().queryPrivateLatest(
            if (!isHideVideo) {
                0
            } else {
                1
            }
        )

    /**
     * Returns a playlist only when videoId is linked to playListId through videoPlayList and that
     * video is not private. Both ids are Longs, so the interpolated text is always plain digits.
     */
    suspend fun getPlayListWithVideo(playListId: Long, videoId: Long): PlayList? {
        val playList = videoStoreDatabase.playListDao().rawQuery(
            SimpleSQLiteQuery(
                "select * from playlist left join videoPlayList" +
                    " on playlist.pId = videoPlayList.pId" +
                    " left join video on video.video_id = videoPlayList.vId" +
                    " where playlist.pId = $playListId and video.video_id = $videoId and  " +
                    "videoPlayList.vId = $videoId and video.is_private_video = 0"
            )
        )
        return playList
    }

    /**
     * Lists videos taken within the last 30 days, by the date_taken threshold from
     * getRecentThresholdTime. The result is filtered by the is_private_video value that gridMode
     * selects, and order must be a column name.
     */
    fun getRecentVideosInFolder(
        folderPath: String,
        order: String,
        descending: Boolean,
        gridMode: Boolean
    ): LiveData<List<Video>> {
        val threshold = getRecentThresholdTime()
        val direction = if (descending) "ASC" else "DESC"
        val mode = if (gridMode) "1" else "0"
        // folderPath is the "Recent/add" pseudo-folder (VideoStoreViewModel), not a folder_path.
        val sql = SimpleSQLiteQuery(
            "SELECT * FROM video " +
                "WHERE date_taken >= $threshold and is_private_video = $mode " +
                "ORDER BY $order $direction"
        )
        return videoStoreDatabase.videoDao().observeVideoList(sql)
    }

    /**
     * Uses the same 30-day threshold as getRecentVideosInFolder but leaves all filtering to the
     * DAO's querySince.
     */
    suspend fun getVideosSince(): List<Video> {
        val threshold = getRecentThresholdTime()
        return videoStoreDatabase.videoDao().querySince(threshold)
    }

    /**
     * True when the DAO's queryByDisplayName, given dir, returns at least one row. An empty result
     * gives false.
     */
    suspend fun hasVideoInFolder(dir: String): Boolean =
        videoStoreDatabase.videoDao().queryByDisplayName(dir).isNotEmpty()

    suspend fun getVideoByUri(uri: Uri) = videoStoreDatabase.videoDao().findByUriString(uri.toString())

    /**
     * Emits exactly once with the DAO result, which is null when no row has that uri string.
     */
    fun getVideoByUriObserver(uri: Uri): LiveData<Video?> {
        return liveData(Dispatchers.IO) {
            val video = videoStoreDatabase.videoDao().findByUri(uri.toString())
            emit(video)
        }
    }

    /**
     * Emits once with the DAO row for the id, or null when no row matches.
     */
    fun getVideoByVideoId(id: Long): LiveData<Video?> {
        return liveData(Dispatchers.IO) {
            val video = videoStoreDatabase.videoDao().queryVideoDetails(id)
            emit(video)
        }
    }

    /**
     * The WHERE on playlist.pId keeps only videos joined to this playlist, and private videos are
     * dropped. Ordering by videoPlayList.updateTime puts the earliest-added video first, because
     * addVideoToPlayList stamps each relation with System.currentTimeMillis().
     */
    suspend fun getPlayListVideos(id: Long): List<Video> {
        val query = "select video.video_id,video.title,video.uri,video.path,video.display_name,video.extension," +
            "video.size,video.duration,video.mime_type,video.date_taken,video.date_modified," +
            "video.thumbnail,video.is_private_video,video.last_watch_time,video.last_playback_time" +
            " from video left join videoPlayList on video.video_id=videoPlayList.vId" +
            " left join playlist on videoPlayList.pId=playlist.pId" +
            " where playlist.pId = $id and video.is_private_video = 0" +
            " order by videoPlayList.updateTime asc"
        return videoStoreDatabase.videoPlayListDao().queryPlaylistVideos(SimpleSQLiteQuery(query))
    }

    /**
     * Same join and order as getPlayListVideos, but this one also selects height, width and
     * folder_path, and it returns an observable result instead of a one-off list.
     */
    fun getPlayListVideosLiveData(id: Long): LiveData<List<Video>> {
        val query = "select video.video_id,video.title,video.uri,video.path,video.display_name,video.extension," +
            "video.size,video.duration,video.mime_type,video.date_taken,video.date_modified,video.thumbnail," +
            "video.is_private_video,video.last_watch_time,video.last_playback_time,video.height,video.width," +
            "video.folder_path" +
            " from video left join videoPlayList on video.video_id=videoPlayList.vId" +
            " left join playlist on videoPlayList.pId=playlist.pId" +
            " where playlist.pId = $id and video.is_private_video = 0" +
            " order by videoPlayList.updateTime asc"
        return videoStoreDatabase.videoPlayListDao().observePlaylistVideos(SimpleSQLiteQuery(query))
    }

    /**
     * Returns the relation rows of playlist id whose video still exists and is not private. Rows
     * pointing at private videos are left out.
     */
    suspend fun getPlayListVideoRelations(id: Long): List<VideoPlayList> {
        return videoStoreDatabase.videoPlayListDao().observeVideoPlayLists(
            SimpleSQLiteQuery(
                "select * from videoPlayList left join playlist on playlist.pId = " +
                    "videoPlayList.pId" +
                    " left join video on video.video_id = videoPlayList.vId" +
                    " where playlist.pId = $id and video.is_private_video = 0"
            )
        )
    }

    fun getAddVideosInFolder(folderPathList: List<String>): LiveData<List<Video>> {
        return liveData(Dispatchers.IO) {
            getAddVideosInFolder(folderPathList, this@VideoDataSource)
        }
    }

    /**
     * Results are appended folder by folder in the order given. A folder path listed twice
     * contributes its videos twice, and an empty list emits an empty list.
     */
    fun getVideosInFolder(folderPathList: List<String>): LiveData<List<Video>> {
        return liveData(Dispatchers.IO) {
            val list = mutableListOf<Video>()
            folderPathList.forEach {
                val videos = videoStoreDatabase.videoDao().queryByFolderPath(it)
                list.addAll(videos)
            }
            emit(list)
        }
    }

    /**
     * Only folderPath is escaped. sqlEscapeString wraps it in single quotes and doubles any inner
     * quote, so a path ending in Bob's becomes 'Bob''s' inside the quotes. order and direction are
     * inserted raw.
     */
    fun getFolderVideos(
        folderPath: String,
        order: String,
        descending: Boolean,
        gridMode: Boolean
    ): LiveData<List<Video>> {
        val direction = if (descending) "ASC" else "DESC"
        val mode = if (gridMode) "1" else "0"
        val sql = SimpleSQLiteQuery(
            "SELECT * FROM video WHERE folder_path = " + DatabaseUtils.sqlEscapeString(folderPath) + " and " +
                "is_private_video = $mode ORDER BY $order $direction"
        )
        return videoStoreDatabase.videoDao().observeVideoList(sql)
    }

    fun getAllPlayListsLiveData() = videoStoreDatabase.playListDao().getAll()

    /**
     * Opens the uri and closes the stream at once. The result is true only when a non-null stream
     * came back. A null stream, or any exception such as a missing file or a permission error,
     * yields false. Both scans use this to skip rows they cannot read.
     */
    fun canOpenUri(context: Context, uri: Uri) = try {
        context.contentResolver.openInputStream(uri)?.run {
            close()
            true
        } ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * Linear search over excludedMimeTypes using TextUtils.equals. The match is exact, so
     * "VIDEO/AVI" is not excluded.
     */
    private fun isExcludedMimeType(mimeType: String): Boolean {
        for (type in excludedMimeTypes) {
            if (TextUtils.equals(mimeType, type)) {
                return true
            }
        }
        return false
    }

    /**
     * count defaults to 50. observeRecent relies on that default.
     */
    suspend fun getRecentVideos(count: Int = 50): List<Video> {
        return videoStoreDatabase.videoDao().queryRecentList(count)
    }

    /**
     * Fetches the recent list once and drops the video with excludeId. If that video is in the
     * list, at most 49 items remain.
     */
    fun observeRecent(excludeId: Long): LiveData<List<Video>?> = liveData(Dispatchers.IO) {
        emit(getRecentVideos().filter { it.id != excludeId })
    }

    /**
     * Recomputes every playlist from its relations. Only relations whose video exists and is not
     * private add to size and count. The thumbnail comes from the first such relation in DAO
     * order, or is empty when there is none. A playlist left with no usable videos is deleted;
     * otherwise it is updated. Example: three relations, one private and one pointing at a deleted
     * video, give videoCount 1 and that video's size. The excluded relations are removed only from
     * the local list, not from the table.
     */
    fun refreshPlayListData(): LiveData<Unit> {
        return liveData(Dispatchers.IO) {
            videoStoreDatabase.playListDao().queryAllPlayLists().forEach { playList ->
                val relations =
                    videoStoreDatabase.videoPlayListDao().queryByPlaylist(playList.id)
                val noUseRelations = mutableListOf<VideoPlayList>()
                var size: Long = 0
                var thumbnail = ""
                // return@forEach skips the add below, so only relations whose video is missing or
                // private reach noUseRelations.
                relations.forEach { relation ->
                    videoStoreDatabase.videoDao().queryVideoById(relation.vId)?.let {
                        if (!it.isPrivateVideo) {
                            size += it.size
                            if (thumbnail.isEmpty()) {
                                thumbnail = it.thumbnail
                            }
                            return@forEach
                        }
                    }
                    noUseRelations.add(relation)
                }
                relations.removeAll(noUseRelations)
                playList.size = size
                playList.videoCount = relations.size
                if (!TextUtils.equals(playList.thumbnail, thumbnail)) {
                    playList.thumbnail = thumbnail
                }
                if (playList.videoCount == 0) {
                    videoStoreDatabase.playListDao().delete(playList)
                } else {
                    videoStoreDatabase.playListDao().update(playList)
                }
            }
            emit(Unit)
        }
    }

    /**
     * Same recomputation as refreshPlayListData for a single playlist, run in the caller's
     * coroutine. It can delete the playlist when no usable video remains.
     */
    suspend fun updatePlayListInfo(playList: PlayList) {
        val relations =
            videoStoreDatabase.videoPlayListDao().queryByPlaylist(playList.id)
        val noUseRelations = mutableListOf<VideoPlayList>()
        var size: Long = 0
        var thumbnail = ""
        relations.forEach { relation ->
            videoStoreDatabase.videoDao().queryVideoById(relation.vId)?.let {
                if (!it.isPrivateVideo) {
                    size += it.size
                    if (thumbnail.isEmpty()) {
                        thumbnail = it.thumbnail
                    }
                    return@forEach
                }
            }
            noUseRelations.add(relation)
        }
        relations.removeAll(noUseRelations)
        playList.size = size
        playList.videoCount = relations.size
        if (!TextUtils.equals(playList.thumbnail, thumbnail)) {
            playList.thumbnail = thumbnail
        }
        if (playList.videoCount == 0) {
            videoStoreDatabase.playListDao().delete(playList)
        } else {
            videoStoreDatabase.playListDao().update(playList)
        }
    }

    suspend fun getVideoCount(): Int {
        return videoStoreDatabase.videoDao().resetAllOpenTimes()
    }

    /**
     * Identifies the row by video.id only and returns the DAO's Int result.
     */
    suspend fun resetVideoOpenTime(video: Video): Int {
        return videoStoreDatabase.videoDao().resetOpenTime(video.id)
    }

    suspend fun getPlayListByName(name: String): PlayList? {
        return videoStoreDatabase.playListDao().findByName(name)
    }

    fun removeVideoToPlayList(videoLists: List<Video>, playList: PlayList): LiveData<Unit> {
        return liveData(Dispatchers.IO) {
            removeVideoToPlayList(videoLists, this@VideoDataSource, playList)
        }
    }

    /**
     * An empty list returns before any coroutine starts. Otherwise the work runs in a new
     * MainScope on IO, and the caller gets no signal when it finishes.
     */
    fun removeVideos(videoList: List<Video>) {
        if (videoList.isEmpty()) return
        MainScope().launch(Dispatchers.IO) {
            removeVideos(videoList, this@VideoDataSource)
        }
    }

    /**
     * Same empty-list guard and fire-and-forget launch as removeVideos, delegating to the helper
     * that also handles thumbnails.
     */
    fun removeVideosDbAndDeleteThumbnails(videoList: List<Video>) {
        if (videoList.isEmpty()) return
        MainScope().launch(Dispatchers.IO) {
            removeVideosDbAndDeleteThumbnails(videoList, this@VideoDataSource)
        }
    }

    /**
     * There is no empty-list guard here, and the launch goes to GlobalScope. The work happens in
     * removeVideosInDatabase.
     */
    fun removeVideosInDatabase(videoList: List<Video>) {
        GlobalScope.launch(Dispatchers.IO) {
            removeVideosInDatabase(videoList, this@VideoDataSource)
        }
    }

    fun renameVideo(video: Video, title: String): LiveData<Exception?> {
        return liveData(Dispatchers.IO) {
            renameVideo(title, video, this@VideoDataSource)
        }
    }

    /**
     * Source folder is Movies/VPrivate/<packageName> in public external storage. On Android Q and
     * later the restore runs only while legacy external storage is in effect; below Q it runs
     * whenever both folders exist. If .config parses to a non-empty map, files are restored by
     * that map; otherwise they are restored by file-name convention. Every exception, including a
     * read error on .config, is printed and dropped.
     */
    private fun restorePrivateToSDCard() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "VPrivate")
                val dataDir = File(dir, application.packageName)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (Environment.isExternalStorageLegacy()) {
                        if (dir.exists() && dataDir.exists()) {
                            val config = readConfigMap(dataDir)
                            if (config.isNullOrEmpty()) {
                                restoreVideoWithoutConfig(dataDir, false)
                            } else {
                                restorePrivateWithConfig(dataDir, config)
                            }
                        }
                    }
                } else {
                    if (dir.exists() && dataDir.exists()) {
                        val config = readConfigMap(dataDir)
                        if (config.isNullOrEmpty()) {
                            restoreVideoWithoutConfig(dataDir, false)
                        } else {
                            restorePrivateWithConfig(dataDir, config)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun restorePrivateVideoToDB() {
        videoStoreDatabase.runInTransaction(Runnable {
            GlobalScope.launch(Dispatchers.IO) {
                restorePrivateVideoToDB(this@VideoDataSource)
            }
        })
    }

    /**
     * Source is .<packageName>/.nomedia/video/recycleBin under the external storage root.
     * isRecycleBin true keeps each file's own path as the destination and uses the recycle-bin
     * DataStore keys. A missing folder simply returns inside restoreVideoWithoutConfig.
     */
    private fun restoreRecycleBinToSDCard() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val dir = File(Environment.getExternalStorageDirectory(), ".${application.packageName}/.nomedia/video/recycleBin")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (Environment.isExternalStorageLegacy()) {
                        restoreVideoWithoutConfig(dir, true)
                    }
                } else {
                    restoreVideoWithoutConfig(dir, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null when dataDir has no .config file. Otherwise the file is parsed as a JSON object
     * into a Map, with a FallbackAdapter factory registered for Map and given an empty HashMap.
     * The map is read as destination path to source: each key names where a file is restored, and
     * each value names the private copy. IOException from reading is passed to the caller.
     */
    @Throws(IOException::class)
    private fun readConfigMap(dataDir: File): Map<String, String>? {
        val configFile = File(dataDir, ".config")
        if (!configFile.exists()) {
            return null
        }
        val moshi = Moshi.Builder()
            .add(FallbackAdapter.createFactory(Map::class.java, HashMap<String, String>()))
            .build()
        val jsonAdapter = moshi.adapter(Map::class.java)
        @Suppress("UNCHECKED_CAST")
        return FileInputStream(configFile).source().buffer().use { jsonAdapter.fromJson(it) } as Map<String, String>?
    }

    /**
     * Restores private videos listed in the config, skipping any entry whose value is already in
     * the persisted restored set. The set is saved after each success, so a run stopped midway
     * resumes at the first unrestored entry. When every config value has been recorded, the
     * completed flag is written and dataDir.delete() is attempted. java.io.File only removes a
     * directory that is empty.
     */
    private suspend fun restorePrivateWithConfig(dataDir: File, config: Map<String, String>) {
        try {
            val dataStore = application.dataStore
            val restoreCompleted =
                dataStore.data.map { it[privateRestoreCompletedKey] ?: false }.first()
            if (restoreCompleted) return
            val alreadyRestored =
                dataStore.data.map { it[privateRestoreListKey] ?: emptySet() }.first().toHashSet()
            for (entry in config) {
                if (alreadyRestored.contains(entry.value)) {
                    continue
                }
                // On Q and later the value is resolved inside dataDir. The text after the last
                // "%2F" is URL-decoded as UTF-8, so an encoded name my%20clip.mp4 gives dataDir/my
                // clip.mp4. With no "%2F" the value is used as a path. If decoding fails, the
                // still-encoded name is used.
                val privateVideo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val encodedName = entry.value.substringAfterLast("%2F", "")
                    if (TextUtils.isEmpty(encodedName)) {
                        File(entry.value)
                    } else {
                        try {
                            val decode = URLDecoder.decode(encodedName, "UTF-8")
                            File(dataDir, decode)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            File(dataDir, encodedName)
                        }
                    }
                } else {
                    File(entry.value)
                }
                // A source that is not on disk is skipped without being recorded, so it will be
                // retried on the next run.
                if (!privateVideo.exists()) {
                    continue
                }
                // On Q and later only this file's name is used, as the MediaStore display name.
                // Below Q it is the full destination path that bytes are copied to.
                val restoreFile = File(entry.key)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // With scoped storage in force on Q and later, nothing is inserted or recorded
                    // for the entry. The completed flag therefore stays unset.
                    if (Environment.isExternalStorageLegacy()) {
                        val values = ContentValues()
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, restoreFile.name)
                        val insertVideo =
                            FileCopier.insertVideo(
                                application.contentResolver,
                                privateVideo.path,
                                Environment.DIRECTORY_MOVIES,
                                values
                            )
                        // Only a non-null uri from insertVideo counts as success. The whole
                        // restored set is then written back to the DataStore, and scanVideo(uri)
                        // adds the new row to the database.
                        insertVideo?.let { uri ->
                            alreadyRestored.add(entry.value)
                            dataStore.edit {
                                it[privateRestoreListKey] = alreadyRestored
                            }
                            scanVideo(uri)
                        }
                    }
                } else {
                    // Below Q the entry is recorded only after the media scanner reports back, on
                    // a new IO coroutine. A scan uri of null still records the entry but skips
                    // scanVideo.
                    if (FileCopier.copy(FileInputStream(privateVideo), FileOutputStream(restoreFile))) {
                        MediaScannerConnection.scanFile(
                            application,
                            arrayOf(restoreFile.path),
                            arrayOf("video/*")
                        ) { _, scanUri ->
                            CoroutineScope(Dispatchers.IO).launch {
                                alreadyRestored.add(entry.value)
                                dataStore.edit {
                                    it[privateRestoreListKey] = alreadyRestored
                                }
                                scanUri?.let { uri ->
                                    scanVideo(uri)
                                }
                            }
                        }
                    }
                }
            }
            // Completion needs as many restored values as config values, and every config value in
            // the set. Example: a config of three distinct values, all recorded in this or earlier
            // runs, sets the flag to true and tries to delete dataDir.
            if (alreadyRestored.size != config.values.size) return
            var restoreAll = true
            for (e in config.values) {
                if (alreadyRestored.contains(e)) {
                    continue
                }
                restoreAll = false
                return
            }
            // All private videos have been restored successfully.
            dataStore.edit {
                it[privateRestoreCompletedKey] = restoreAll
            }
            dataDir.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restores every plain file directly inside videoFolder; subfolders are ignored. The DataStore
     * key names depend on isRecycleBin, and for the private folder they equal the keys used by
     * restorePrivateWithConfig. Each success is recorded by source path, so reruns skip files
     * already restored. After the loop, if every file is recorded, the completed flag is stored
     * and the folder deletion is attempted.
     */
    @Throws(FileNotFoundException::class)
    private suspend fun restoreVideoWithoutConfig(videoFolder: File, isRecycleBin: Boolean) {
        if (!videoFolder.exists()) {
            return
        }
        var restoreCompletedKey = "private_restore_completed"
        var restoreListKey = "private_restore_list"
        if (isRecycleBin) {
            restoreCompletedKey = "recycle_bin_restore_completed"
            restoreListKey = "recycle_bin_restore_list"
        }
        val restoreCompleted = application.dataStore.data
            .map { it[booleanPreferencesKey(restoreCompletedKey)] ?: false }
            .first()
        if (restoreCompleted) {
            return
        }
        // listFiles returns null when the path is not a readable directory. A null or empty result
        // ends the restore without touching the DataStore.
        val videoFileArray = videoFolder.listFiles(FileFilter { it.isFile })
        if (videoFileArray == null || videoFileArray.isEmpty()) {
            return
        }
        // A synchronized set, because the below-Q branch adds to it from media-scanner callbacks
        // running on separate coroutines.
        val restoreSet = Collections.synchronizedSet(HashSet(
            application.dataStore.data
                .map { it[stringSetPreferencesKey(restoreListKey)] ?: emptySet() }
                .first()
        ))
        for (file in videoFileArray) {
            if (file.exists() && !restoreSet.contains(file.path)) {
                var restoreFile = file
                if (!isRecycleBin) {
                    // Private files encode their destination as the full path plus an underscore
                    // suffix. A file whose path ends in clip.mp4_17 is restored to clip.mp4 in the
                    // same directory. The search covers the whole path string, so an underscore in
                    // a directory name also counts. A path with no underscore is skipped.
                    val originalPath = file.path.substringBeforeLast("_", "")
                    if (TextUtils.isEmpty(originalPath)) {
                        continue
                    }
                    restoreFile = File(originalPath)
                }
                // Same split as restorePrivateWithConfig. Q and later inserts through MediaStore
                // only under legacy storage and records on a non-null uri. Below Q it copies bytes
                // and records after the media scanner calls back.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (Environment.isExternalStorageLegacy()) {
                        val values = ContentValues()
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, restoreFile.name)
                        val uri = FileCopier.insertVideo(
                            application.contentResolver,
                            file.path,
                            Environment.DIRECTORY_MOVIES,
                            values
                        )
                        if (uri != null) {
                            restoreSet.add(file.path)
                            application.dataStore.edit {
                                it[stringSetPreferencesKey(restoreListKey)] = restoreSet
                            }
                            scanVideo(uri)
                        }
                    }
                } else {
                    val input = FileInputStream(file)
                    val output = FileOutputStream(restoreFile)
                    if (FileCopier.copy(input, output)) {
                        MediaScannerConnection.scanFile(
                            application,
                            arrayOf(restoreFile.path),
                            arrayOf("video/*")
                        ) { _, scanUri ->
                            CoroutineScope(Dispatchers.IO).launch {
                                restoreSet.add(file.path)
                                // Iterating a Collections.synchronizedSet needs the set's own
                                // lock. The copy is taken under it so the DataStore write does not
                                // iterate while another callback adds.
                                val snapshot = synchronized(restoreSet) { restoreSet.toSet() }
                                application.dataStore.edit {
                                    it[stringSetPreferencesKey(restoreListKey)] = snapshot
                                }
                                scanUri?.let { uri ->
                                    scanVideo(uri)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The flag written is restoreAll, which is false if any file's path is missing from the
        // set even when the sizes match. videoFolder.delete() only removes an empty directory.
        if (restoreSet.size == videoFileArray.size) {
            var restoreAll = true
            for (file in videoFileArray) {
                if (!restoreSet.contains(file.path)) {
                    restoreAll = false
                }
            }
            application.dataStore.edit {
                it[booleanPreferencesKey(restoreCompletedKey)] = restoreAll
            }
            videoFolder.delete()
        }
    }

    /**
     * Moves the current local time back 30 calendar days, keeping the same wall-clock time.
     * Calendar handles month and year boundaries. This window drives the recent-videos queries and
     * is separate from the 7-day RECENT_THRESHOLD used for the isRecent flag.
     */
    private fun getRecentThresholdTime(): Long {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_MONTH, -30)
        return cal.timeInMillis
    }

    /**
     * Each call starts its own coroutine on the five-thread dispatcher and returns at once. Scans
     * do not wait for these jobs before emitting.
     */
    @DelicateCoroutinesApi
    @ExperimentalCoroutinesApi
    private fun fetchVideoInfo(video: Video) {
        GlobalScope.launch(dispatcher) {
            fetchVideoInfo(video, this@VideoDataSource)
        }
    }

    /**
     * Hands the row to the DAO's removeVideo on IO without waiting. Both scans pass rows whose
     * fields they changed to that same DAO method.
     */
    fun changeVideo(video: Video) {
        MainScope().launch(Dispatchers.IO) {
            videoStoreDatabase.videoDao().removeVideo(video)
        }
    }

    suspend fun getVideoPlayCount(video: Video) =
        videoStoreDatabase.videoDao().updateOpenTime(video.lastPlaybackTime, video.id)

    /**
     * Full sync of the video table with MediaStore. Readable rows not yet stored are inserted, and
     * stored rows whose fields differ are updated. Stored non-private rows missing from this scan
     * are deleted along with their thumbnail files. The three restore jobs are then started
     * without being awaited, and null is emitted. Any exception emits it instead. If query returns
     * a null cursor, the use block is skipped and the LiveData never emits.
     */
    fun scanVideo(): LiveData<Exception?> {
        return liveData(Dispatchers.IO) {
            try {
                application.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.DATE_MODIFIED
                    ), null, null, MediaStore.Video.Media.TITLE
                )?.use { it.run {
                    // getColumnIndex returns -1 for an absent column. Every column read below is
                    // in the projection above.
                    val idColumn = getColumnIndex(MediaStore.Video.Media._ID)
                    val pathColumn = getColumnIndex(MediaStore.Video.Media.DATA)
                    val nameColumn = getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                    val sizeColumn = getColumnIndex(MediaStore.Video.Media.SIZE)
                    val durationColumn = getColumnIndex(MediaStore.Video.Media.DURATION)
                    val widthColumn = getColumnIndex(MediaStore.Video.Media.WIDTH)
                    val heightColumn = getColumnIndex(MediaStore.Video.Media.HEIGHT)
                    val mimeColumn = getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
                    val dateTakenColumn = getColumnIndex(MediaStore.Video.Media.DATE_TAKEN)
                    val dateAddedColumn = getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
                    val dateModifiedColumn = getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
                    if (moveToFirst()) {
                        // Starts as every stored row keyed by MediaStore id. Each matched,
                        // readable row is removed from it, so whatever remains after the loop was
                        // not matched. That includes rows MediaStore no longer lists, rows with
                        // excluded MIME types and rows canOpenUri rejects.
                        val videoMap = mutableMapOf<Long, Video>()
                        val queryAll = videoStoreDatabase.videoDao().queryAll()
                        queryAll.forEach { item ->
                            videoMap[item.id] = item
                        }
                        videoMap.toString()
                        do {
                            val mimeType = getString(mimeColumn)
                            if (!isExcludedMimeType(mimeType)) {
                                val id = getLong(idColumn)
                                val videoPath = getString(pathColumn)
                                val contentUri =
                                    ContentUris.withAppendedId(
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        id
                                    )
                                // Rows that cannot be opened or have no DATA path are skipped
                                // entirely. Their ids stay in videoMap.
                                if (canOpenUri(application, contentUri) &&
                                    !TextUtils.isEmpty(videoPath)
                                ) {
                                    val videoName = getString(nameColumn)
                                    // Title is the display name before its last dot:
                                    // clip.final.mp4 gives clip.final. A name with no dot is kept
                                    // whole.
                                    val videoTitle = videoName.substringBeforeLast(".")
                                    val modified = getLong(dateModifiedColumn)
                                    val videoSize = getLong(sizeColumn)
                                    // A size of zero or less from MediaStore falls back to the
                                    // file length on disk. That length is 0 when the file cannot
                                    // be read.
                                    val realSize = if (videoSize > 0) videoSize else File(videoPath).length()
                                    val oldVideo = videoMap[id]
                                    if (oldVideo == null) {
                                        // Inside this run block, name and path refer to the parent
                                        // folder File, while getLong and getInt still resolve to
                                        // the outer cursor. When the path has no parent, the row
                                        // is not inserted.
                                        File(videoPath).parentFile?.run {
                                            // Extension is the text after the last dot, lowercased
                                            // with Locale.US, so Clip.MP4 gives mp4. With no dot
                                            // the whole name is used.
                                            val suffix = videoName.substringAfterLast(".")
                                            val extension = suffix.lowercase(Locale.US)
                                            val duration = getLong(durationColumn)
                                            val width = getInt(widthColumn)
                                            val height = getInt(heightColumn)
                                            val dateTaken = getLong(dateTakenColumn)
                                            val addDate = getLong(dateAddedColumn)
                                            // DATE_TAKEN is already in milliseconds. The fallback
                                            // DATE_ADDED is in seconds and is scaled, so 1000
                                            // seconds becomes 1,000,000 ms.
                                            val date = if (dateTaken > 0) dateTaken else addDate * 1000
                                            val now = System.currentTimeMillis()
                                            // Recent means dated within RECENT_THRESHOLD
                                            // (604,800,000 ms, seven days) before now and not in
                                            // the future. A video taken three days ago is recent;
                                            // one from eight days ago, or one dated ahead of the
                                            // clock, is not.
                                            val isRecent =
                                                System.currentTimeMillis() - RECENT_THRESHOLD <= date && date <= now
                                            val info = Video(
                                                id,
                                                contentUri.toString(),
                                                videoPath,
                                                videoName,
                                                videoTitle,
                                                extension,
                                                realSize,
                                                duration,
                                                width,
                                                height,
                                                mimeType,
                                                date,
                                                modified,
                                                name,
                                                path,
                                                isRecent,
                                                0L
                                            )
                                            Objects.toString(info)
                                            videoStoreDatabase.videoDao().insert(info)
                                            // The full scan starts the info fetch only when a
                                            // non-zero size was found. The single-uri scan below
                                            // fetches for every row.
                                            if (realSize != 0L) {
                                                fetchVideoInfo(info)
                                            }
                                        }
                                    } else {
                                        // Removing the id marks this stored row as still on the
                                        // device, so the cleanup after the loop leaves it alone.
                                        videoMap.remove(id)
                                        var changed = false
                                        // A new path also refreshes folder_path and folder_name
                                        // when the parent folder changed. The folder columns are
                                        // left as they are when the new path has no parent.
                                        if (!TextUtils.equals(oldVideo.path, videoPath)) {
                                            oldVideo.path = videoPath
                                            File(videoPath).parentFile?.run {
                                                if (!TextUtils.equals(path, oldVideo.folderPath)) {
                                                    oldVideo.folderPath = path
                                                    oldVideo.folderName = name
                                                }
                                            }
                                            changed = true
                                        }
                                        if (!TextUtils.equals(oldVideo.displayName, videoName)) {
                                            oldVideo.displayName = videoName
                                            changed = true
                                        }
                                        if (!TextUtils.equals(oldVideo.title, videoTitle)) {
                                            oldVideo.title = videoTitle
                                            changed = true
                                        }
                                        if (oldVideo.dateModified != modified) {
                                            oldVideo.dateModified = modified
                                            changed = true
                                        }
                                        if (oldVideo.size != realSize) {
                                            oldVideo.size = realSize
                                            changed = true
                                        }
                                        // Once a video has been watched (lastWatchTime not
                                        // Long.MIN_VALUE), its recent flag is cleared for good. An
                                        // unwatched video has the flag recomputed from dateTaken
                                        // with the seven-day window, so it expires a week after
                                        // the video was taken.
                                        if (oldVideo.lastWatchTime != Long.MIN_VALUE && oldVideo.isRecent) {
                                            oldVideo.isRecent = false
                                            changed = true
                                        } else if (oldVideo.lastWatchTime == Long.MIN_VALUE) {
                                            val now = System.currentTimeMillis()
                                            val isRecent =
                                                System.currentTimeMillis() - RECENT_THRESHOLD <= oldVideo.dateTaken &&
                                                    oldVideo.dateTaken <= now
                                            if (isRecent != oldVideo.isRecent) {
                                                oldVideo.isRecent = isRecent
                                                changed = true
                                            }
                                        }
                                        // Rows with no private marker are normalised to
                                        // non-private. That marker is what lets the leftover
                                        // cleanup below consider them.
                                        if (oldVideo.isPrivateVideo == null) {
                                            oldVideo.isPrivateVideo = false
                                            changed = true
                                        }
                                        // A row goes to the DAO only when at least one field
                                        // differed. An unchanged row causes no write, though its
                                        // info fetch still runs below.
                                        if (changed) {
                                            videoStoreDatabase.videoDao().removeVideo(oldVideo)
                                        }
                                        if (realSize != 0L) {
                                            fetchVideoInfo(oldVideo)
                                        }
                                    }
                                }
                            }
                        } while (moveToNext())
                        // Each leftover id is re-read, and the row is deleted only when
                        // isPrivateVideo is exactly false, so private and unmarked rows survive.
                        // Example: the table holds ids 1, 2 and 3 and MediaStore returns 1 and 3.
                        // Row 2, if not private, is deleted and its thumbnail file removed.
                        if (videoMap.isNotEmpty()) {
                            for (value in videoMap.values) {
                                videoStoreDatabase.videoDao().queryVideoById(value.id)?.let {
                                    if (it.isPrivateVideo != null && it.isPrivateVideo == false) {
                                        videoStoreDatabase.videoDao().deleteVideo(it)
                                        if (!TextUtils.isEmpty(it.thumbnail)) {
                                            val file = File(it.thumbnail)
                                            if (file.exists()) {
                                                file.delete()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The device has no video, clear the database.
                        videoStoreDatabase.videoDao().clearVideos()
                    }
                    close()
                    // The three restores start only after the sync, including when MediaStore had
                    // no videos. They run on their own coroutines, so emit(null) does not wait for
                    // them. An exception earlier in the block skips them.
                    restorePrivateToSDCard()
                    restoreRecycleBinToSDCard()
                    restorePrivateVideoToDB()
                    emit(null)
                } }
            } catch (e: Exception) {
                e.printStackTrace()
                emit(e)
            }
        }
    }

    /**
     * Applies the same insert-or-update rules to the rows under scanUri, as the restores do for
     * each new MediaStore uri. Unlike the full scan, the title comes from the TITLE column and
     * missing rows are never deleted. isPrivateVideo is not normalised, and the info fetch starts
     * for every row regardless of size. The callback gets true after the block, even for an empty
     * cursor, and false on an exception. A null cursor leaves it uncalled.
     */
    fun scanVideo(scanUri: Uri, callback: ScanCallback? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                application.contentResolver.query(
                    scanUri, arrayOf(
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.DATE_MODIFIED
                    ), null, null, MediaStore.Video.Media.TITLE
                )?.use { it.run {
                    val idColumn = getColumnIndex(MediaStore.Video.Media._ID)
                    val pathColumn = getColumnIndex(MediaStore.Video.Media.DATA)
                    val nameColumn = getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                    val titleColumn = getColumnIndex(MediaStore.Video.Media.TITLE)
                    val sizeColumn = getColumnIndex(MediaStore.Video.Media.SIZE)
                    val durationColumn = getColumnIndex(MediaStore.Video.Media.DURATION)
                    val widthColumn = getColumnIndex(MediaStore.Video.Media.WIDTH)
                    val heightColumn = getColumnIndex(MediaStore.Video.Media.HEIGHT)
                    val mimeColumn = getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
                    val dateTakenColumn = getColumnIndex(MediaStore.Video.Media.DATE_TAKEN)
                    val dateAddedColumn = getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
                    val dateModifiedColumn = getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
                    if (moveToFirst()) {
                        // The whole table is loaded even though only scanUri's rows are matched
                        // against it. Ids are never removed from the map here, because no leftover
                        // cleanup follows.
                        val videoMap = mutableMapOf<Long, Video>()
                        val queryAll = videoStoreDatabase.videoDao().queryAll()
                        queryAll.forEach { item ->
                            videoMap[item.id] = item
                        }
                        do {
                            val mimeType = getString(mimeColumn)
                            if (!isExcludedMimeType(mimeType)) {
                                val id = getLong(idColumn)
                                val videoPath = getString(pathColumn)
                                val contentUri =
                                    ContentUris.withAppendedId(
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        id
                                    )
                                if (canOpenUri(application, contentUri) &&
                                    !TextUtils.isEmpty(videoPath)
                                ) {
                                    val videoName = getString(nameColumn)
                                    val videoTitle = getString(titleColumn)
                                    val modified = getLong(dateModifiedColumn)
                                    val videoSize = getLong(sizeColumn)
                                    val realSize = if (videoSize > 0) videoSize else File(videoPath).length()
                                    val oldVideo = videoMap[id]
                                    if (oldVideo == null) {
                                        File(videoPath).parentFile?.run {
                                            val suffix = videoName.substringAfterLast(".")
                                            val extension = suffix.lowercase(Locale.US)
                                            val duration = getLong(durationColumn)
                                            val width = getInt(widthColumn)
                                            val height = getInt(heightColumn)
                                            val dateTaken = getLong(dateTakenColumn)
                                            val addDate = getLong(dateAddedColumn)
                                            val date = if (dateTaken > 0) dateTaken else addDate * 1000
                                            val now = System.currentTimeMillis()
                                            val isRecent =
                                                System.currentTimeMillis() - RECENT_THRESHOLD <= date && date <= now
                                            val info = Video(
                                                id,
                                                contentUri.toString(),
                                                videoPath,
                                                videoName,
                                                videoTitle,
                                                extension,
                                                realSize,
                                                duration,
                                                width,
                                                height,
                                                mimeType,
                                                date,
                                                modified,
                                                name,
                                                path,
                                                isRecent,
                                                0L
                                            )
                                            Objects.toString(info)
                                            videoStoreDatabase.videoDao().insert(info)
                                            fetchVideoInfo(info)
                                        }
                                    } else {
                                        var changed = false
                                        if (!TextUtils.equals(oldVideo.path, videoPath)) {
                                            oldVideo.path = videoPath
                                            File(videoPath).parentFile?.run {
                                                if (!TextUtils.equals(path, oldVideo.folderPath)) {
                                                    oldVideo.folderPath = path
                                                    oldVideo.folderName = name
                                                }
                                            }
                                            changed = true
                                        }
                                        if (!TextUtils.equals(oldVideo.displayName, videoName)) {
                                            oldVideo.displayName = videoName
                                            changed = true
                                        }
                                        if (!TextUtils.equals(oldVideo.title, videoTitle)) {
                                            oldVideo.title = videoTitle
                                            changed = true
                                        }
                                        if (oldVideo.size != realSize) {
                                            oldVideo.size = realSize
                                            changed = true
                                        }
                                        if (oldVideo.dateModified != modified) {
                                            oldVideo.dateModified = modified
                                            changed = true
                                        }
                                        if (oldVideo.lastWatchTime != Long.MIN_VALUE && oldVideo.isRecent) {
                                            oldVideo.isRecent = false
                                            changed = true
                                        } else if (oldVideo.lastWatchTime == Long.MIN_VALUE) {
                                            val now = System.currentTimeMillis()
                                            val isRecent =
                                                System.currentTimeMillis() - RECENT_THRESHOLD <= oldVideo.dateTaken &&
                                                    oldVideo.dateTaken <= now
                                            if (isRecent != oldVideo.isRecent) {
                                                oldVideo.isRecent = isRecent
                                                changed = true
                                            }
                                        }
                                        if (changed) {
                                            videoStoreDatabase.videoDao().removeVideo(oldVideo)
                                        }
                                        fetchVideoInfo(oldVideo)
                                    }
                                }
                            }
                        } while (moveToNext())
                    }
                    close()
                    callback?.onResult(true)
                } }
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onResult(false)
            }
        }
    }

    /**
     * The list is copied into a MutableList before being handed to deletePlayListsBlock. The outer
     * call returns immediately.
     */
    fun deletePlayLists(playLists: List<PlayList>) {
        MainScope().launch(Dispatchers.IO) {
            videoStoreDatabase.runInTransaction(Runnable {
                MainScope().launch(Dispatchers.IO) {
                    deletePlayListsBlock(playLists.toMutableList(), this@VideoDataSource)
                }
            })
        }
    }

    fun deleteVideoAndThumbnail(videoList: List<Video>): LiveData<Any?> {
        return liveData(Dispatchers.IO) {
            deleteVideoAndThumbnailBlock(videoList, this@VideoDataSource)
        }
    }

    /**
     * The search text is wrapped in % wildcards and escaped as a quoted literal, so "cat" matches
     * a title such as Concatenate. SQLite's LIKE ignores ASCII case by default. A % or _ typed by
     * the user still acts as a wildcard, because no ESCAPE clause is given.
     */
    fun searchVideos(
        query: String,
        order: String,
        descending: Boolean,
        gridMode: Boolean
    ): LiveData<List<Video>> {
        val direction = if (descending) "ASC" else "DESC"
        val mode = if (gridMode) "1" else "0"
        val sql = SimpleSQLiteQuery(
            "SELECT * FROM video WHERE title LIKE ${DatabaseUtils.sqlEscapeString("%$query%")}" +
                " and is_private_video = $mode ORDER BY $order $direction"
        )
        // As in getPrivateVideosSorted, a failure yields a LiveData that never emits.
        return try {
            videoStoreDatabase.videoDao().observeVideoRows(sql)
        } catch (e: Exception) {
            e.printStackTrace()
            MutableLiveData()
        }
    }

    fun deleteVideoInFolder(folderPathList: List<String>): LiveData<Any?> {
        return liveData(Dispatchers.IO) {
            deleteVideoInFolderBlock(folderPathList, this@VideoDataSource)
        }
    }

    /**
     * A null desUri does nothing. Both calls only launch coroutines, so this try block catches
     * failures while launching, not errors in the removal or the rescan.
     */
    fun removeVideoWithUri(video: Video, desUri: Uri?) {
        desUri?.apply {
            try {
                removeVideosDbAndDeleteThumbnails(mutableListOf(video))
                scanVideo(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun deleteVideoPlayLists(playList: PlayList, videos: List<Video>) {
        MainScope().launch(Dispatchers.IO) {
            videoStoreDatabase.runInTransaction(Runnable {
                MainScope().launch(Dispatchers.IO) {
                    deleteVideoPlayListsBlock(videos, playList, this@VideoDataSource)
                }
            })
        }
    }

    /**
     * An empty list returns without launching. Otherwise the work and its outcome belong to
     * updateEncryptedVideoTask.
     */
    fun updateEncryptedVideo(videoList: List<Video>, path: String) {
        if (videoList.isEmpty()) return
        MainScope().launch(Dispatchers.IO) {
            updateEncryptedVideoTask(videoList, path, this@VideoDataSource)
        }
    }

    /**
     * An empty folder list returns before any coroutine is launched.
     */
    fun deleteVideoThumbFileInFolder(folderPathList: List<String>) {
        if (folderPathList.isEmpty()) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            deleteVideoThumbFiles(this@VideoDataSource, folderPathList)
        }
    }

    /**
     * Fire-and-forget write. Once lastWatchTime is no longer Long.MIN_VALUE, the next scan clears
     * the video's recent flag.
     */
    fun updateLastWatchTime(lastWatchTime: Long, id: Long) {
        MainScope().launch(Dispatchers.IO) {
            videoStoreDatabase.videoDao().updateLastWatchTime(lastWatchTime, id)
        }
    }

    fun encryptedDeleteVideo(videos: List<Video>, path: String): LiveData<Any?> {
        return liveData(Dispatchers.IO) {
            encryptedDeleteVideo(videos, this@VideoDataSource, path)
        }
    }

    fun updateRenameVideo(video: Video, title: String) {
        MainScope().launch(Dispatchers.IO) {
            updateRenameVideoTask(title, video, this@VideoDataSource)
        }
    }

    /**
     * Writes all four values for the id in one DAO call and does not check that the row exists.
     */
    fun updateRenameVideo(id: Long, title: String, displayName: String, path: String) {
        MainScope().launch(Dispatchers.IO) {
            videoStoreDatabase.videoDao().updateTitleAndName(id, title, displayName, path)
        }
    }

    /**
     * A video already linked to the playlist is neither inserted nor counted. Example: sizes 5, 7
     * and 9 with the 7 already present give insertCount 2, size plus 14 and videoCount plus 2. A
     * video listed twice is inserted once, because the second lookup finds the first insert. Emits
     * the playlist name with the number inserted.
     */
    fun addVideoToPlayList(id: Long, videoList: List<Video>): LiveData<Pair<String, Int>> {
        return liveData(Dispatchers.IO) {
            val playList = videoStoreDatabase.playListDao().findById(id)
            var count = 0L
            var thumbnail = ""
            var insertCount = 0
            videoList.forEach { video ->
                if (thumbnail.isEmpty()) {
                    thumbnail = video.thumbnail
                }
                val playListVideos =
                    videoStoreDatabase.videoPlayListDao().queryByPlaylistAndVideo(playList.id, video.id)
                if (playListVideos.isEmpty()) {
                    count += video.size
                    insertCount++
                    val info =
                        VideoPlayList(0, video.id, playList.id, System.currentTimeMillis())
                    videoStoreDatabase.videoPlayListDao().insertVideoPlayList(info)
                }
            }
            // An existing thumbnail, even an empty string, is kept. The candidate is used only
            // when the stored value is null.
            playList.thumbnail = playList.thumbnail ?: thumbnail
            playList.videoCount += insertCount
            playList.size += count
            videoStoreDatabase.playListDao().update(playList)
            val playListName = playList.name
            emit(Pair(playListName, insertCount))
        }
    }

    /**
     * Looks the playlist up by title through addVideoToPlayListBlock. Unlike the id-based
     * overload, this one returns nothing to the caller.
     */
    fun addVideoToPlayList(title: String, videoList: List<Video>) {
        MainScope().launch(Dispatchers.IO) {
            videoStoreDatabase.runInTransaction(Runnable {
                MainScope().launch(Dispatchers.IO) {
                    addVideoToPlayListBlock(title, this@VideoDataSource, videoList)
                }
            })
        }
    }

    /**
     * The companion is a LazyValue given this class's constructor reference, which takes an
     * Application.
     */
    companion object : LazyValue<VideoDataSource, Application>(::VideoDataSource) {
        /**
         * Seven days in milliseconds (604,800,000). Both scans use it to set isRecent.
         */
        private const val RECENT_THRESHOLD = 7 * 24 * 60 * 60 * 1000L
    }
}
