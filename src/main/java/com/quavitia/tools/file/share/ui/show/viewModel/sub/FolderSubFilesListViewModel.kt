/*
 * Lists the contents of one folder for display and keeps that list current. loadData reads the
 * folder's children on the IO dispatcher, converts them to FolderRow items, and posts both the
 * folder and the rows. switchFolder moves a change callback from the old folder to the new one, so
 * later changes trigger loadData again. onCleared removes the last callback.
 */
package com.quavitia.tools.file.share.ui.show.viewModel.sub

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.folder.FolderNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import folder.FolderRow

class FolderSubFilesListViewModel(ctx: Application) : AndroidViewModel(ctx) {

    companion object {
        const val SUB_LOAD = "SubLoad"
        const val FOLDER_NODE = "FolderNode"
    }

    /** 对外展示用的 rows */
    var nodes = MutableLiveData<List<FolderRow>?>()

    /** 当前 folder */
    var currentFolderLive = MutableLiveData<FolderNode?>()
    /**
     * Reads and writes go straight through currentFolderLive.value, so the setter must run on the
     * main thread.
     */
    var currentFolder: FolderNode?
        get() = currentFolderLive.value
        set(value) {
            currentFolderLive.value = value
        }

    var initialized: Boolean = false
    var loading: Boolean = false

    fun loadData(folder: FolderNode? = null) {
        Log.d("tester", "加载数据:")
        viewModelScope.launch {
            val (loadFolder, rows) = loadFolderList(folder)
            currentFolderLive.postValue(loadFolder)

            nodes.postValue(rows)
        }
    }

    /** 在 IO 线程加载 folder 的内容，并转换为展示用的 rows */
    suspend fun loadFolderList(folder: FolderNode? = null): Pair<FolderNode?, List<FolderRow>> {
        val loaded = withContext(Dispatchers.IO) {
            ShareG.fileGroup.loadChildren(folder)
        }
        return FolderRow.toRows(loaded)
    }

    /** 切换 folder 并注册刷新 */
    fun switchFolder(folder: FolderNode?) {
        // 取消对旧 folder 的监听，避免重复注册回调
        currentFolder?.setCallback(null)
        // 对新 folder 注册监听
        folder?.setCallback {
            //触发重新加载，current 会被 load 完成后覆盖
            loadData(currentFolder)
        }
        // This is assigned only after the old callback is cleared, because currentFolder reads
        // this value; assigning first would leave the previous folder's callback registered.
        currentFolderLive.value = folder
    }

    override fun onCleared() {
        //清理注册监听
        super.onCleared()
        currentFolder?.setCallback(null)
    }
}
