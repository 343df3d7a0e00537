/*
 * Deletes every video stored under the given folder paths, after first collecting those videos
 * from the database. On Android 11 and later, it only emits a media store delete request for all
 * of them and leaves files and rows untouched here. Earlier versions delete each video through the
 * content resolver, then delete its files, links and row.
 */
package com.fenvaro.videostore.repository

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.LiveDataScope
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.widget.exception.DeleteFailedException
import java.io.File

suspend fun LiveDataScope<Any?>.deleteVideoInFolderBlock(
    folders: List<String>,
    dataSource: VideoDataSource
) {
    val videoInFolderLists = ArrayList<Video>()
    folders.forEach {
        videoInFolderLists.addAll(dataSource.videoStoreDatabase.videoDao().queryByFolderPath(it))
    }
    // Unlike the older path, this branch emits the request without touching the database.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val uriList = arrayListOf<Uri>()
        videoInFolderLists.forEach {
            val uri = Uri.parse(it.uri)
            uriList.add(uri)
        }
        val intent = MediaStore.createDeleteRequest(dataSource.application.contentResolver, uriList)
        emit(intent)
    } else {
        val localVLists = ArrayList<Video>()
        videoInFolderLists.forEach {
            if (dataSource.application.contentResolver.delete(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    "_id=?",
                    arrayOf(it.id.toString())
                ) > 0
            ) {
                File(it.path).let { file ->
                    if (file.exists()) {
                        file.delete()
                    }
                }
                localVLists.add(it)
                File(it.thumbnailPath).let { file ->
                    if (file.exists()) {
                        file.delete()
                    }
                }
                dataSource.videoStoreDatabase.videoPlayListDao().deleteByVideo(it.id)
            }
        }
        // Failure is reported only when no video at all was removed. For example, 3 found and 1
        // removed still emits null. An empty folder list also ends here.
        if (localVLists.isNullOrEmpty()) {
            emit(DeleteFailedException())
        } else {
            dataSource.videoStoreDatabase.videoDao().deleteVideoList(localVLists)
            emit(null)
        }
    }
}
