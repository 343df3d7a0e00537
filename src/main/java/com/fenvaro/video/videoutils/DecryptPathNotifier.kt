/*
 * Tells an optional listener whether an operation on a path finished as planned, passing the path
 * in a one-element list.
 */
package com.fenvaro.video.videoutils

import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import java.nio.file.Path
import listener.OperateListener

internal fun notifyDecryptPath(
    targetPath: Path?,
    planned: Long,
    result: Long,
    listener: OperateListener?
) {
    val fileBean = FileBean()
    // A null path leaves the bean's path unset, but the listener is still notified.
    targetPath?.let {
        fileBean.path = it.toString()
    }
    // Any difference between the two counts, larger or smaller, is reported as an error.
    if (planned == result) {
        listener?.onOperateSuccess(OperateEnum.ENCRYPTED, mutableListOf(fileBean))
    } else {
        listener?.onOperateError(OperateEnum.ENCRYPTED, mutableListOf(fileBean))
    }
}
