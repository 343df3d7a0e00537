/*
 * Delivers rename outcomes to an OperateListener. A success carries one FileBean built from the
 * new file's path and uri, the old and new names and the size, and a failure carries an empty
 * list. Neither function switches threads, so the caller chooses the thread.
 */
package com.fenvaro.video.videoutils

import android.net.Uri
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import java.io.File
import listener.OperateListener

/**
 * 构造并回调重命名结果。
 */
internal fun renameResult(
    isSuccess: Boolean,
    newUri: Uri?,
    newFile: File,
    size: Long,
    name: String,
    newName: String,
    operateListener: OperateListener?,
) {
    val file: FileBean
    // A success flag with a null uri is still reported as an error.
    if (isSuccess && newUri != null) {
        file = FileBean(size, newFile.path, newUri, name, null, newName, false, false)
        operateListener?.onOperateSuccess(
            OperateEnum.RENAME,
            arrayListOf(file)
        )
    } else {
        operateListener?.onOperateError(OperateEnum.RENAME, arrayListOf())
    }
}

/**
 * 回调重命名失败。
 */
internal fun renameFailed(operateListener: OperateListener?) {
    operateListener?.onOperateError(OperateEnum.RENAME, arrayListOf())
}
