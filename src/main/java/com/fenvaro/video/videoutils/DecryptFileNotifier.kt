/*
 * Tells an optional listener whether a file operation finished as planned, passing that file's
 * path in a one-element list.
 */
package com.fenvaro.video.videoutils

import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import java.io.File
import listener.OperateListener

internal fun notifyDecryptFile(
    file: File,
    planned: Long,
    result: Long,
    listener: OperateListener?
) {
    val fileBean = FileBean().apply { path = file.path }
    // Only an exact match counts as success, so planned 100 with result 80 is reported as an
    // error.
    if (planned == result) {
        listener?.onOperateSuccess(OperateEnum.ENCRYPTED, mutableListOf(fileBean))
    } else {
        listener?.onOperateError(OperateEnum.ENCRYPTED, mutableListOf(fileBean))
    }
}
