/*
 * Deletes videos together with their video and thumbnail files and their database records, and
 * reports the outcome through the LiveData scope. On Android 11 and later, local videos are
 * removed at once. Media store videos are gathered into a delete request, which is emitted for the
 * caller to show to the user. Earlier versions delete media store entries directly through the
 * content resolver. The emitted value is null when nothing more is needed, a delete request when
 * user confirmation is pending, or the caught exception.
 */
package com.fenvaro.videostore.repository

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.LiveDataScope
import com.fenvaro.videostore.po.Video
import java.io.File

suspend fun LiveDataScope<Any?>.deleteVideoAndThumbnailBlock(
    videos: List<Video>,
    dataSource: VideoDataSource
) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Media store videos need a user-confirmed delete request on Android 11+
            val uriList = arrayListOf<Uri>()
            val localVideoList = ArrayList<Video>()
            videos.forEach {
                if (it.isLocal) {
                    localVideoList.add(it)
                } else {
                    val uri = Uri.parse(it.uri)
                    uriList.add(uri)
                }
            }
            // With no local videos, only the request is emitted and no files or rows are touched
            // here.
            if (localVideoList.isEmpty()) {
                val intent = MediaStore.createDeleteRequest(dataSource.application.contentResolver, uriList)
                emit(intent)
            } else {
                localVideoList.forEach {
                    File(it.path).let { localFile ->
                        if (localFile.exists()) {
                            localFile.delete()
                        }
                    }
                    File(it.thumbnailPath).let { thumbFile ->
                        if (thumbFile.exists()) {
                            thumbFile.delete()
                        }
                    }
                    // Playlist links are removed per video. All the video rows are then removed in
                    // one call after the loop.
                    dataSource.videoStoreDatabase.videoPlayListDao().deleteByVideo(it.id)
                }
                dataSource.videoStoreDatabase.videoDao().deleteVideoList(localVideoList)
                // For a mixed selection, the request covers only the media store part, and it is
                // emitted after the local part is already gone.
                if (uriList.isEmpty()) {
                    emit(null)
                } else {
                    emit(MediaStore.createDeleteRequest(dataSource.application.contentResolver, uriList))
                }
            }
        } else {
            // Before Android 11, each video is handled on its own. Local ones are always deleted,
            // but media store ones are deleted only if the resolver removes a row.
            val localVLists = ArrayList<Video>()
            videos.forEach {
                if (it.isLocal) {
                    localVLists.add(it)
                    dataSource.videoStoreDatabase.videoPlayListDao().deleteByVideo(it.id)
                    File(it.path).let { localFile ->
                        if (localFile.exists()) {
                            localFile.delete()
                        }
                    }
                    File(it.thumbnailPath).let { thumbFile ->
                        if (thumbFile.exists()) {
                            thumbFile.delete()
                        }
                    }
                } else {
                    // The media store row is matched by the video's id. When no row is removed,
                    // the video keeps its files and records and stays out of localVLists.
                    if (dataSource.application.contentResolver.delete(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            "_id=?",
                            arrayOf(it.id.toString())
                        ) > 0
                    ) {
                        localVLists.add(it)
                        File(it.path).let { localFile ->
                            if (localFile.exists()) {
                                localFile.delete()
                            }
                        }
                        File(it.thumbnailPath).let { thumbFile ->
                            if (thumbFile.exists()) {
                                thumbFile.delete()
                            }
                        }
                        dataSource.videoStoreDatabase.videoPlayListDao().deleteByVideo(it.id)
                    }
                }
            }
            // Only the collected videos lose their rows. Null is emitted even when some media
            // store deletes removed nothing.
            dataSource.videoStoreDatabase.videoDao().deleteVideoList(localVLists)
            emit(null)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(e)
    }
}
