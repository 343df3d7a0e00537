/*
 * Connects the UI to the video store repository through a ViewModel. Most operations follow one
 * pattern: a private MutableLiveData trigger holds the call's arguments, and a public LiveData
 * built with switchMap calls the repository again each time a setter writes a new trigger value.
 * The repository LiveData is only subscribed while the public LiveData has an active observer, and
 * each new trigger value replaces the previous source. Other methods forward straight to the
 * repository or its dao, either as suspend functions or as coroutines launched on viewModelScope.
 * The recent list lives in a separate MutableLiveData that loadRecent and deleteAll fill.
 */
package com.fenvaro.videostore.viewmodel

import android.annotation.TargetApi
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import scan.ScanCallback
import com.fenvaro.videostore.po.PlayList
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.repository.VideoStoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Pair
import kotlin.Triple
import java.util.ArrayList

/**
 * Extends AndroidViewModel so the Application given at construction can be passed to the
 * repository factory.
 */
class VideoStoreViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = VideoStoreRepository.getInstance(application)


    /**
     * Carries no data. Each assignment runs the switchMap lambda again, so every refresh call
     * makes a fresh scanVideo call whose result is surfaced as refreshError.
     */
    private val refreshTrigger = MutableLiveData<Unit>()
    val refreshError: LiveData<Exception?> = refreshTrigger.switchMap {
        repository.dao.scanVideo()
    }

    fun refreshVideoFolders() {
        // Setting value goes through LiveData.setValue, which must run on the main thread. The
        // same holds for every setter below that writes a trigger.
        refreshTrigger.value = Unit
    }

    /**
     * Nested as ((order column, ascending), hint). For example, setVideoSortOrder("title", true)
     * stores Pair(Pair("title", true), false).
     */
    private val videoSortTrigger = MutableLiveData<Pair<Pair<String, Boolean>, Boolean>>()
    val videoSortResults: LiveData<List<Video>> =
        videoSortTrigger.switchMap {
            repository.getSortedVideos(it.first.first, it.first.second, it.second)
        }


    /**
     * The sort pair has a default but hint does not, so callers that want the default pair pass
     * hint by name.
     */
    fun setVideoSortPair(sortPair: Pair<String, Boolean> = Pair("date_modified", false), hint:Boolean) {
        videoSortTrigger.value = Pair(sortPair, hint)
    }

    fun setVideoSortOrder(order: String = "date_modified", ascending: Boolean = false, hint:Boolean = false) {
        setVideoSortPair(Pair(order, ascending), hint)
    }


    private val searchTrigger = MutableLiveData<Triple<String, Pair<String, Boolean>, Boolean>>()
    val searchResults: LiveData<List<Video>> = searchTrigger.switchMap {
        repository.searchVideos(it.first, it.second.first, it.second.second, it.third)
    }

    fun setSearchQuery(query: String, sortPair: Pair<String, Boolean>, hint:Boolean) {
        searchTrigger.value = Triple(query, sortPair, hint)
    }

    private val folderSearchTrigger = MutableLiveData<Triple<String, Pair<String, Boolean>, Boolean>>()
    /**
     * The folder path is still passed as the first argument when the "Recent/add" branch is taken.
     */
    val folderSearchResults: LiveData<List<Video>> = folderSearchTrigger.switchMap {
        // The "Recent/add" pseudo-folder is served by its own query
        if (it.first == "Recent/add") {
            repository.getRecentAddedVideos(it.first, it.second.first, it.second.second, it.third)
        } else {
            repository.getFolderVideos(it.first, it.second.first, it.second.second, it.third)
        }
    }

    fun setFolderSearch(folderPath:String, sortPair: Pair<String, Boolean> = Pair("date_modified", false), hint:Boolean) {
        folderSearchTrigger.value = Triple(folderPath, sortPair, hint)
    }

    /**
     * Unlike folderSearchResults, this returns the repository's LiveData directly on every call.
     * Each caller observes its own instance, and nothing is tied to a trigger.
     */
    fun getFolderVideos(folderPath: String, sortPair: Pair<String, Boolean>, hint: Boolean): LiveData<List<Video>> =
        repository.getFolderVideos(folderPath, sortPair.first, sortPair.second, hint)

    /**
     * A one-off lookup by id. videoById below gives the switchable version of the same dao query.
     */
    fun queryVideoById(id: Long): LiveData<Video?> = repository.dao.getVideoByVideoId(id)

    /**
     * Holds a list of sort pairs plus the hint. Index 0 is the folder sort and index 1 is the
     * video sort. Any further elements are ignored.
     */
    private val folderSortTrigger =
        MutableLiveData<Pair<List<Pair<String, Boolean>>, Boolean>>()
    val folderSortResults: LiveData<List<Video>> =
        folderSortTrigger.switchMap {
            // The lambda reads indices 0 and 1. A list with fewer than two pairs throws
            // IndexOutOfBoundsException, but only once the result is observed and the lambda runs.
            repository.getFolderSortedVideos(
                it.first[0].first,
                it.first[0].second,
                it.first[1].first,
                it.first[1].second,
                it.second
            )
        }

    fun setFolderVideoOrder(folderOrder: String = "date_modified", folderAscending: Boolean = false,
                            videoOrder: String = "date_modified", videoAscending: Boolean = false,
                            hint: Boolean = false) {
        setFolderVideoSort(Pair(folderOrder, folderAscending), Pair(videoOrder, videoAscending), hint)
    }

    fun setFolderVideoSort(folderSortPair:Pair<String, Boolean> = Pair("date_modified", false),
                           videoSortPair: Pair<String, Boolean> = Pair("date_modified", false), hint: Boolean){
        // The order of this list sets the meaning of each pair: folder sort first, then video
        // sort.
        val list = listOf(folderSortPair, videoSortPair)
        folderSortTrigger.value = Pair(list, hint)
    }

    /**
     * Accepts the raw list, so the caller must keep the two-element folder-then-video layout that
     * folderSortResults indexes into.
     */
    fun setFolderSortPairs(sortPairList:List<Pair<String, Boolean>> = listOf(Pair("date_modified", false), Pair("date_modified", false)), hint: Boolean){
        folderSortTrigger.value = Pair(sortPairList, hint)
    }

    /**
     * Kept separate from pathListTrigger below. The two lists feed different repository queries
     * and can be observed at the same time.
     */
    private val folderPathTrigger = MutableLiveData<List<String>>()
    val folderPathVideos: LiveData<List<Video>> =
        folderPathTrigger.switchMap {
            repository.getFolderPathVideos(it)
        }

    fun setFolderPaths(folderPathList: List<String>){
        folderPathTrigger.value = folderPathList
    }

    private val pathListTrigger = MutableLiveData<List<String>>()
    val pathListVideos: LiveData<List<Video>> =
        pathListTrigger.switchMap {
            repository.getPathListVideos(it)
        }

    fun setPathList(folderPathList: List<String>){
        pathListTrigger.value = folderPathList
    }

    private val uriTrigger = MutableLiveData<Uri>()
    val uriVideo: LiveData<Video?> = uriTrigger.switchMap {
        repository.queryVideoByUri(it)
    }

    fun setUri(uri: Uri) {
        uriTrigger.value = uri
    }

    private val videoIdTrigger = MutableLiveData<Long>()
    val videoById: LiveData<Video?> = videoIdTrigger.switchMap {
        repository.dao.getVideoByVideoId(it)
    }

    fun setVideoId(id:Long) {
        videoIdTrigger.value = id
    }

    /**
     * Stored as (title, video). The lambda swaps the order back to match renameVideo(video, title)
     * in the repository.
     */
    private val videoRenameTrigger = MutableLiveData<Pair<String, Video>>()
    val videoRenameResult: LiveData<Exception?> =
        videoRenameTrigger.switchMap {
            repository.renameVideo(it.second, it.first)
        }

    fun renameVideo(video: Video, title: String) {
        videoRenameTrigger.value = Pair(title, video)
    }

    private val selectedVideosTrigger = MutableLiveData<List<Video>>()
    /**
     * Typed Any? because only completion matters to observers. The same applies to the other
     * update results below.
     */
    val selectedVideosResult: LiveData<Any?> =
        selectedVideosTrigger.switchMap {
            repository.updateSelectedVideos(it)
        }

    fun setSelectedVideos(videoList: List<Video>) {
        selectedVideosTrigger.value = videoList
    }

    private val videoListUpdateTrigger = MutableLiveData<Pair<List<Video>, String>>()
    val videoOrderResult: LiveData<Any?> =
        videoListUpdateTrigger.switchMap {
            repository.updateVideoListPath(it.first, it.second)
        }

    fun setVideoListPath(videoList: List<Video>, path: String) {
        videoListUpdateTrigger.value = Pair(videoList, path)
    }

    private val folderOrderTrigger = MutableLiveData<List<String>>()
    val folderOrderResult: LiveData<Any?> =
        folderOrderTrigger.switchMap {
            repository.updateFolderOrder(it)
        }

    fun setFolderOrder(folderPathList: List<String>) {
        folderOrderTrigger.value = folderPathList
    }

    private val playlistsTrigger = MutableLiveData<Unit>()
    val playlistsResult: LiveData<List<PlayList>?> =
        playlistsTrigger.switchMap {
            repository.dao.getAllPlayListsLiveData()
        }

    fun refreshPlaylists() {
        playlistsTrigger.value = Unit
    }

    private val playlistTrigger = MutableLiveData<PlayList>()
    /**
     * Emits the exception reported by insertPlaylist. Observers tell success from failure by
     * checking for null.
     */
    val playlistVideosResult: LiveData<Exception?> =
        playlistTrigger.switchMap {
            repository.insertPlaylist(it)
        }

    fun setPlaylist(playList: PlayList) {
        playlistTrigger.value = playList
    }

    private val playlistVideoTrigger = MutableLiveData<Pair<Long, String>>()
    val playlistVideoResult: LiveData<Exception?> =
        playlistVideoTrigger.switchMap {
            repository.renamePlaylist(it.first, it.second)
        }

    fun renamePlaylist(id: Long, title: String) {
        playlistVideoTrigger.value = Pair(id, title)
    }

    private val titleTrigger = MutableLiveData<String>()
    val titleResult: LiveData<Exception?> =
        titleTrigger.switchMap {
            repository.createPlaylist(it)
        }

    fun setTitle(title: String) {
        titleTrigger.value = title
    }

    fun renameVideoFile(video: Video, title: String) {
        repository.renameVideoFile(video, title)
    }

    fun updateVideoInfo(id: Long, title: String, displayName: String, path: String) {
        repository.updateVideoInfo(id, title, displayName, path)
    }

    /** After the file was renamed: the new title, file name and path in the store. */
    fun updateVideoTitle(video: Video, title: String) {
        // The extension is added back only when present. For example, title "Clip" with extension
        // "mp4" gives "Clip.mp4", and a null or empty extension leaves "Clip".
        val displayName = if (video.extension.isNullOrEmpty()) title else title + "." + video.extension
        // A null folderPath is replaced by an empty string before the file name is joined onto it.
        updateVideoInfo(video.id, title, displayName, java.io.File(video.folderPath ?: "", displayName).path)
    }

    fun scanUri(scanUri: Uri, scanCompletedListener: ScanCallback? = null) {
        repository.scanUri(scanUri, scanCompletedListener)
    }

    fun moveVideos(videoList: List<Video>, path: String) {
        repository.moveVideos(videoList, path)
    }

    fun updateVideoUri(video: Video, uri: Uri?) {
        repository.updateVideoUri(video, uri)
    }

    /**
     * Writes recentTrigger, which is declared further down. This works because methods only run
     * after every property has been initialized.
     */
    fun setRecentTrigger(excludeId: Long) {
        recentTrigger.value = excludeId
    }

    /**
     * Unlike the trigger-driven results, this list is assigned directly by loadRecent and
     * deleteAll.
     */
    var recentList = MutableLiveData<List<Video>>()
    
    fun updateVideoOrder(draggedId: Long, targetId: Long) {
        repository.updateVideoOrder(draggedId, targetId)
    }

    /**
     * Returns the dao's hasVideoInFolder result for the given path.
     */
    suspend fun isFolderHidden(path: String) = repository.dao.hasVideoInFolder(path)
    
    fun deleteAll() {
        // Starts on Main so recentList can be assigned with value after the IO block returns.
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                repository.dao.getVideoCount()
            }
            // Assigned only after the IO call completes. The count it returns is not used.
            recentList.value = ArrayList<Video>()
        }
    }

    private val recentTrigger =
        MutableLiveData<Long>()

    val recentResult: LiveData<List<Video>?> =
        recentTrigger.switchMap {
            repository.dao.observeRecent(it)
        }

    /**
     * TargetApi only silences lint for API 30 calls; it adds no runtime check. Callers must check
     * the device's API level themselves.
     */
    @TargetApi(30)
    fun deleteVideosScoped(videoList: List<Video>) {
        repository.deleteVideosScoped(videoList)
    }

    fun removeRecentByVideo(video: Video) {
        // The reset and the reload happen in order on IO. loadRecent then launches its own Main
        // coroutine, so recentList is updated asynchronously with up to 50 entries.
        viewModelScope.launch(Dispatchers.IO) {
            repository.dao.resetVideoOpenTime(video)
            loadRecent(50)
        }
    }

    fun deleteVideos(videos: List<Video>) {
        repository.deleteVideos(videos)
    }

    fun deleteVideosDirect(videoList: List<Video>) {
        repository.deleteVideosDirect(videoList)
    }

    fun deleteVideo(video: Video) {
        repository.deleteVideo(video)
    }

    /**
     * Defaults to 5 entries, while removeRecentByVideo asks for 50. The dao query runs on IO, and
     * the assignment happens back on Main, as setValue requires.
     */
    fun loadRecent(size: Int = 5) {
        viewModelScope.launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.IO) {
                repository.dao.getRecentVideos(size)
            }
            recentList.value = list
        }
    }

    /**
     * Returns the list directly instead of publishing it to recentList, so callers must be in a
     * coroutine.
     */
    suspend fun fetchRecentVideos(size: Int = 50): List<Video> = repository.dao.getRecentVideos(size)

    private val playlistAddTrigger = MutableLiveData<Pair<Long, List<Video>>>()

    /**
     * Driven only by setPlaylistVideos. addVideosToPlaylist below calls the repository directly
     * and never updates this result.
     */
    val playlistAddResult: LiveData<Pair<String, Int>> =
        playlistAddTrigger.switchMap {
            repository.addVideosToPlaylist(it.first, it.second)
        }

    /**
     * Takes a title rather than a playlist id, and goes through createPlaylistWithVideos.
     */
    fun addVideosToPlaylist(title: String, videoList: List<Video>) {
        repository.createPlaylistWithVideos(title, videoList)
    }

    fun setPlaylistVideos(id: Long, videoList: List<Video>) {
        playlistAddTrigger.value = Pair(id, videoList)
    }

    private val recentRefreshTrigger = MutableLiveData<Unit>()
    /**
     * Each refreshRecent call runs refreshPlayListData again. Observers get Unit as a signal that
     * it finished.
     */
    val recentRefreshResult: LiveData<Unit> = recentRefreshTrigger.switchMap {
        repository.dao.refreshPlayListData()
    }

    fun refreshRecent() {
        recentRefreshTrigger.value = Unit
    }

    fun removeFolders(folderPathList: List<String>) {
        repository.removeFolders(folderPathList)
    }

    private val playlistSaveTrigger = MutableLiveData<Pair<List<Video>, PlayList>>()
    /**
     * Pairs the videos with their target playlist. Each setPlaylistSave call starts a new save.
     */
    val playlistSaveResult: LiveData<Unit> = playlistSaveTrigger.switchMap {
        repository.savePlaylistVideos(it.first, it.second)
    }

    fun setPlaylistSave(videoLists: List<Video>, playList: PlayList) {
        playlistSaveTrigger.value = Pair(videoLists, playList)
    }

    fun savePlaylists(playLists: List<PlayList>) {
        repository.savePlaylists(playLists)
    }

    fun addPlaylistVideos(playList: PlayList, videos: List<Video>) {
        repository.addPlaylistVideos(playList, videos)
    }

    /**
     * These suspend functions hand the dao's results back unchanged. They must be called from a
     * coroutine, and any threading is left to the dao.
     */
    suspend fun getFirstVideo(withHidden: Boolean) = repository.dao.getPrivateLatestVideo(withHidden)

    suspend fun getVideoByUri(uri: Uri) = repository.dao.getVideoByUri(uri)

    suspend fun getAllVideos() = repository.dao.getVideosSince()

    suspend fun getVideoIndex(video: Video) = repository.dao.getVideoPlayCount(video)

    suspend fun clearRecent() = repository.dao.getVideoCount()

    suspend fun removeRecent(video: Video) = repository.dao.resetVideoOpenTime(video)

    suspend fun getAllPlaylistsAsync() = repository.dao.getAllPlayListsSuspend()

    suspend fun getPlaylistVideoRefs(playlistId: Long) = repository.dao.getPlayListVideoRelations(playlistId)

    suspend fun getVideosByPlaylistId(playlistId: Long) = repository.dao.getPlayListVideos(playlistId)

    /**
     * Looks up the playlist entry that links the given playlist id to the given video id.
     */
    suspend fun getPlaylistByIds(playlistId: Long, videoId: Long) =
        repository.dao.getPlayListWithVideo(playlistId, videoId)

    suspend fun getPlaylistByName(name: String) = repository.dao.getPlayListByName(name)
}
