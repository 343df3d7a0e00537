/*
 * Handles rename results for one video shown at a known adapter position in a VideoFragment. On
 * success it moves to the main thread and replaces the fragment's file list with the results. For
 * each result it then updates the stored video record, the player's path, the fragment's operate
 * data and the list row, and shows a toast. Rename errors are passed to handleRenameError on the
 * main thread.
 */
package com.fenvaro.videolibrary.ui.video

import android.app.PendingIntent
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import com.fenvaro.videolibrary.R
import com.fenvaro.videostore.po.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import operate.OperateListener
import android.widget.Toast

class RenameOperateListener(
    private val fragment: VideoFragment,
    private val video: Video,
    private val position: Int
) : OperateListener {
    override fun onOperateSuccess(oe: OperateEnum, fileBeans: List<FileBean>) {
        if (oe == OperateEnum.RENAME) {
            MainScope().launch(Dispatchers.Main) {
                // The callback can arrive after the fragment is detached, when requireContext and
                // requireActivity would throw, so the work stops here.
                if (!fragment.isAdded) return@launch
                fragment.mFileBeans.clear()
                fragment.mFileBeans.addAll(fileBeans)

                // The row refresh and toast run once per result entry, not once per callback.
                fileBeans.forEach { fileBean ->
                    fragment.mVideoStoreViewModel.updateVideoInfo(fileBean.oldPath,fileBean.newPath,fileBean.displayName,fileBean.title)
                    PlayerHelper.getInstance(fragment.requireActivity().applicationContext)
                        .updateVideoPath(video, fileBean.newPath)
                    fragment.setOperateData(1, arrayListOf(video), fileBeans)
                    fragment.mVideoAdapter.notifyItemChanged(position)
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.video_rename_succeeded,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onOperateError(oe: OperateEnum, fileBeans: List<FileBean>) {

    }

    override fun onOperateError(
        oe: OperateEnum,
        exception: Exception,
        pendingIntent: PendingIntent?,
        fileBeans: List<FileBean>?
    ) {
        // Errors from other operation kinds are ignored by this listener.
        if (oe == OperateEnum.RENAME) {
            MainScope().launch(Dispatchers.Main) {
                if (!fragment.isAdded) return@launch
                handleRenameError(exception, fragment)
            }
        }
    }
}
