/*
 * Handles the answer to a delete confirmation dialog. Only a result of -1 acts: it deletes the
 * listed SD paths through SAFUtils, then updates the fragment's selection, playback, adapter list
 * and operate data, and ends action mode.
 */
package com.fenvaro.videolibrary.ui.toggle

import com.fenvaro.video.videoutils.SAFUtils
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener
import com.fenvaro.videostore.po.Video

class DeleteVideosResultListener(
    private val fragment: ToggleFolderFragment,
    private val sdFileList: List<String>,
    private val deleteList: ArrayList<Video>
) : OnDialogResultListener<Int> {
    override fun onDialogResult(result: Int) {
        if (result == -1) {
            SAFUtils.delete(fragment.requireContext(), sdFileList) { }
            fragment.mVideoStoreViewModel.setSelectedVideos(deleteList)
            fragment.releasePlayBack(deleteList)
            fragment.onChangedAdapterList(deleteList)
            fragment.setOperateData(0, deleteList.toMutableList())
            fragment.mActionMode?.finish()
        }
    }
}
