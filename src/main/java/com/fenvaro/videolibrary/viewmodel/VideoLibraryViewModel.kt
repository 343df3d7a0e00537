/*
 * Holds the UI state for a video library screen: private LiveData sources fed by setter methods,
 * public observable mirrors of those sources, preference reads and writes backed by DataStore, and
 * a list of recently opened videos loaded from VideoStoreRepository. Most events follow one path:
 * a setter pushes a value into a private MutableLiveData or SingleLiveEvent, and UI code observes
 * the matching public LiveData. Preferences come from the application's dataStore. Observers turn
 * its flows into LiveData, suspend getters take the first emission, and writers launch an edit on
 * Dispatchers.IO inside viewModelScope. Setters that assign value must run on the main thread,
 * while those using postValue may run on any thread.
 */
package com.fenvaro.videolibrary.viewmodel

import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.common.SingleLiveEvent
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.repository.VideoStoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class VideoLibraryViewModel(private val mApplication: Application) :
    AndroidViewModel(mApplication) {

    /**
     * A single repository instance is obtained per application and serves the recent-video queries
     * below.
     */
    private val mRepository = VideoStoreRepository.getInstance(mApplication)

    private val mStoragePermissionGrantedLiveData = MutableLiveData<Boolean>()


    /**
     * 外部存储读取权限是否被授予观察者
     */
    val storagePermissionGrantedObserver: LiveData<Boolean> =
        mStoragePermissionGrantedLiveData.switchMap {
            // switchMap wraps each new value in a fresh MutableLiveData, so observers receive the
            // latest flag while the source stays private. Because the source starts empty, nothing
            // is emitted until setStoragePermissionGranted runs.
            MutableLiveData(it)
        }

    private val mChangeActionModeLiveData = MutableLiveData<Pair<Boolean, String>>()

    /**
     * 改变actionMode的观察者
     */
    val changeActionModeObserver: LiveData<Pair<Boolean, String>> =
        mChangeActionModeLiveData.switchMap {
            MutableLiveData(it)
        }


    /**
     * 带有所选视频
     */
    val selectVideoList: MutableList<Video> = mutableListOf()

    /**
     * Kept alongside selectVideoList. Nothing in this class adds to or clears either list, so
     * callers must keep the two consistent.
     */
    val selectVideoPathList: MutableList<String> = mutableListOf()

    private val mShowPrivateVideoDialogLiveData: SingleLiveEvent<Boolean> =
        SingleLiveEvent()

    /**
     * 是否显示输入隐私密码的PrivateVideoDialogFragment
     */
    fun showPrivateVideoDialog(isShow: Boolean) {
        // postValue may be called from a background thread. If two values are posted before the
        // main thread runs, only the last is delivered.
        mShowPrivateVideoDialogLiveData.postValue(isShow)
    }

    fun getShowPrivateVideoDialogObserver(): LiveData<Boolean> = mShowPrivateVideoDialogLiveData

    private val mShowPrivateVideoProcessLiveData = MutableLiveData<Int>()

    val privateVideoProcessObserver: LiveData<Int> = mShowPrivateVideoProcessLiveData.switchMap {
        MutableLiveData(it)
    }

    fun privateVideoProcess(process: Int) {
        mShowPrivateVideoProcessLiveData.postValue(process)
    }

    private val mRequestSettingPermissionLiveData: SingleLiveEvent<Int> =
        SingleLiveEvent()

    fun requestSettingPermissionObserver(result: Int) {
        mRequestSettingPermissionLiveData.postValue(result)
    }

    fun getRequestSettingPermissionObserver(): LiveData<Int> =
        mRequestSettingPermissionLiveData

    private val mRequestPermissionLiveData = MutableLiveData<Int>()

    val requestPermissionObserver: LiveData<Int> =
        mRequestPermissionLiveData.switchMap {
            MutableLiveData(it)
        }

    fun requestPermissionObserver(result: Int) {
        // Assigning value dispatches at once to active observers and must happen on the main
        // thread, unlike the postValue setters above.
        mRequestPermissionLiveData.value = result
    }
    private val mCloseProcessLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val closeProcessObserver: LiveData<Boolean> = mCloseProcessLiveData

    fun closeProcess(success: Boolean) {
        mCloseProcessLiveData.value = success
    }

    private val mRefreshVideoFragmentLiveData = MutableLiveData<Long>()

    val refreshVideoFragmentLiveDataObserver: LiveData<Long> =
        mRefreshVideoFragmentLiveData.switchMap {
            MutableLiveData(it)
        }


    fun refreshVideoFragmentLiveDataObserver(value: Long) {
        mRefreshVideoFragmentLiveData.value = value
    }

    private val mShowLayoutPermissionLiveData = MutableLiveData<Boolean>()

    val showLayoutPermissionObserver: LiveData<Boolean> =
        mShowLayoutPermissionLiveData.switchMap {
            MutableLiveData(it)
        }

    fun showLayoutPermissionObserver(isShow: Boolean) {
        mShowLayoutPermissionLiveData.value = isShow
    }

    private val mLastVideoFolderPathLiveData = MutableLiveData<String>()

    val lastVideoFolderPathObserver = mLastVideoFolderPathLiveData.switchMap {
        MutableLiveData(it)
    }

    fun lastVideoFolderPathObserver(path: String) {
        mLastVideoFolderPathLiveData.value = path
    }


    /**
     * Starts at 0, so an observer sees 0 before any changeEncryptBuffered call. This source is
     * exposed directly rather than through switchMap.
     */
    private val mEncryptBufferedLiveData: MutableLiveData<Int> =
        MutableLiveData<Int>().also { it.value = 0 }

    val encryptBufferedObserver: LiveData<Int> = mEncryptBufferedLiveData

    fun changeEncryptBuffered(buffer: Int) {
        mEncryptBufferedLiveData.postValue(buffer)
    }

    private val mDecryptVideoSuccessLiveData = SingleLiveEvent<Pair<Uri?, Video>>()

    val decryptVideoSuccessObserver: LiveData<Pair<Uri?, Video>> = mDecryptVideoSuccessLiveData

    /**
     * Must be called on the main thread. The Uri may be null, but the Video is always supplied.
     */
    fun decryptVideoSuccess(uriPath: Uri?, video: Video) {
        mDecryptVideoSuccessLiveData.value = Pair(uriPath, video)
    }

    /**
     * asLiveData collects each preference flow only while the LiveData has active observers. The
     * view type is collected on IO and the others on Default.
     */
    val viewTypeObserver: LiveData<Int> =
        viewTypeObserverFlow(mApplication.dataStore.data).asLiveData(Dispatchers.IO)
    val functionObserver: LiveData<Int> =
        functionFlow(mApplication.dataStore.data).asLiveData(Dispatchers.Default)
    val videoSortObserver: LiveData<Pair<String, Boolean>> =
        videoSortFlow(mApplication.dataStore.data, this).asLiveData(Dispatchers.Default)
    val encryptedVideoSortObserver: LiveData<Pair<String, Boolean>> =
        encryptedVideoSortFlow(mApplication.dataStore.data, this).asLiveData(Dispatchers.Default)
    val folderSortObserver: LiveData<Pair<String, Boolean>> =
        folderSortFlow(mApplication.dataStore.data, this).asLiveData(Dispatchers.Default)
    val folderWithVideoSortObserver: LiveData<List<Pair<String, Boolean>>> =
        folderWithVideoSortFlow(mApplication.dataStore.data, this).asLiveData(Dispatchers.Default)

    fun setStoragePermissionGranted(granted: Boolean) {
        mStoragePermissionGrantedLiveData.value = granted
    }

    /**
     * first() suspends until DataStore emits once and then stops collecting. A null value passes
     * straight through to the caller.
     */
    suspend fun isFirstRequestPermission(): Boolean? =
        isFirstRequestPermissionFlow(mApplication.dataStore.data).first()

    fun saveIsFirstRequestPermission(isFirst: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            mApplication.dataStore.edit(
                saveIsFirstRequestPermissionEdit(
                    isFirst
                )
            )
        }
    }

    fun changeCurrentFunction(function: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            mApplication.dataStore.edit(changeCurrentFunctionEdit(function))
        }
    }

    suspend fun getCurrentFunction(): Int? {
        return currentFunctionFlow(mApplication.dataStore.data).first()
    }

    /**
     * Splits on "-": "title-true" gives Pair("title", true), and "title-yes" gives ("title",
     * false) because toBoolean is true only for "true" in any case. "title", "", or "a-b-c" yield
     * anything but two parts and fall back to (DATE_MODIFIED, false).
     */
    internal fun switchSortOrderToPair(sort: String) = TextUtils.split(sort, "-")
        .let { if (it.size == 2) Pair(it[0], it[1].toBoolean()) else Pair(MediaStore.Video.VideoColumns.DATE_MODIFIED, false) }

    suspend fun getSort(isFolder: Boolean, isEncrypted: Boolean): String? {
        return sortFlow(mApplication.dataStore.data, isFolder, isEncrypted).first()
    }

    /**
     * The write is launched and not awaited, so a getSort call made right after may still read the
     * previous value.
     */
    fun setSort(sort: String, asc: Boolean,isFolder: Boolean, isEncrypted: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            mApplication.dataStore.edit(setSortEdit(isFolder, isEncrypted, sort, asc))
        }
    }

    suspend fun getViewType(): Int? {
        return viewTypeFlow(mApplication.dataStore.data).first()
    }

    fun updateViewType(viewType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            mApplication.dataStore.edit(updateViewTypeEdit(viewType))
        }
    }

    //encrypt list
    var mEncryptedList = arrayListOf<Video>()

    // delete list
    var mDeleteList = arrayListOf<Video>()

    // 文件加密移到的地方路径
    var mEncryptedPath: String = ""


    //rename
    var mRenamePosition: Int = 0
    var mRenameTitle = ""
    var mRenameVideo: Video? = null
    /**
     * Nothing in this class reads or writes the rename fields or this flag beyond their start
     * values of 0, empty, null and false.
     */
    var isScrollToPosition: Boolean = false
    /** Set once the media permission has been asked from the permission layout. */
    var permissionChecked: Boolean = false


    var closeProcessSuccess: Boolean = false

    var recentList = MutableLiveData<MutableList<Video>>()

    /**
     * The coroutine runs on Main so that the value is assigned on the main thread, while the
     * repository query runs on IO.
     */
    fun loadRecent() {
        viewModelScope.launch(Dispatchers.Main) {
            recentList.value = withContext(Dispatchers.IO) {
                mRepository.getRecentVideos()
            }
        }
    }

    fun deleteAll() {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                mRepository.deleteAllRecent()
            }
            // The list is cleared only after the database delete has finished, back on the main
            // thread.
            recentList.value = mutableListOf()
        }
    }

    fun removeRecent(video: Video) {
        // Does nothing if loadRecent has not produced a list yet. The item is removed from the
        // held list in place rather than by assigning a new value, so LiveData dispatches nothing
        // for this removal.
        recentList.value?.remove(video)
        viewModelScope.launch(Dispatchers.IO) {
            // Goes to the repository's dao directly. The update is not awaited, so it can finish
            // after this method returns.
            mRepository.dao.resetVideoOpenTime(video)
        }
    }

}
