/*
 * Loads the device's audio list once on the IO dispatcher through AudioLoader and groups it four
 * ways (by format, album, artist and folder), publishing each grouping as a BaseNode tree in its
 * own LiveData. Every load4 method awaits the same shared Deferred from loadAudioList, so the
 * query runs once for all groupings. Each grouping then marks its bit in loadFlags, and later
 * calls skip it and return false. reLoadStatus clears all bits and starts a fresh query, so the
 * next load4 calls rebuild from new data.
 */
package com.quavitia.tools.file.share.ui.show.viewModel.sub

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.helper.application
import com.quavitia.tools.file.share.ui.show.adapter.node.NodeLoader
import com.quavitia.tools.file.share.util.log.logInfo

import app.media3.AudioLoader

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import com.chad.library.adapter.base.entity.node.BaseNode

import node.CategoryNode
import node.FileNode

class AudioSbuViewModel(ctx: Application) : AndroidViewModel(ctx) {
    /**
     * Suffixes are matched with a case-sensitive endsWith against displayName, so "song.mp3" goes
     * to MP3 while "song.MP3" matches no suffix and lands in OTHER; the FORMAT strings are the
     * category titles.
     */
    companion object {
        const val MP3_EXTENSION = ".mp3"
        const val WAV_EXTENSION = ".wav"
        const val OGG_EXTENSION = ".ogg"
        const val FLAC_EXTENSION = ".flac"
        const val APE_EXTENSION = ".ape"
        const val M4A_EXTENSION = ".m4a"
        const val AAC_EXTENSION = ".aac"
        const val WMA_EXTENSION = ".wma"
        const val AMR_EXTENSION = ".amr"
        const val MP3_FORMAT = "MP3"
        const val WAV_FORMAT = "WAV"
        const val OGG_FORMAT = "OGG"
        const val FLAC_FORMAT = "FLAC"
        const val APE_FORMAT = "APE"
        const val M4A_FORMAT = "M4A"
        const val AAC_FORMAT = "AAC"
        const val WMA_FORMAT = "WMA"
        const val AMR_FORMAT = "AMR"
        const val OTHER_FORMAT = "OTHER"
    }

    /**
     * Once set, every later loadAudioList call awaits this same result instead of querying again;
     * only reLoadStatus replaces it.
     */
    private var audioListJob: Deferred<List<AudioInfo>>? = null

    // Bit flags of finished loads: 1 mime, 2 album, 4 artist, 8 folder
    private var loadFlags: Int = 0


    //格式
    val mimeList = MutableLiveData<List<BaseNode>>()

    //专辑
    val albumList = MutableLiveData<List<BaseNode>>()

    //艺术家
    val artistList = MutableLiveData<List<BaseNode>>()

    //文件夹
    val folderList = MutableLiveData<List<BaseNode>>()



    /**
     * Returns true when it launches a build and false when the album bit is already set. The bit
     * is set only after the list is published, so a second call made while the first is still
     * running also returns true and launches again.
     */
    fun load4album(): Boolean {
        if (loadFlags and 2 != 2) {
            viewModelScope.launch {
                val audioList = loadAudioList()
                // viewModelScope runs on the main dispatcher, so assigning value directly here is
                // done on the main thread.
                albumList.value = NodeLoader.expandAudio4Album(audioList)
                loadFlags = loadFlags or 2
            }
            return true
        }
        return false

    }


    /**
     * Same pattern as load4album, guarded by bit 4 and publishing to artistList.
     */
    fun load4artist(): Boolean {
        if (loadFlags and 4 != 4) {
            viewModelScope.launch {
                val audioList = loadAudioList()
                artistList.value = NodeLoader.expandAudio4artist(audioList)
                loadFlags = loadFlags or 4
            }
            return true
        }
        return false

    }

    /**
     * Same pattern, guarded by bit 8 and publishing to folderList.
     */
    fun load4folder(): Boolean {
        if (loadFlags and 8 != 8) {
            viewModelScope.launch {
                val audioList = loadAudioList()
                folderList.value = NodeLoader.expandAudio4Folder(audioList)
                loadFlags = loadFlags or 8
            }
            return true
        }
        return false

    }


