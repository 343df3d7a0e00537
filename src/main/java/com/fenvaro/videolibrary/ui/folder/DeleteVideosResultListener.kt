/*
 * Handles the result of the delete-confirmation dialog. On the positive button it deletes the
 * SD-card paths through SAF, then passes the deleted videos to the fragment's selection, playback,
 * adapter and operation-data updates; any other result does nothing.
 */
package com.fenvaro.videolibrary.ui.folder

import android.content.DialogInterface
import com.fenvaro.video.videoutils.SAFUtils
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener
import com.fenvaro.videostore.po.Video

class DeleteVideosResultListener(private val fragment: FolderFragment, private val sdFileList: List<String>,
                                 private val deleteList: ArrayList<Video>) : OnDialogResultListener<Int> {
    override fun onDialogResult(result: Int) {
        if (result == DialogInterface.BUTTON_POSITIVE) {
            fragment.requireContext().let {
                // The callback is empty, so the steps below run whatever the deletion outcome.
                SAFUtils.delete(it, sdFileList) { }
            }
            fragment.mVideoStoreViewModel.setSelectedVideos(deleteList)
            fragment.releasePlayBack(deleteList)
            fragment.onChangedAdapterList(deleteList)
            fragment.setOperateData(0, deleteList.toMutableList())
        }
    }
}
