/*
 * Backs a media selection screen: each loading or editing method launches a coroutine in
 * viewModelScope, gets the GalleryRepository for the application and goes on only when its
 * isLoaded() returns false. Album lists go to albums, and one album's contents go to
 * albumChildren; these are set on the main dispatcher that viewModelScope uses. Copy and move hand
 * progressListener to the repository and do not set any LiveData here. mediaItems is never written
 * in this class, and items changes only through setItems.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common2.PlaceholderInserter
import app.gallery.model.MediaItem2
import app.gallery.model.MediaSelection
import app.gallery.model.MenuEntry
import gallery.select.model.SelectedMediaItem as SelectItem
import app.gallery.utils.CommonUtils
import app.gallery.utils.FileHelper
import app.media2.MediaData
import app.sort.SortManager as AlbumSortConfig
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.bean.VideoItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 选择界面ViewModel
 */
class SelectViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds the grid list, with inserted entries and placeholders, together with the plain
     * filtered media list of one album.
     */
    val albumChildren = MutableLiveData<MediaData<MediaObject>>()
    val albums = MutableLiveData<List<AlbumItem>>()
    val mediaItems = MutableLiveData<List<MediaItem>>()
    val items = MutableLiveData<List<SelectItem>>()

    fun setItems(items: List<SelectItem>) {
        this.items.value = items
    }

    fun getAlbumData(
        sortMode: Int,
        sortType: Int,
        isPublicPath: Boolean,
        sort: AlbumSortConfig? = null
    ) {
        // Work runs only when isLoaded() is false; otherwise albums keeps its previous value.
        viewModelScope.launch {
            val instance = GalleryRepository.get(getApplication())
            if (instance.isLoaded()) {
                return@launch
            }
            val dataList = instance.loadAlbumsWithSort(sortMode, sortType, sort).orEmpty()
            val arrayList = ArrayList<AlbumItem>()
            // On Android 11 or later, an album is kept only if FileHelper.isInPublicDirectory
            // accepts its raw path with the given isPublicPath flag. Earlier versions keep every
            // album that was loaded.
            if (CommonUtils.isAndroid11OrLater()) {
                for (albumItem in dataList) {
                    // Albums with a null rawPath are dropped on Android 11 or later, because no
                    // File can be built for them.
                    albumItem.rawPath?.let { rawPath ->
                        val file = File(rawPath)
                        if (FileHelper.isInPublicDirectory(file, isPublicPath)) {
                            arrayList.add(albumItem)
                        }
                    }
                }
            } else {
                arrayList.addAll(dataList)
            }
            albums.value = arrayList
        }
    }

    fun getAlbumList(order: Int) {
        viewModelScope.launch {
            val instance = GalleryRepository.get(getApplication())
            if (instance.isLoaded()) {
                return@launch
            }
            val loadAlbumList = instance.loadAlbumList(order)
            albums.value = loadAlbumList
        }
    }

    fun getSelectAlbumChildrenList(
        albumItem: AlbumItem?,
        order: Int,
        column: Int = 0,
        gap: Int,
        isShowQuick: Boolean = false,
        sampleItems: List<MenuEntry> = emptyList(),
        isExclude: Boolean = false,
        isEmptyShow: Boolean = false
    ) {
        viewModelScope.launch {
            val instance = GalleryRepository.get(getApplication())
            if (instance.isLoaded()) {
                return@launch
            }
            val photoList = instance.loadAlbumChildren(albumItem, order).orEmpty()
            // A video is kept only if its duration is greater than 1000, so a video with a
            // duration of exactly 1000 is removed. Other items are removed only when isExclude is
            // true and the mime type is image/gif.
            val mediaList = photoList.filter {
                if (it is VideoItem) {
                    it.duration > 1000L
                } else {
                    !isExclude || !TextUtils.equals(it.mimeType, "image/gif")
                }
            }
            val result: MutableList<MediaObject> = mediaList.toMutableList()
            //预览项插入到顶部
            if (sampleItems.isNotEmpty()) {
                // The sample entries go in front of the media. Then the selection entry is
                // inserted at index 0, ahead of them. With samples [s1, s2] and isShowQuick true,
                // the order is selection, s1, s2, then the media.
                result.addAll(0, sampleItems)
            }
            if (isShowQuick) {
                result.add(0, MediaSelection())
            }
            if (isEmptyShow) {
                // An empty MediaItem2 is appended last, after all media.
                val empty = MediaItem2().apply {
                }
                result.add(empty)
            }
            // An empty list skips placeholder insertion and is published as it is.
            if (result.isEmpty()) {
                val data = MediaData<MediaObject>(result = result, mediaList = mediaList)
                albumChildren.value = data
            } else {
                // Placeholders are inserted based on column and gap. column defaults to 0 unless
                // the caller passes a value.
                val items = PlaceholderInserter.insertPlaceholders(
                    result,
                    column,
                    gap
                )
                val data = MediaData<MediaObject>(
                    result = items,
                    mediaList = mediaList
                )
                albumChildren.value = data
            }
        }
    }

    /**
     * 将照片数据集合复制到一个名为 albumName 的专辑中
     * @param albumName 专辑名称
     * @param mediaItems 待复制数据集合
     */
    fun copy2NewAlbum(
        albumName: String,
        mediaItems: MutableList<MediaItem>
    ) {
        viewModelScope.launch {
            val instance = GalleryRepository.get(getApplication())
            if (instance.isLoaded()) {
                return@launch
            }
            instance.addItemsToAlbumByPath(albumName, mediaItems, progressListener)
        }
    }

    /**
     * 重载所有相册数据
     */
    fun reloadAll() {
        viewModelScope.launch {
            val instance = GalleryRepository.get(getApplication())
            if (instance.isLoaded()) {
                return@launch
            }
            // The media store refresh runs on the IO dispatcher, off the main thread.
            withContext(Dispatchers.IO) {
                instance.refreshMediaStore()
            }
        }
    }

    /**
     * 将照片数据集合移动到一个名为 albumName 的新专辑中
     * @param albumName 专辑名称
     * @param mediaItems 待移动数据集合
     */
    fun move2NewAlbum(
        albumName: String,
        mediaItems: MutableList<MediaItem>
    ) {
        viewModelScope.launch {
            val instance = GalleryRepository.get(getApplication())
            if (instance.isLoaded()) {
                return@launch
            }
            // If groupItemsByPath returns null, the move stops here. Otherwise its first two
            // elements go to notifyItemsMoved in order.
            val pair = instance.groupItemsByPath(albumName, mediaItems, progressListener) ?: return@launch
            instance.notifyItemsMoved(pair[0], pair[1])
        }
    }
}
