/*
 * Handles a delete confirmation dialog's result. On RESULT_OK it deletes the SD-card paths through
 * SAFUtils, then passes the deleted videos to the fragment's selection, playback, adapter and
 * operation-data updates in turn, and closes any open action mode. Any other result changes
 * nothing.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.app.Activity
import com.fenvaro.video.videoutils.SAFUtils
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener
import com.fenvaro.videostore.po.Video

class DeleteVideosDialogListener(
    private val fragment: ToggleVideoFragment,
    private val sdFileList: List<String>,
    private val deleteList: List<Video>,
) : OnDialogResultListener<Int> {
    override fun onDialogResult(result: Int) {
        if (result == Activity.RESULT_OK) {
            val context = fragment.requireContext()
            SAFUtils.delete(context, sdFileList) { }
            fragment.mVideoStoreViewModel.setSelectedVideos(deleteList)
            // Each fragment call gets its own mutable copy of deleteList.
            fragment.releasePlayBack(deleteList.toMutableList())
            fragment.onChangedAdapterList(deleteList.toMutableList())
            fragment.setOperateData(0, deleteList.toMutableList())
            fragment.mActionMode?.finish()
        }
    }
}
