/*
 * Passes the text a rename dialog returns to fragment.onRenameVideo, along with the Video and
 * position captured when this listener was built.
 */
package com.fenvaro.videolibrary.ui.video

import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener
import com.fenvaro.videostore.po.Video

class RenameVideoDialogListener(
    private val fragment: VideoFragment,
    private val video: Video,
    private val position: Int
) : OnDialogResultListener<String> {
    override fun onDialogResult(result: String) {
        fragment.onRenameVideo(video, result, position)
    }
}
