/*
 * Reports a successful rename on the main thread, wrapping the bean in a list that stays empty
 * when the bean is null.
 */
package com.fenvaro.video.videoutils

import androidx.fragment.app.Fragment
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listener.OperateListener

 suspend fun Fragment.renameSuccess(operateListener: OperateListener?,fileBean: FileBean?) {
    withContext(Dispatchers.Main) {
        operateListener?.onOperateSuccess(
            OperateEnum.RENAME,
            listOfNotNull(fileBean)
        )
    }
}
