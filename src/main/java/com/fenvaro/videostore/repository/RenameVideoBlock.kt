/*
 * Renames a video through MediaStore. When the provider reports an updated row, the new title,
 * file name and path are copied into the local video table. The result goes to the LiveData scope
 * as null on success or as an exception on failure. On older storage models the file on disk is
 * renamed first, and the database is updated only if that rename succeeds.
 */
package com.fenvaro.videostore.repository

import android.content.ContentUris
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LiveDataScope
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.widget.exception.RenameFailedException
import java.io.File

suspend fun LiveDataScope<Exception?>.renameVideo(
    newName: String,
    video: Video,
    source: VideoDataSource
) {
    try {
        // The extension is kept: newName "clip" with extension "mp4" gives "clip.mp4" in the same
        // folder.
        val newFullName = newName+"."+video.extension
        val newFile = File(video.folderPath, newFullName)

        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, newFullName)
        // The DATA path column is written only below Android 11; from R onward only the display
        // name is sent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            values.put(MediaStore.MediaColumns.DATA, newFile.path)
        }

        val uri = ContentUris.withAppendedId(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            video.id
        )

        val resolver = source.application.contentResolver
        // The row is selected by _ID together with the id-bearing URI, and a count of zero updated
        // rows counts as failure.
        val count = resolver.update(
            uri, values,
            MediaStore.Video.Media._ID + " = ?",
            arrayOf(video.id.toString())
        )

        if (count > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                source.videoStoreDatabase.videoDao()
                    .updateTitleAndName(video.id, newName, newFullName, newFile.path)
                emit(null)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                // Under legacy storage on Q, the database is updated only if File.renameTo reports
                // success.
                if (Environment.isExternalStorageLegacy()) {
                    // Legacy storage: the file on disk is renamed as well
                    val oldFile = File(video.folderPath, video.name)
                    val renamed = oldFile.renameTo(newFile)
                    if (renamed) {
                        source.videoStoreDatabase.videoDao()
                            .updateTitleAndName(video.id, newName, newFullName, newFile.path)
                        emit(null)
                    } else {
                        emit(RenameFailedException())
                    }
                } else {
                    source.videoStoreDatabase.videoDao()
                        .updateTitleAndName(video.id, newName, newFullName, newFile.path)
                    emit(null)
                }
            else {
                val oldFile = File(video.folderPath, video.name)
                val renamed = oldFile.renameTo(newFile)
                if (renamed) {
                    source.videoStoreDatabase.videoDao()
                        .updateTitleAndName(video.id, newName, newFullName, newFile.path)
                    emit(null)
                } else {
                    emit(RenameFailedException())
                }
            }
        } else {
            emit(RenameFailedException())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(e)
    }

}
