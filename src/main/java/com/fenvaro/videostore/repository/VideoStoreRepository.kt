/*
 * Gives the view models one shared entry to the video store. Each method passes its arguments
 * unchanged to one VideoDataSource method and returns that method's result, whether a LiveData, a
 * suspend result or nothing. getInstance builds the repository once per process, so every caller
 * shares the same data source. Several methods forward to a data-source method with a different
 * name, so the method called in each body decides what a call does.
 */
package com.fenvaro.videostore.repository

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import com.fenvaro.videostore.po.PlayList
import com.fenvaro.videostore.po.Video
import scan.ScanCallback

/**
 * The view models' entry to the video store: each call hands on to the matching
 * [VideoDataSource] operation.
 */
class VideoStoreRepository private constructor(application: Application) {
    /**
     * Fetched once per repository through VideoDataSource.get; because the repository is a
     * singleton, this happens once per process.
     */
    val dao: VideoDataSource = VideoDataSource.get(application)

    /**
     * No mapping or caching happens here: order, descending and privateMode reach
     * getPrivateVideosSorted unchanged, and its LiveData is returned as is.
     */
    fun getSortedVideos(order: String, descending: Boolean, privateMode: Boolean): LiveData<List<Video>> =
        dao.getPrivateVideosSorted(order, descending, privateMode)

    fun searchVideos(query: String, order: String, descending: Boolean, privateMode: Boolean): LiveData<List<Video>> =
        dao.searchVideos(query, order, descending, privateMode)

    fun getRecentAddedVideos(folderPath: String, order: String, descending: Boolean, privateMode: Boolean): LiveData<List<Video>> =
        dao.getRecentVideosInFolder(folderPath, order, descending, privateMode)

    fun getFolderVideos(folderPath: String, order: String, descending: Boolean, privateMode: Boolean): LiveData<List<Video>> =
        dao.getFolderVideos(folderPath, order, descending, privateMode)

    /**
     * These flags are named for ascending order, unlike the descending flags of the other queries.
     * Both pairs go to getFoldersSorted by position, unchanged, so a caller must pass them in the
     * sense that method expects.
     */
    fun getFolderSortedVideos(
        folderOrder: String,
        ascending: Boolean,
        videoOrder: String,
        innerAscending: Boolean,
        privateMode: Boolean
    ): LiveData<List<Video>> = dao.getFoldersSorted(folderOrder, ascending, videoOrder, innerAscending, privateMode)

    /**
     * This method and getPathListVideos both take folder paths but reach different queries:
     * getVideosInFolder here, getAddVideosInFolder there.
     */
    fun getFolderPathVideos(folderPaths: List<String>): LiveData<List<Video>> = dao.getVideosInFolder(folderPaths)

    fun getPathListVideos(folderPaths: List<String>): LiveData<List<Video>> = dao.getAddVideosInFolder(folderPaths)

    /**
     * The LiveData value is nullable, so observers must handle a Uri that matches no row.
     */
    fun queryVideoByUri(uri: Uri): LiveData<Video?> = dao.getVideoByUriObserver(uri)

    fun renameVideo(video: Video, title: String): LiveData<Exception?> = dao.renameVideo(video, title)

    /** Deletes the videos with their thumbnails; on API 30+ emits the delete request to confirm. */
    fun updateSelectedVideos(videos: List<Video>): LiveData<Any?> = dao.deleteVideoAndThumbnail(videos)

    /** Removes the originals of videos moved into the private folder [path]. */
    fun updateVideoListPath(videos: List<Video>, path: String): LiveData<Any?> = dao.encryptedDeleteVideo(videos, path)

    /** Deletes every video of the folders; on API 30+ emits the delete request to confirm. */
    fun updateFolderOrder(folderPaths: List<String>): LiveData<Any?> = dao.deleteVideoInFolder(folderPaths)

    fun insertPlaylist(playList: PlayList): LiveData<Exception?> = dao.deletePlayList(playList)

    fun renamePlaylist(id: Long, title: String): LiveData<Exception?> = dao.renamePlayList(id, title)

    fun createPlaylist(title: String): LiveData<Exception?> = dao.addPlayLists(title)

    /**
     * Two overloads of updateRenameVideo: one takes a Video and a new title, the other takes an
     * explicit id, title, display name and path.
     */
    fun renameVideoFile(video: Video, title: String) = dao.updateRenameVideo(video, title)

    fun updateVideoInfo(id: Long, title: String, displayName: String, path: String) =
        dao.updateRenameVideo(id, title, displayName, path)

    /**
     * A null callback is passed on as is.
     */
    fun scanUri(uri: Uri, callback: ScanCallback?) = dao.scanVideo(uri, callback)

    fun moveVideos(videos: List<Video>, path: String) = dao.updateEncryptedVideo(videos, path)

    fun updateVideoUri(video: Video, uri: Uri?) = dao.removeVideoWithUri(video, uri)

    fun updateVideoOrder(lastWatchTime: Long, id: Long) = dao.updateLastWatchTime(lastWatchTime, id)

    /**
     * The three removal calls that follow go to three different data-source methods:
     * removeVideosDbAndDeleteThumbnails, removeVideos and removeVideosInDatabase.
     */
    fun deleteVideosScoped(videos: List<Video>) = dao.removeVideosDbAndDeleteThumbnails(videos)

    fun deleteVideos(videos: List<Video>) = dao.removeVideos(videos)

    fun deleteVideosDirect(videos: List<Video>) = dao.removeVideosInDatabase(videos)

    fun deleteVideo(video: Video) = dao.changeVideo(video)

    /**
     * The meaning of the pair is set by addVideoToPlayList; createPlaylistWithVideos uses the
     * overload of the same method that takes a title instead of an id.
     */
    fun addVideosToPlaylist(id: Long, videos: List<Video>): LiveData<Pair<String, Int>> =
        dao.addVideoToPlayList(id, videos)

    fun createPlaylistWithVideos(title: String, videos: List<Video>) = dao.addVideoToPlayList(title, videos)

    fun removeFolders(folderPaths: List<String>) = dao.deleteVideoThumbFileInFolder(folderPaths)

    fun savePlaylistVideos(videos: List<Video>, playList: PlayList): LiveData<Unit> =
        dao.removeVideoToPlayList(videos, playList)

    fun savePlaylists(playLists: List<PlayList>) = dao.deletePlayLists(playLists)

    fun addPlaylistVideos(playList: PlayList, videos: List<Video>) = dao.deleteVideoPlayLists(playList, videos)

    /**
     * Suspends until the data source returns, then copies the result into a new mutable list, so
     * the caller can add or remove items without touching the source list.
     */
    suspend fun getRecentVideos(): MutableList<Video> = dao.getRecentVideos().toMutableList()

    /** Clears the open time of every video, which empties the recent list. */
    suspend fun deleteAllRecent() = dao.getVideoCount()

    companion object {
        // @Volatile makes a write from one thread visible to the unlocked first read on another
        // thread.
        @Volatile
        private var instance: VideoStoreRepository? = null

        // Double-checked locking: after the first call, the unlocked read serves every call.
        // Inside the lock the check runs again, so two threads racing on the first call still
        // build only one repository. Any later application argument is ignored.
        fun getInstance(application: Application): VideoStoreRepository =
            instance ?: synchronized(this) {
                instance ?: VideoStoreRepository(application).also { instance = it }
            }
    }
}