    /**
     * Buckets files by name suffix. Formats appear in the order their first file is met, and OTHER
     * always comes last. For example, a.flac, b.mp3, c.flac, d.xyz gives FLAC(a, c), MP3(b),
     * OTHER(d).
     */
    fun load4mime(): Boolean {
        if (loadFlags and 1 != 1) {
            viewModelScope.launch {
                val audioList = loadAudioList()
                val categoryMp3 = CategoryNode(MP3_FORMAT)
                val categoryAac = CategoryNode(AAC_FORMAT)
                val categoryApe = CategoryNode(APE_FORMAT)
                val categoryWav = CategoryNode(WAV_FORMAT)
                val categoryFlac = CategoryNode(FLAC_FORMAT)
                val categoryOgg = CategoryNode(OGG_FORMAT)
                val categoryM4a = CategoryNode(M4A_FORMAT)
                val categoryWma = CategoryNode(WMA_FORMAT)
                val categoryAmr = CategoryNode(AMR_FORMAT)
                val categoryOther = CategoryNode(OTHER_FORMAT)
                val formatCategories: MutableList<BaseNode> = mutableListOf()
                for (audio in audioList) {
                    // Branches are tried top to bottom, and the first matching suffix decides the
                    // bucket.
                    when {
                        audio.displayName.endsWith(MP3_EXTENSION) -> {
                            // A category is added to the result only when it gets its first child,
                            // so formats with no files never appear.
                            if (categoryMp3.children.isEmpty()) {
                                formatCategories.add(categoryMp3)
                            }
                            categoryMp3.children.add(FileNode(audio))
                        }

                        audio.displayName.endsWith(AAC_EXTENSION) -> {
                            if (categoryAac.children.isEmpty()) formatCategories.add(categoryAac)
                            categoryAac.children.add(FileNode(audio))
                        }

                        audio.displayName.endsWith(APE_EXTENSION) -> {
                            if (categoryApe.children.isEmpty()) {
                                formatCategories.add(categoryApe)
                            }
                            categoryApe.children.add(FileNode(audio))
                        }

                        audio.displayName.endsWith(WAV_EXTENSION) -> {
                            if (categoryWav.children.isEmpty()) {
                                formatCategories.add(categoryWav)
                            }
                            categoryWav.children.add(FileNode(audio))
                        }

                        audio.displayName.endsWith(FLAC_EXTENSION) -> {
                            if (categoryFlac.children.isEmpty()) {
                                formatCategories.add(categoryFlac)
                            }
                            categoryFlac.children.add(FileNode(audio))
                        }

                        audio.displayName.endsWith(OGG_EXTENSION) -> {
                            if (categoryOgg.children.isEmpty()) {
                                formatCategories.add(categoryOgg)
                            }
                            categoryOgg.children.add(FileNode(audio))
                        }

                        audio.displayName.endsWith(M4A_EXTENSION) -> {
                            if (categoryM4a.children.isEmpty()) {
                                formatCategories.add(categoryM4a)
                            }
                            categoryM4a.children.add(FileNode(audio))
                        }

                        audio.displayName.endsWith(WMA_EXTENSION) -> {
                            if (categoryWma.children.isEmpty()) {
                                formatCategories.add(categoryWma)
                            }
                            categoryWma.children.add(FileNode(audio))
                        }

                        audio.displayName.endsWith(AMR_EXTENSION) -> {
                            if (categoryAmr.children.isEmpty()) {
                                formatCategories.add(categoryAmr)
                            }
                            categoryAmr.children.add(FileNode(audio))
                        }

                        else -> categoryOther.children.add(FileNode(audio))
                    }
                }
                // OTHER is added after the loop rather than on its first child, which keeps it at
                // the end regardless of where unmatched files occur.
                if (categoryOther.children.isNotEmpty()) {
                    formatCategories.add(categoryOther)
                }
                mimeList.value = formatCategories
                loadFlags = loadFlags or 1
            }
            return true
        }
        return false
    }


    /**
     * There is no suspension point between the null check and storing the job, so coroutines
     * launched from viewModelScope on the main thread cannot start two queries.
     */
    suspend fun loadAudioList(): List<AudioInfo> {
        val infoJob = audioListJob ?: viewModelScope.async(Dispatchers.IO) {
            AudioLoader.loadAudios(this@AudioSbuViewModel.application)
        }
        audioListJob = infoJob
        // A null result from the loader becomes an empty list. If reLoadStatus cancels the job
        // while a caller is waiting here, await throws a cancellation that ends that caller's
        // coroutine, and its bit stays unset.
        return infoJob.await() ?: ArrayList()
    }

    /**
     * Clearing every bit lets each load4 call rebuild. Existing LiveData values stay as they are
     * until a rebuild replaces them.
     */
    fun reLoadStatus() {
        logInfo("AudioSbuViewModel reLoadStatus ")
        loadFlags = 0
        audioListJob?.cancel()
        // async starts right away by default, so the new query runs before any load4 call and the
        // next loadAudioList awaits its fresh result.
        audioListJob = viewModelScope.async(Dispatchers.IO) {
            AudioLoader.loadAudios(this@AudioSbuViewModel.application)
        }
    }
}
