/*
 * Chooses the encrypt dialog for a video: a null or empty success string shows the first-time
 * dialog, and any other value shows the regular one.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.text.TextUtils
import com.fenvaro.videostore.po.Video

fun ToggleVideoFragment.encryptVideoDialogs(success: String?, video: Video, isNightMode: Int) {
    if (TextUtils.isEmpty(success)) {
        firstEncryptedShowDialog(video, isNightMode)
    } else {
        showDialog(video)
    }
}
