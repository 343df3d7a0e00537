/*
 * Turns an SAF rename result into an OperateListener callback on the main thread. A success is
 * wrapped in a FileBean that carries only the returned uri, with no path, names or size.
 */
package com.fenvaro.video.videoutils

import android.net.Uri
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import listener.OperateListener

/**
 * 无路径重命名的结果回调，在主线程通知监听器。
 */
class NoPathRenameCallback(
    private val operateListener: OperateListener?
) : SAFUtils.ResultCallback {

    override fun onResult(isSuccess: Boolean, uri: Uri?) {
        MainScope().launch(Dispatchers.Main) {
            // A result counts as success only when the flag is true and a uri came back. A true
            // flag with a null uri is reported as an error with an empty list.
            val file =
                if (isSuccess && uri != null) {
                    FileBean(0, null, uri, null, null, null, true, false)
                } else {
                    null
                }
            if (file != null) {
                operateListener?.onOperateSuccess(OperateEnum.RENAME, arrayListOf(file))
            } else {
                operateListener?.onOperateError(OperateEnum.RENAME, arrayListOf())
            }
        }
    }
}
