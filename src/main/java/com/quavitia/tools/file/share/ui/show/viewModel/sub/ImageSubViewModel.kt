/*
 * Loads one image list in the background when the view model is created, and lets several tabs
 * build their node lists from that same result. Each load method stores the page. While its
 * LiveData is still null, it launches a coroutine in viewModelScope that awaits the shared
 * deferred, filters by path suffix if needed, and groups the result through NodeLoader. The
 * Boolean result tells the caller whether a load was started. reload clears the date and folder
 * lists and starts a new deferred load with the last stored page.
 */
package com.quavitia.tools.file.share.ui.show.viewModel.sub

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.helper.application
import com.quavitia.tools.file.share.ui.show.adapter.node.NodeLoader
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.media3.ImageLoader
import com.chad.library.adapter.base.entity.node.BaseNode

class ImageSubViewModel(ctx: Application) : AndroidViewModel(ctx) {

    val dateItems = MutableLiveData<List<BaseNode>>()
    val folderItems = MutableLiveData<List<BaseNode>>()

    val jpgItems = MutableLiveData<List<BaseNode>>()
    val pngItems = MutableLiveData<List<BaseNode>>()
    val gifItems = MutableLiveData<List<BaseNode>>()
    val webpItems = MutableLiveData<List<BaseNode>>()

    // Shared image list load; every tab filters the same result.
    private var loadJob: Deferred<List<ImageInfo>>? = null
    /**
     * Is 0 for the load started in init; the load methods overwrite it, and the new value is used
     * only when reload starts another load.
     */
    private var page: Int = 0
    init {
        // Starts at construction on the IO dispatcher, so the list is usually loaded or in
        // progress before any tab asks for it.
        loadJob = viewModelScope.async(Dispatchers.IO) { ImageLoader.loadImages(application, page) }
    }

    /**
     * Example: with gifItems null the call returns true and later posts the ".gif" entries grouped
     * by date; once gifItems holds a value it returns false and does nothing.
     */
    fun loadGifs(page: Int): Boolean {
        this.page = page
        if (gifItems.value == null) {
            viewModelScope.launch {
                val imageList = loadImageList()
                gifItems.value = NodeLoader.categoryImage4Date(imageList.filter { it.path.endsWith(".gif") })
            }
            return true
        }
        return false
    }

    fun loadJpgs(page: Int): Boolean {
        this.page = page
        if (jpgItems.value == null) {
            viewModelScope.launch {
                val imageList = loadImageList()
                jpgItems.value =
                    NodeLoader.categoryImage4Date(imageList.filter { it.path.endsWith(".jpg") })
            }
            return true
        }
        return false
    }

    fun loadPngs(page: Int): Boolean {
        this.page = page
        if (pngItems.value == null) {
            viewModelScope.launch {
                val imageList = loadImageList()
                pngItems.value = NodeLoader.categoryImage4Date(imageList.filter { it.path.endsWith(".png") })
            }
            return true
        }
        return false
    }

    fun loadWebps(page: Int): Boolean {
        this.page = page
        if (webpItems.value == null) {
            viewModelScope.launch {
                val imageList = loadImageList()
                webpItems.value = NodeLoader.categoryImage4Date(imageList.filter { it.path.endsWith(".webp") })
            }
            return true
        }
        return false
    }

    /**
     * The date view groups the whole list without filtering.
     */
    fun loadDates(page: Int): Boolean {
        this.page = page
        if (dateItems.value == null) {
            viewModelScope.launch {
                val result = loadImageList()
                dateItems.value = NodeLoader.categoryImage4Date(result)
            }
            return true
        }
        return false
    }

    fun loadFolders(page: Int): Boolean {
        this.page = page
        if (folderItems.value == null) {
            viewModelScope.launch {
                val result = loadImageList()
                // Folders use expandImage4Folder instead of date grouping.
                folderItems.value = NodeLoader.expandImage4Folder(result)
            }
            return true
        }
        return false
    }

    private suspend fun loadImageList(): List<ImageInfo> {
        // With no job this returns an empty list; awaiting a cancelled job throws
        // CancellationException, which ends the calling coroutine.
        return loadJob?.await() ?: ArrayList()
    }

    fun reload() {
        // Clearing these lets the next loadDates or loadFolders call launch again and await the
        // new job.
        dateItems.value = null
        folderItems.value = null
        loadJob?.cancel()
        loadJob = viewModelScope.async(Dispatchers.IO) { ImageLoader.loadImages(application, page) }
    }
}
