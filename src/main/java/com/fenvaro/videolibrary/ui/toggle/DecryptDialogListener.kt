/*
 * Closes the FileOperateUtils decrypt streams only when the dialog result equals the platform
 * cancel string id; other results are ignored.
 */
package com.fenvaro.videolibrary.ui.toggle

import com.fenvaro.video.videoutils.FileOperateUtils
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener

class DecryptDialogListener : OnDialogResultListener<Int> {
    override fun onDialogResult(result: Int) {
        if (result == android.R.string.cancel) {
            FileOperateUtils.closeDecryptStreams()
        }
    }
}
