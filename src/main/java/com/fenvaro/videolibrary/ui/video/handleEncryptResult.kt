/*
 * Picks the encrypt dialog: an empty success string shows firstEncryptedShowDialog, and any other
 * value shows showDialog for the video.
 */
package com.fenvaro.videolibrary.ui.video

import android.text.TextUtils
import com.fenvaro.videostore.po.Video

fun handleEncryptResult(
    fragment: VideoFragment,
    success: String,
    video: Video,
    isNightMode: Int
) {
    if (TextUtils.isEmpty(success)) {
        fragment.firstEncryptedShowDialog(video, isNightMode)
    } else {
        fragment.showDialog(video)
    }
}
