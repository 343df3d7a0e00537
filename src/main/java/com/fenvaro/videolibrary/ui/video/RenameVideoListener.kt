/*
 * Hands a rename dialog's String result unchanged to fragment.onRenameVideo, with the Video and
 * position fixed at construction.
 */
package com.fenvaro.videolibrary.ui.video

import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener
import com.fenvaro.videostore.po.Video

class RenameVideoListener(
    private val fragment: VideoFragment,
    private val video: Video,
    private val position: Int
) : OnDialogResultListener<String> {
    override fun onDialogResult(result: String) {
        fragment.onRenameVideo(video, result, position)
    }
}
