/*
 * Renames a video's MediaStore row, and on older storage models the file itself, then reports the
 * outcome to an OperateListener on the main thread. Only VIDEO mode does anything; other modes
 * return with no callback. The row's display name is updated first, plus its DATA path below
 * Android R, and an update that changes no rows is reported as a RenameFailedException. From R
 * onward, and on Q with scoped storage, that row update alone counts as success. Below Q or with
 * legacy storage, the file on disk is then renamed and the row is reverted if that fails.
 */
package com.fenvaro.video.videoutils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import com.fenvaro.video.videoutils.enum_.OperateModeEnum
import com.fenvaro.videostore.widget.exception.RenameFailedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import listener.OperateListener

/**
 * The content-resolver and file calls run on whatever dispatcher the caller uses; only listener
 * callbacks are switched to Main.
 */
internal suspend fun renameFile(
    choice: OperateModeEnum,
    path: String?,
    title: String?,
    oldTitle: String?,
    suffixName: String?,
    id: Long,
    context: Context,
    listener: OperateListener?
) {
    try {
        when (choice) {
            OperateModeEnum.VIDEO -> {
                // Each of these strings goes into the new or old file name, so any null or empty
                // one fails before MediaStore is touched.
                if (
                    path.isNullOrEmpty()
                    || title.isNullOrEmpty()
                    || oldTitle.isNullOrEmpty()
                    || suffixName.isNullOrEmpty()
                ) {
                    withContext(Dispatchers.Main) {
                        listener?.onOperateError(OperateEnum.RENAME, RenameFailedException(), null, null)
                    }
                    return
                }

                // The new name is title plus suffix: title "trip" and suffix "mp4" give "trip.mp4"
                // inside path.
                val file = File(path, "$title.$suffixName")
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "$title.$suffixName")
                    // Below R, DATA is pointed at the new path too, matching the file the legacy
                    // branch later renames into place.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        put(MediaStore.MediaColumns.DATA, file.path)
                }
                val videoUri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                // The _ID selection repeats the id already in the URI; update returns the number
                // of rows changed, so 0 goes to the error branch.
                val index = context.contentResolver.update(
                    videoUri,
                    values,
                    MediaStore.MediaColumns._ID + " = ?",
                    arrayOf(id.toString())
                )
                if (index > 0) {
                    // From R on, no file rename is attempted and the row update is reported as the
                    // finished rename.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val fileBean = FileBean(
                            id,
                            file.path,
                            videoUri,
                            "$title.$suffixName",
                            displayName = "$title.$suffixName",
                            title = title
                        )
                        withContext(Dispatchers.Main) {
                            listener?.onOperateSuccess(OperateEnum.RENAME, listOf(fileBean))
                        }
                    } else {
                        // Legacy storage applies below Q, or on Q when external storage still runs
                        // in legacy mode.
                        if (
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                            || Environment.isExternalStorageLegacy()
                        ) {
                            // Without scoped storage the file on disk is renamed directly
                            val oldFile = File(path, "$oldTitle.$suffixName")
                            // renameTo reports failure by returning false, which the catch block
                            // would not see, so the row is reverted here.
                            if (oldFile.renameTo(file)) {
                                val fileBean = FileBean(
                                    id,
                                    file.path,
                                    videoUri,
                                    "$title.$suffixName",
                                    displayName = "$title.$suffixName",
                                    title = title
                                )
                                withContext(Dispatchers.Main) {
                                    listener?.onOperateSuccess(OperateEnum.RENAME, listOf(fileBean))
                                }
                            } else {
                                // The row was already updated above; point it back at the old file.
                                val revertValues = ContentValues().apply {
                                    put(MediaStore.MediaColumns.DISPLAY_NAME, oldFile.name)
                                    // DATA is restored as well, since on this path (below R) the
                                    // earlier update changed it.
                                    put(MediaStore.MediaColumns.DATA, oldFile.path)
                                }
                                // The revert's row count is not checked; the error is reported
                                // either way.
                                context.contentResolver.update(
                                    videoUri,
                                    revertValues,
                                    MediaStore.MediaColumns._ID + " = ?",
                                    arrayOf(id.toString())
                                )
                                withContext(Dispatchers.Main) {
                                    listener?.onOperateError(OperateEnum.RENAME, RenameFailedException(), null, null)
                                }
                            }
                        } else {
                            // On Q without legacy storage no file rename is attempted, and the row
                            // update is reported as success.
                            val fileBean = FileBean(
                                id,
                                file.path,
                                videoUri,
                                "$title.$suffixName",
                                displayName = "$title.$suffixName",
                                title = title
                            )
                            withContext(Dispatchers.Main) {
                                listener?.onOperateSuccess(OperateEnum.RENAME, listOf(fileBean))
                            }
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        listener?.onOperateError(OperateEnum.RENAME, RenameFailedException(), null, null)
                    }
                }
                return
            }
            else -> return
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            // Exceptions from the resolver or from renameTo are passed through as thrown, while
            // failures detected by checks use RenameFailedException.
            listener?.onOperateError(OperateEnum.RENAME, e, null, null)
        }
    }
}
