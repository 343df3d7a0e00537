/*
 * Deletes videos from the shared media store and reports the result by emitting into the LiveData
 * scope. From Android R it emits only a system delete request for the caller to launch. Below R it
 * deletes each row directly, rewrites the matching records as private under the given folder, and
 * emits null, a DeleteFailedException or the caught exception.
 */
package com.fenvaro.videostore.repository

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.LiveDataScope
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.widget.exception.DeleteFailedException
import java.io.File

internal suspend fun LiveDataScope<Any?>.encryptedDeleteVideo(
    videos: List<Video>,
    source: VideoDataSource,
    folder: String
) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val uris = mutableListOf<Uri>()
            videos.forEach { uris.add(Uri.parse(it.uri)) }
            emit(MediaStore.createDeleteRequest(source.application.contentResolver, uris))
        } else {
            val realDeleteVideos = mutableListOf<Video>()
            videos.forEach {
                val result = source.application.contentResolver.delete(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media._ID + "=?",
                    arrayOf(it.id.toString())
                )
                if (result > 0) {
                    val realFile = File(it.path)
                    if (realFile.exists()) {
                        realFile.delete()
                    }
                    realDeleteVideos.add(it)
                    // The original name and path are saved before the folder fields are
                    // overwritten with the target folder.
                    it.isPrivate = true
                    it.originalName = it.name
                    it.originalPath = it.path
                    it.folderPath = folder
                    it.folderName = folder
                    val videoDao = source.videoStoreDatabase.videoDao()
                    // A video not yet in the database is inserted; an existing one is passed to
                    // removeVideo instead.
                    if (videoDao.queryVideoById(it.id) == null) videoDao.insert(it) else videoDao.removeVideo(
                        it
                    )
                }
            }
            // Success means at least one row was deleted, so two of three deleted still emits
            // null.
            if (realDeleteVideos.isEmpty()) {
                emit(DeleteFailedException())
            } else {
                emit(null)
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        emit(ex)
    }
}
