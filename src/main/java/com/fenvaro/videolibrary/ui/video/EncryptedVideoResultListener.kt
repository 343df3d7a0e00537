/*
 * Calls FileOperateUtils.closeEncryptStreams only when the dialog result equals
 * android.R.string.cancel, which is a string resource ID rather than a button constant.
 */
package com.fenvaro.videolibrary.ui.video

import com.fenvaro.video.videoutils.FileOperateUtils
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener

class EncryptedVideoResultListener : OnDialogResultListener<Int> {
    override fun onDialogResult(result: Int) {
        if (result == android.R.string.cancel) {
            FileOperateUtils.closeEncryptStreams()
        }
    }
}
