/*
 * Dismisses the progress dialog, then passes the files to FileUtils.sharePromotion when the result
 * code is 0 and the file list is not null.
 */
package com.quavitia.tools.locallan

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.utilities.FileUtils
import java.io.File

/**
 * 处理分享结果的代码块。
 *
 * @param resultCode 返回结果码
 * @param sharedFiles 已分享的文件列表，可能为 null
 */
suspend fun handleShareResult(
    dialog: AlertDialog?,
    resultCode: Int,
    sharedFiles: List<File>?,
    fragment: ServerDetailsFragment
) {
    dialog?.dismiss()
    if (resultCode == 0) {
        sharedFiles?.let {
            // Skipped when the fragment is not attached to an activity.
            if (fragment.activity != null) {
                Log.d("LanDebug", "多项下载，返回来的结果是:${it}")
                FileUtils.sharePromotion(fragment, it)
            }
        }
    }
}
