/*
 * Confirms a video deletion. On the positive button it asks SAFUtils to delete the given paths. It
 * then hands the same Video list to the fragment's view model, playback release, adapter update
 * and operate-data setter, in that order.
 */
package com.fenvaro.videolibrary.ui.video

import android.content.DialogInterface
import com.fenvaro.video.videoutils.SAFUtils
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener
import com.fenvaro.videostore.po.Video

class DeleteVideosResultListener(
    private val fragment: VideoFragment,
    private val sdFileList: List<String>,
    private val deleteList: List<Video>
) : OnDialogResultListener<Int> {
    override fun onDialogResult(result: Int) {
        if (result == DialogInterface.BUTTON_POSITIVE) {
            SAFUtils.delete(
                fragment.requireContext(),
                sdFileList
            ) { }
            fragment.mVideoStoreViewModel.setSelectedVideos(deleteList)
            // toList() gives each of these calls its own copy of deleteList.
            fragment.releasePlayBack(
                deleteList.toList()
            )
            fragment.onChangedAdapterList(deleteList.toList())
            fragment.setOperateData(0, deleteList.toList())
        }
    }
}
