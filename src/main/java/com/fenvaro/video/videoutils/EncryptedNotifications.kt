/*
 * Wraps an encryption output path in a single FileBean and reports ENCRYPTED success to the
 * listener when the two timestamps match, otherwise an error carrying the same bean.
 */
package com.fenvaro.video.videoutils

import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import listener.OperateListener
import java.io.File
import java.nio.file.Path

internal fun notifyEncryptedPath(
    outputPath: Path?,
    encodeTime: Long,
    finishTime: Long,
    listener: OperateListener?
) {
    val fileBean = FileBean()
    // A null outputPath leaves path at the FileBean default.
    if (outputPath != null) {
        fileBean.path = outputPath.toString()
    }
    if (encodeTime == finishTime) {
        listener?.onOperateSuccess(OperateEnum.ENCRYPTED, arrayListOf(fileBean))
    } else {
        listener?.onOperateError(OperateEnum.ENCRYPTED, arrayListOf(fileBean))
    }
}

internal fun notifyEncryptedFile(
    outputFile: File,
    encryptTime: Long,
    finishTime: Long,
    listener: OperateListener?
) {
    val fileBean = FileBean()
    fileBean.path = outputFile.path
    // Only exact equality succeeds: 1500 and 1500 report success, 1500 and 1600 an error.
    if (encryptTime == finishTime) {
        listener?.onOperateSuccess(OperateEnum.ENCRYPTED, arrayListOf(fileBean))
    } else {
        listener?.onOperateError(OperateEnum.ENCRYPTED, arrayListOf(fileBean))
    }
}
