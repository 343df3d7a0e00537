/*
 * Applies a successful rename. It replaces the fragment's file list with the returned beans. Then,
 * for each bean, it updates the stored video record and the player's title, refreshes the operate
 * data, redraws the adapter row at position and shows a success toast.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.widget.Toast

import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.videolibrary.R
import com.fenvaro.videostore.po.Video

internal class ToggleVideoFragmentOnRenameOperateSuccess(private val fragment: ToggleVideoFragment,
                                                         private val fileBeans: List<FileBean>,
                                                         private val video: Video,
                                                         private val position: Int) {
    operator fun invoke() {
        fragment.mFileBeans.clear()
        fragment.mFileBeans.addAll(fileBeans)
        // The body runs once per bean, so two beans repeat the refresh and toast twice against the
        // same video and position. An empty list only leaves mFileBeans empty. A null title, name
        // or path is passed as an empty string.
        fileBeans.forEach { fileBean ->
            fragment.mVideoStoreViewModel.updateVideoInfo(
                fileBean.id,
                fileBean.title ?: "",
                fileBean.name ?: "",
                fileBean.path ?: ""
            )
            PlayerHelper.getInstance(fragment.requireActivity().applicationContext)
                .updateVideoTitle(video, fileBean.title ?: "")
            fragment.setOperateData(1, listOf(video), fileBeans)
            fragment.mVideoAdapter.notifyItemChanged(position)
            Toast.makeText(
                fragment.requireContext(),
                R.string.video_rename_succeeded,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
