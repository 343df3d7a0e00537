/*
 * Reports a failed rename to the listener on the main thread with an empty list; a null listener
 * makes the call do nothing.
 */
package com.fenvaro.video.videoutils

import androidx.fragment.app.Fragment
import com.fenvaro.video.videoutils.enum_.OperateEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listener.OperateListener

 suspend fun Fragment.renameError(operateListener: OperateListener?) {
    withContext(Dispatchers.Main) {
        operateListener?.onOperateError(
            OperateEnum.RENAME,
            ArrayList()
        )
    }
}
