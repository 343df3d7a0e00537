package com.fenvaro.photos.gallery.common.lib.viewmodel

import album.AlbumData
import android.app.Application
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback as TransferData
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.viewmodel.BaseViewModel
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.gallery.listener.AlbumDetailCallback
import app.gallery.listener.MediaListObserver
import app.media2.MediaData
import app.gallery.model.MediaItem2
import app.gallery.model.SearchResultGroup
import app.gallery.model.MediaSize
import app.common2.PlaceholderInserter
import app.sort.SortManager as AlbumSortConfig
import gallery.state.GalleryState

/**
 * Open so that screens can subclass it; progressListener, used as the default listener by the
 * repository actions below, comes from BaseViewModel.
 */
open class GalleryViewModel(application: Application) : BaseViewModel(application) {

    private val timeLineData = MutableLiveData<MediaData<MediaObject>>()
    /**
     * Returns the same mutable instance rather than a read-only LiveData, so observers can also
     * set values on it.
     */
    val timeLineCompanionData: MutableLiveData<MediaData<MediaObject>>
        get() = timeLineData


    /**
     * Loads the timeline into timeLineData, with no native ad and no paging; loadAlbumBeanPage
     * gets mRecentOrder and a second argument of 1. hideSizeToggle is not read in this body.
     */
    fun refreshTimeLine(
        mRecentOrder: Int = 2,
        useNewTime: Boolean = false,
        isDescending: Boolean = true,
        hideSizeToggle: Boolean = false
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            // When isLoaded() returns true nothing is loaded and timeLineData keeps its previous
            // value; the same guard recurs in the other loaders and actions below.
            if (repository.isLoaded()) {
                return@launch
            }
            val mediaObjectList = ArrayList<MediaObject>()
            mediaObjectList.addAll(repository.loadAlbumBeanPage(mRecentOrder, 1).orEmpty())
            val mediaData = MediaData<MediaObject>(result = mediaObjectList)
            // Counts are taken before the header is inserted, so they cover only the loaded items;
            // for example 3 ImageItem and 2 VideoItem give a MediaSize(3, 2, isDescending) header.
            countMediaTypes(mediaObjectList, mediaData)
            if (useNewTime && mediaObjectList.isNotEmpty()) {
                val header: MediaObject =
                    MediaSize(mediaData.imageCount, mediaData.videoCount, isDescending)
                // Index 0 is still the first loaded item here, because the header is only added on
                // the next line.
                header.dateTaken = mediaObjectList[0].dateTaken
                mediaObjectList.add(0, header)
            }
            timeLineData.value = mediaData
        }
    }

    /**
     * Written only by refreshTimeLinePhotoWithNativeAd; it is internal, so code in the same module
     * can set it directly as well as through the getter.
     */
    internal val photoData = MutableLiveData<MediaData<MediaObject>>()
    val photoCompanionData: MutableLiveData<MediaData<MediaObject>>
        get() = photoData

    private val timeLineVideoData = MutableLiveData<MediaData<MediaObject>>()
    val timeLineVideoCompanionData: MutableLiveData<MediaData<MediaObject>>
        get() = timeLineVideoData

    /**
     * Same path as refreshTimeLine, but loadAlbumBeanPage gets 4 as its second argument, the list
     * is always paged once it is non-empty, and the result goes to timeLineVideoData.
     */
    fun refreshTimeLineVideoWithNativeAd(
        mRecentOrder: Int = 2,
        pageNumber: Int = 0,
        pageSize: Int
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            val mediaObjectList = ArrayList<MediaObject>()
            mediaObjectList.addAll(repository.loadAlbumBeanPage(mRecentOrder, 4).orEmpty())
            val mediaData = MediaData<MediaObject>(result = mediaObjectList)
            countMediaTypes(mediaObjectList, mediaData)
            if (mediaObjectList.size > 0) {
                val pageSizeToDelivery = PlaceholderInserter.insertPlaceholders(
                    mediaObjectList,
                    pageNumber,
                    pageSize
                )
                // The page list returned by insertPlaceholders replaces the full list in result.
                mediaData.result = pageSizeToDelivery
            }
            timeLineVideoData.value = mediaData
        }
    }

    /**
     * Loads the timeline into timeLineData, optionally adding one MediaItem2 and a MediaSize
     * header, then paging. The order matters because paging sees both insertions. Trace: loaded
     * [A, B, C] where only B is a MediaItem gives [A, MediaItem2, B, C] after the ad step and
     * [header, A, MediaItem2, B, C] after the header step, and that whole list is what
     * insertPlaceholders pages.
     */
    fun refreshTimeLineWithNativeAd(
        mRecentOrder: Int = 2,
        useNewTime: Boolean = false,
        isDescending: Boolean = true,
        pageNumber: Int = 0,
        pageSize: Int,
        showAd: Boolean = true,
        showNativeAd: Boolean = false
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            val mediaObjectList = ArrayList<MediaObject>()
            mediaObjectList.addAll(repository.loadAlbumBeanPage(mRecentOrder, 1).orEmpty())
            val mediaData = MediaData<MediaObject>(result = mediaObjectList)
            // Counts are taken here, before the ad and the header are inserted, so neither one
            // changes imageCount or videoCount.
            countMediaTypes(mediaObjectList, mediaData)

            if (showNativeAd && mediaObjectList.isNotEmpty()) {
                // the native ad goes in front of the first media item
                val index = mediaObjectList.indexOfFirst {
                    it is MediaItem
                }
                // When no element is a MediaItem, indexOfFirst returns -1 and no ad is inserted.
                if (index >= 0) mediaObjectList.add(index, MediaItem2())
            }

            if (useNewTime && mediaObjectList.isNotEmpty()) {
                val header: MediaObject =
                    MediaSize(mediaData.imageCount, mediaData.videoCount, isDescending)
                // The first element that is not the inserted MediaItem2 supplies the date; with
                // the ad at index 0 this skips it and takes the loaded item after it.
                header.dateTaken = mediaObjectList.first { it !is MediaItem2 }.dateTaken
                mediaObjectList.add(0, header)
            }

            // With showAd false, result stays the full list, including any ad and header added
            // above.
            if (showAd && mediaObjectList.size > 0) {
                val pageSizeToDelivery = PlaceholderInserter.insertPlaceholders(
                    mediaObjectList,
                    pageNumber,
                    pageSize
                )
                mediaData.result = pageSizeToDelivery
            }
            timeLineData.value = mediaData
        }
    }


    /**
     * The photo grid's timeline (PhotosFragment.loadMedia): refreshTimeLineWithNativeAd with the
     * grid's grouping, header and order, laid out for its item size and column count. With
     * lowLevelLoad (Android 14 without full media access) MediaStore itself answers with only the
     * granted items, so the same load serves both.
     */
    fun loadPhotos(
        filterType: Int,
        useNewTime: Boolean,
        isDescending: Boolean,
        itemSize: Int,
        columnCount: Int,
        @Suppress("UNUSED_PARAMETER") lowLevelLoad: Boolean = false
    ) {
        // The arguments are passed by position, so itemSize becomes pageNumber and columnCount
        // becomes pageSize of refreshTimeLineWithNativeAd; showAd stays true and showNativeAd
        // stays false through their defaults.
        refreshTimeLineWithNativeAd(filterType, useNewTime, isDescending, itemSize, columnCount)
    }

    private val searchResults = MutableLiveData<List<SearchResultGroup>>()
    val searchResultsCompanionData: MutableLiveData<List<SearchResultGroup>>
        get() = searchResults


    /**
     * Sets searchResults from loadAlbumsForDir(searchText); unlike the next two search methods, it
     * is skipped when isLoaded() is true.
     */
    fun search(searchText: String) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            searchResults.value = repository.loadAlbumsForDir(searchText)
        }
    }

    private val searchAllResults = MutableLiveData<SearchResultGroup>()
    val searchAllResultsCompanionData: MutableLiveData<SearchResultGroup>
        get() = searchAllResults

    /**
     * Has no isLoaded() guard, so searchAllResults is set on every call with whatever
     * loadAlbumByName returns.
     */
    fun getSearchResultAllItem(searchText: String) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            searchAllResults.value =
                repository.loadAlbumByName(searchText)
        }

    }


    private val clickSearchResult = MutableLiveData<SearchResultGroup>()
    val clickSearchResultCompanionData: MutableLiveData<SearchResultGroup>
        get() = clickSearchResult

    /**
     * Sets clickSearchResult from repository.refreshAlbum(item), with no isLoaded() guard.
     */
    fun getClickSearchResultItem(item: SearchResultGroup) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            clickSearchResult.value = repository.refreshAlbum(item)
        }
    }


    /**
     * Writes clickTimeLocation, which is declared further down; that is allowed because this runs
     * only after construction has finished.
     */
    fun getClickTimeLocationItem(timeLocationItem: TimeLocationItem) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            clickTimeLocation.value = repository.updateTimeLocation(timeLocationItem)
        }
    }

    /**
     * Shared by getRecyclerBinList, getFavoriteData, getPrivateData and getAlbumChildrenList, so a
     * screen that observes it sees the result of whichever of them finished last.
     */
    private val listData = MutableLiveData<MediaData<MediaObject>>()
    val listCompanionData: MutableLiveData<MediaData<MediaObject>>
        get() = listData


    /**
     * Loads with loadMediaBatch and keeps the unpaged list in mediaList, while result may be
     * replaced by the paged list below.
     */
    fun getRecyclerBinList(
        mRecentOrder: Int = 1,
        pageNumber: Int = 0,
        pageSize: Int,
        showAd: Boolean = true
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            val mediaList = repository.loadMediaBatch(mRecentOrder).orEmpty()
            val mediaObjectList = ArrayList<MediaObject>()
            mediaObjectList.addAll(mediaList)
            val mediaData = MediaData<MediaObject>(
                result = mediaObjectList,
                mediaList = mediaList
            )
            countMediaTypes(mediaObjectList, mediaData)
            // The full list is published first, so with showAd true and a non-empty list observers
            // get two values in a row: this one, then the paged one.
            listData.value = mediaData
            if (showAd && mediaObjectList.size > 0) {
                val pageSizeToDelivery = PlaceholderInserter.insertPlaceholders(
                    mediaObjectList,
                    pageNumber,
                    pageSize
                )
                val delivery = MediaData<MediaObject>(
                    result = pageSizeToDelivery,
                    mediaList = mediaList
                )
                // Counts are recomputed over the paged list, so the second value's imageCount and
                // videoCount describe what is shown on the page, not the whole load.
                countMediaTypes(pageSizeToDelivery, delivery)
                listData.value = delivery
            }
        }
    }

    /**
     * Hands the items to repository.recoverItems with the inherited progressListener; it does the
     * same as restoreFromRecyclerBin except that it skips the isLoaded() guard and the listener
     * cannot be overridden.
     */
    fun restoreTrashedFeatureItems(mediaItems: MutableList<MediaItem>) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            repository.recoverItems(mediaItems, progressListener)
        }
    }

    /**
     * Same two-step publish as getRecyclerBinList, with loadRecentMedia(mRecentOrder) as the
     * source.
     */
    fun getFavoriteData(
        mRecentOrder: Int = 1,
        pageNumber: Int = 0,
        pageSize: Int,
        showAd: Boolean = true,
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            val items = repository.loadRecentMedia(mRecentOrder).orEmpty()
            val mediaObjectList = ArrayList<MediaObject>()
            mediaObjectList.addAll(items)
            val mediaData = MediaData<MediaObject>(
                result = mediaObjectList,
                mediaList = items
            )
            countMediaTypes(mediaObjectList, mediaData)
            listData.value = mediaData

            if (showAd && mediaObjectList.size > 0) {
                val pageSizeToDelivery =
                    PlaceholderInserter.insertPlaceholders(
                        mediaObjectList,
                        pageNumber,
                        pageSize
                    )
                val delivery = MediaData<MediaObject>(
                    result = pageSizeToDelivery,
                    mediaList = items
                )
                countMediaTypes(pageSizeToDelivery, delivery)
                listData.value = delivery
            }
        }

    }

    private val localityData = MutableLiveData<List<TimeLocationItem>>()
    val localityCompanionData: MutableLiveData<List<TimeLocationItem>>
        get() = localityData

    fun getLocalityData() {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            // No isLoaded() guard; loadTimeLocations also feeds getTimeLocationMoreData when
            // source is non-zero.
            localityData.value = repository.loadTimeLocations()
        }
    }

    private val clickTimeLocation = MutableLiveData<TimeLocationItem>()
    val clickTimeLocationCompanionData: MutableLiveData<TimeLocationItem>
        get() = clickTimeLocation


    private val timeLocationMoreData = MutableLiveData<List<TimeLocationItem>>()
    val timeLocationMoreCompanionData: MutableLiveData<List<TimeLocationItem>>
        get() = timeLocationMoreData

    /**
     * Any non-zero source loads with loadTimeLocations and 0 loads with loadTimeLocationBeans;
     * both results go to timeLocationMoreData, not to localityData or timeYearData.
     */
    fun getTimeLocationMoreData(source: Int) {
        viewModelScope.launch {
            if (source != 0) {
                val repository = GalleryRepository.get(getApplication<Application>())
                timeLocationMoreData.value =
                    repository.loadTimeLocations()
            } else {
                val repository = GalleryRepository.get(getApplication<Application>())
                timeLocationMoreData.value = repository.loadTimeLocationBeans()
            }
        }
    }

    private val timeYearData = MutableLiveData<List<TimeLocationItem>>()
    val timeYearCompanionData: MutableLiveData<List<TimeLocationItem>>
        get() = timeYearData

    /**
     * Sets timeYearData from the same loadTimeLocationBeans call that getTimeLocationMoreData(0)
     * uses.
     */
    fun getTimeYearData() {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            timeYearData.value = repository.loadTimeLocationBeans()
        }
    }

    private val albumData: MutableLiveData<AlbumData> = MutableLiveData()

    val albumDataCompanionData: MutableLiveData<AlbumData>
        get() = albumData

    /**
     * Loads albums with loadAlbumsWithSort(albumWay, 1, sortConfig), where a null sortConfig is
     * passed through, and publishes them as a new AlbumData with its counters filled by
     * fillAlbumData.
     */
    fun refreshOtherAlbum(
        albumWay: Int = 0x05,
        sortConfig: AlbumSortConfig? = null
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            val albumItems =
                repository.loadAlbumsWithSort(
                    albumWay,
                    1,
                    sortConfig
                ).orEmpty()
            val otherAlbum = AlbumData(albumList = albumItems)
            // A fresh AlbumData is built on each call, so canSelectSize counts only these items
            // rather than adding to the previous result.
            fillAlbumData(albumItems, otherAlbum)
            albumData.value = otherAlbum
        }
    }

    /**
     * 获取全部照片
     */
    fun refreshTimeLinePhotoWithNativeAd(
        albumWay: Int = 0x02,
        pageNumber: Int = 0,
        pageSize: Int,
        showNativeAd: Boolean = false
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            // Loading, counting and paging run on Dispatchers.IO; the list is always paged once it
            // is non-empty, and showNativeAd is not read in this body.
            withContext(Dispatchers.IO) {
                val mediaObjectList = ArrayList<MediaObject>()
                mediaObjectList.addAll(repository.loadAlbumBeanPage(albumWay, 1).orEmpty())
                val mediaData = MediaData<MediaObject>(result = mediaObjectList)
                countMediaTypes(mediaObjectList, mediaData)
                if (mediaObjectList.size > 0) {
                    val pageSizeToDelivery =
                        PlaceholderInserter.insertPlaceholders(
                            mediaObjectList,
                            pageNumber,
                            pageSize
                        )
                    mediaData.result = pageSizeToDelivery
                }
                // LiveData.setValue must be called on the main thread, so the value is set from
                // inside Main rather than from the IO block.
                withContext(Dispatchers.Main) {
                    photoData.value = mediaData
                }
            }
        }
    }

    /**
     * 获取我的私密相册数据
     */
    fun getPrivateData(
        albumWay: Int,
        pageNumber: Int = 0,
        pageSize: Int,
        showNativeAd: Boolean = true
    ) {
        // Same two-step publish to listData as getRecyclerBinList, with loadMediaSlice(albumWay)
        // as the source; here showNativeAd is the flag that turns on paging.
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            val albumSliceData = repository.loadMediaSlice(albumWay).orEmpty()
            val mediaObjectList = ArrayList<MediaObject>()
            mediaObjectList.addAll(albumSliceData)
            val mediaData = MediaData<MediaObject>(
                result = mediaObjectList,
                mediaList = albumSliceData
            )
            countMediaTypes(mediaObjectList, mediaData)
            listData.value = mediaData

            if (showNativeAd && mediaObjectList.size > 0) {
                val pageSizeToDelivery = PlaceholderInserter.insertPlaceholders(
                    mediaObjectList,
                    pageNumber,
                    pageSize
                )
                val newData = MediaData<MediaObject>(
                    result = pageSizeToDelivery,
                    mediaList = albumSliceData
                )
                countMediaTypes(pageSizeToDelivery, newData)
                listData.value = newData
            }
        }
    }

    /**
     * The default listener is read from the inherited progressListener at each call, so a caller
     * may pass null or a listener of its own.
     */
    fun add2Favorite(
        mUpdatedMediaItems: List<MediaItem>,
        favorite: Boolean,
        progressListener: TransferData? = this.progressListener,
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            repository.setFavorite(mUpdatedMediaItems, favorite, progressListener)
        }
    }

    /**
     * Adds to the counters already held by albumData rather than resetting them, so passing the
     * same AlbumData twice counts the same items twice.
     */
    fun fillAlbumData(
        list: List<AlbumItem>,
        albumData: AlbumData
    ) {
        for (index in list.indices) {
            if (list[index].isCanSelect) {
                // Example: 5 items of which 3 have isCanSelect true raise canSelectSize by 3.
                albumData.canSelectSize++
            }
            if (list[index].bucketId == 16 || list[index].bucketId == 7) {
                // A later match overwrites an earlier one, so the last index whose bucketId is 16
                // or 7 wins; for example matches at 2 and 5 leave 5. With no match, moreAlbumIndex
                // keeps its old value.
                albumData.moreAlbumIndex = index
            }
        }
    }

    /**
     * Passes the items and the listener to repository.moveItemsToTrash unless isLoaded() is true;
     * dropMedia makes the same call.
     */
    fun moveMediaToTrash(
        mUpdatedMediaItems: MutableList<MediaItem>,
        progressListener: TransferData? = this.progressListener
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            repository.moveItemsToTrash(mUpdatedMediaItems, progressListener)
        }
    }

    /**
     * Callers must check for API level 30 or higher first, as lint requires; the body passes the
     * items to repository.restoreMediaItems with no isLoaded() guard.
     */
    @RequiresApi(30)
    fun markMediaTrashed(mediaItems: MutableList<MediaItem>) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            repository.restoreMediaItems(mediaItems)
        }
    }

    /**
     * Passes the album to repository.removeAlbum unless isLoaded() is true.
     */
    fun markAlbumTop(albumItem: AlbumItem) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            repository.removeAlbum(albumItem)
        }
    }

    /**
     * Counts by runtime type and overwrites both counts on mediaData. Example: [ImageItem,
     * VideoItem, ImageItem, MediaItem2] gives imageCount 2 and videoCount 1, because an object
     * that is neither ImageItem nor VideoItem adds to neither count. An empty list sets both
     * counts to 0.
     */
    fun countMediaTypes(
        list: List<MediaObject>,
        mediaData: MediaData<*>
    ) {
        var mImageCount = 0
        var mVideoCount = 0
        for (mediaObject in list) {
            if (mediaObject is ImageItem) {
                mImageCount++
            } else if (mediaObject is VideoItem) {
                mVideoCount++
            }
        }
        mediaData.imageCount = mImageCount
        mediaData.videoCount = mVideoCount
    }

    /**
     * Gets a list from repository.sortMediaItems and hands it to the observer; a null result
     * becomes an empty list, so onMediaAdded is still called.
     */
    fun move2Private(
        mediaItems: List<MediaItem>,
        itemChangeCallback: MediaListObserver,
        progressListener: TransferData? = this.progressListener
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            val items = repository.sortMediaItems(mediaItems, progressListener).orEmpty()
            itemChangeCallback.onMediaAdded(items)
        }
    }

    /**
     * removeFromMemoryCache launches a second coroutine of its own, so its repository call is
     * queued after insertMediaItems has returned rather than running inside this one.
     */
    fun confirmMoveMediaToPrivate(
        mediaItems: MutableList<MediaItem>
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            repository.insertMediaItems(mediaItems)
            removeFromMemoryCache(mediaItems)
        }
    }

    /**
     * Same repository call as restoreTrashedFeatureItems, but guarded by isLoaded() and with a
     * listener the caller may override.
     */
    fun restoreFromRecyclerBin(
        mUpdatedMediaItems: MutableList<MediaItem>,
        progressListener: TransferData? = this.progressListener
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            repository.recoverItems(mUpdatedMediaItems, progressListener)
        }
    }

    /**
     * Passes the target album, the items and the inherited progressListener to
     * repository.addMediaToAlbum; no callback is given, so callers are not told when it finishes.
     */
    fun copy2Album(
        target: AlbumItem,
        mediaItems: MutableList<MediaItem>
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            repository.addMediaToAlbum(target, mediaItems, progressListener)
        }
    }

    fun move2Album(
        target: AlbumItem,
        mediaItems: MutableList<MediaItem>,
        itemChangeListener: MediaListObserver
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            // A null result ends the coroutine without calling the listener; a non-null result
            // must hold at least two lists, because indices 0 and 1 are read.
            val lists = repository.copyMediaToAlbumWithCallback(target, mediaItems, progressListener) ?: return@launch
            itemChangeListener.onMediaListChanged(lists[0], lists[1])
        }
    }

    /**
     * The list returned by copyMediaToAlbum goes to onMediaRemoved; a null result becomes an empty
     * list, so the callback is still called.
     */
    fun restoreFromPrivateAlbum(
        mediaItems: MutableList<MediaItem>,
        callback: MediaListObserver,
        progressListener: TransferData? = this.progressListener
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            val items = repository.copyMediaToAlbum(mediaItems, progressListener).orEmpty()
            callback.onMediaRemoved(items)
        }
    }

    /**
     * Forwards the album, the new name and the listener to repository.renameAlbum.
     */
    fun renameAlbum(
        albumItem: AlbumItem,
        newAlbumName: String,
        progressListener: TransferData? = this.progressListener
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            repository.renameAlbum(albumItem, newAlbumName, progressListener)
        }
    }

    /**
     * Forwards the name, the items and the listener to repository.groupItemsByPath; no AlbumItem
     * is passed here.
     */
    fun renameAlbumAfterAndroidR(
        newAlbumName: String,
        mediaItems: MutableList<MediaItem>,
        progressListener: TransferData? = this.progressListener
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            repository.groupItemsByPath(newAlbumName, mediaItems, progressListener)
        }
    }

    /**
     * Same two-step publish to listData as getRecyclerBinList, with loadAlbumMedia(albumItem) as
     * the source and showNativeAd turning on paging.
     */
    fun getAlbumChildrenList(
        albumItem: AlbumItem,
        pageNumber: Int = 0,
        pageSize: Int,
        showNativeAd: Boolean = true
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            val albumSliceData = repository.loadAlbumMedia(albumItem).orEmpty()
            val mediaObjectList = ArrayList<MediaObject>()
            mediaObjectList.addAll(albumSliceData)
            val mediaData: MediaData<MediaObject> =
                MediaData(result = mediaObjectList, mediaList = albumSliceData)
            countMediaTypes(mediaObjectList, mediaData)
            listData.value = mediaData

            if (showNativeAd && mediaObjectList.size > 0) {
                val pageSizeToDelivery =
                    PlaceholderInserter.insertPlaceholders(
                        mediaObjectList,
                        pageNumber,
                        pageSize
                    )
                val newData: MediaData<MediaObject> =
                    MediaData(result = pageSizeToDelivery, mediaList = albumSliceData)
                countMediaTypes(pageSizeToDelivery, newData)
                listData.value = newData
            }
        }
    }

    /**
     * Puts the media of every album into one list and returns it with requestCode through the
     * callback instead of through LiveData, so the caller can match the reply to its request.
     */
    fun getAlbumDetail(
        albums: List<AlbumItem>,
        albumDetailCallback: AlbumDetailCallback,
        requestCode: Int
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            val mediaObjectList = ArrayList<MediaObject>()
            // If loading any album throws, items from the albums already loaded are kept, the rest
            // are skipped, and the callback is still called with that partial list.
            try {
                for (item in albums) {
                    mediaObjectList.addAll(repository.loadAlbumMedia(item).orEmpty())
                }
            } catch (e: Exception) {
                e.toString()
            }
            albumDetailCallback.onAlbumDetailLoaded(mediaObjectList, requestCode)
        }
    }

    /**
     * Passes both lists to repository.notifyItemsMoved with no isLoaded() guard.
     */
    fun removeAndAddItems(
        removeItems: List<MediaItem>,
        addItems: List<MediaItem>
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            repository.notifyItemsMoved(removeItems, addItems)
        }
    }

    /**
     * Passes the list to repository.notifyMediaChanged with no isLoaded() guard.
     */
    fun addToMemory(mediaList: MutableList<MediaItem>) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            repository.notifyMediaChanged(mediaList)
        }
    }

    /**
     * Called by confirmMoveMediaToPrivate with the same list it passed to insertMediaItems; it
     * forwards that list to repository.notifyItemsInserted.
     */
    fun removeFromMemoryCache(
        mediaList: MutableList<MediaItem>
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            repository.notifyItemsInserted(mediaList)
        }
    }

    /**
     * Passes the item and the label text to repository.renameMediaItem.
     */
    fun addLabel(
        item: MediaItem,
        label: String
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            repository.renameMediaItem(item, label)
        }
    }

    /**
     * Passes the item to repository.deleteMediaItem with no isLoaded() guard.
     */
    fun addMediaClickTimes(mediaItem: MediaItem) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            repository.deleteMediaItem(mediaItem)
        }
    }

    /**
     * Publishes a media list and, when temp is found in it, its index to the shared GalleryState;
     * careIndex true writes scrollPosition and selectedItems, false writes selectedCount and
     * mediaItems.
     */
    fun viewTimeLineDetailList(
        temp: MediaItem?,
        toggle: Int = 0x01,
        careIndex: Boolean
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())

            if (repository.isLoaded()) {
                return@launch
            }
            val mediaItems =
                repository.loadMediaRange(toggle)
            if (temp != null) {
                // binarySearch only gives a valid answer if loadMediaRange returns a list sorted
                // by MediaItem.comparator(); for an unsorted list the position can be wrong.
                val position = Collections.binarySearch(
                    mediaItems,
                    temp,
                    MediaItem.comparator()
                )
                // A negative result means temp is not in the list, so the previous position stays
                // and only the list is updated; a null temp skips the search altogether.
                if (position >= 0) {
                    if (careIndex) {
                        GalleryState.scrollPosition.value = position
                    } else {
                        GalleryState.selectedCount.value = position
                    }
                }
            }

            // The list is set after the position, so an observer of the list that reads the
            // position sees the new one.
            if (careIndex) {
                GalleryState.selectedItems.value = mediaItems
            } else{
                GalleryState.mediaItems.value = mediaItems
            }
        }
    }

    /**
     * Same body as moveMediaToTrash: both pass the items to repository.moveItemsToTrash.
     */
    fun dropMedia(
        mUpdatedMediaItems: MutableList<MediaItem>,
        progressListener: TransferData? = this.progressListener,
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) {
                return@launch
            }
            repository.moveItemsToTrash(mUpdatedMediaItems, progressListener)
        }
    }

    companion object {
        const val TAG = "GalleryViewModel"
    }
}
