/*
 * Carries out the more-options sheet actions for one Video that stands for a folder. Play all
 * loads the folder's videos once through LiveData, sorted by the fragment's second sort pair, and
 * starts playback at the first video. Delete passes the folder path to the view model. Info fills
 * and shows a details dialog from the video's folder fields.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogFolderInfoBinding
import com.fenvaro.videolibrary.ui.bottomsheet.FolderMoreDialog
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FolderMenuActions(
    private val fragment: ToggleFolderFragment,
    private val video: Video
) : FolderMoreDialog.OnClickListener {
    override fun onPlayAll() {
        val videoLiveData =
            fragment.mVideoStoreViewModel.getFolderVideos(
                video.folderPath,
                fragment.mSortPairList[1],
                false
            )
        // The observer removes itself after the first emission, so later changes to the folder
        // list do not restart playback. An empty list plays nothing.
        videoLiveData.observe(fragment.viewLifecycleOwner) {
            fragment.mVideoConfig?.let { videoConfig ->
                if (it.isNotEmpty()) {
                    // The first video is reported as opened because playback starts at index 0.
                    videoConfig.onVideoOpened(
                        fragment.requireContext(),
                        it[0],
                    )
                    videoConfig.playVideo(
                        fragment.requireContext(),
                        VideoConfigBean.Builder()
                            .setVideoList(it as MutableList<Video>)
                            .setStartIndex(0)
                            .build()
                    )
                }
            }
            videoLiveData.removeObservers(fragment.viewLifecycleOwner)
        }
    }

    override fun onAddToPlayList() {
    }

    override fun onRename() {

    }

    override fun onDelete() {
        fragment.mVideoStoreViewModel.setFolderPaths(listOf(video.folderPath))
    }

    override fun onInfo() {
        val binding = VideoLayoutDialogFolderInfoBinding.inflate(
            LayoutInflater.from(fragment.context), null, false
        )
        val alertDialog = AlertDialog.Builder(
            fragment.requireContext(),
            R.style.VideoTheme_Dialog
        ).setTitle(R.string.fenvaro_information)
            .setView(binding.root)
            .setCancelable(true)
            .setPositiveButton(
                fragment.getString(android.R.string.ok), ToggleFolderMenuClickListener()
            )
            .create()
        binding.tvDetailsName.text = video.folderName
        binding.tvDetailsLocation.text = video.folderPath
        // The size is divided by 1024 twice. For example, 5,242,880 gives 5.0 MB. Locale.US keeps
        // the decimal point a dot.
        binding.tvDetailsSize.text = String.format(
            Locale.US, "%.1f MB",
            (video.size / 1024.0f) / 1024.0f
        )
        binding.tvDetailsNum.text =
            fragment.context?.resources?.getQuantityString(
                R.plurals.count_video, video.videoCount,
                video.videoCount
            ) ?: ""
        // dateModified is multiplied by 1000 because Date takes milliseconds, so the field is read
        // as seconds.
        binding.tvDetailsDateModified.text = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.US
        ).format(Date(video.dateModified * 1000))
        alertDialog.show()
        // AlertDialog creates its buttons only when it is shown, so the positive button's color is
        // set after show().
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.video_color_accent_night
            )
        )
    }

    companion object {
        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
