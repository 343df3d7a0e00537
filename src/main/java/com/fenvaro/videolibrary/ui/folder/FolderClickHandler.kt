/*
 * Handles taps and overflow-menu actions on the items of the folder list. Outside action mode, a
 * tap goes through the video config's verification. It then either opens a details activity or
 * shows an in-place VideoFragment, and notifies the activity and parent fragment through
 * OnFolderItemClickListener. In action mode the tap selects the folder instead. The menu actions
 * read the folder's videos once from a LiveData and play them as video or audio, request deletion
 * through the view model, or show an information dialog built from the Video fields.
 */
package com.fenvaro.videolibrary.ui.folder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogFolderInfoBinding
import com.fenvaro.videolibrary.ui.OnFolderItemClickListener
import com.fenvaro.videolibrary.ui.video.VideoFragment
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FolderClickHandler(private val fragment: FolderFragment) : FolderAdapter.OnFolderClickListener {
    override fun onFolderClick(video: Video, position: Int) {
        // A null action mode means no selection is in progress; while one is active, the tap only
        // selects the folder.
        if (fragment.mActionMode == null) {
            // With no video config, the tap does nothing at all.
            fragment.mVideoConfig?.let {
                // needsVerify chooses between the details activity and the in-place fragment; both
                // routes run only inside verifyThen's callback.
                if (it.needsVerify()) {
                    it.verifyThen(fragment.requireActivity()) {
                        fragment.requireContext()?.run {
                            FolderDetailsListActivity.start(
                                    this,
                                    video.folderPath,
                                    video.folderName
                            )
                            // On this route the host activity, and the parent fragment when one
                            // exists, get onItemClick(false); the other route passes true.
                            if (fragment.requireActivity() is OnFolderItemClickListener) {
                                (fragment.requireActivity() as OnFolderItemClickListener).onItemClick(false)
                            }
                            if (fragment.parentFragment != null && fragment.requireParentFragment() is OnFolderItemClickListener) {
                                (fragment.requireParentFragment() as OnFolderItemClickListener).onItemClick(
                                        false
                                )
                            }
                        }

                    }
                } else {
                    it.verifyThen(fragment.requireActivity()) {
                        if (fragment.requireActivity() is OnFolderItemClickListener) {
                            (fragment.requireActivity() as OnFolderItemClickListener).onItemClick(
                                    true
                            )
                        }
                        if (fragment.parentFragment != null && fragment.requireParentFragment() is OnFolderItemClickListener) {
                            (fragment.requireParentFragment() as OnFolderItemClickListener).onItemClick(
                                    true
                            )
                        }
                        val transaction: FragmentTransaction = fragment.parentFragmentManager.beginTransaction()
                        var mVideoFragment: Fragment?
                        mVideoFragment = fragment.parentFragmentManager.findFragmentByTag(video.folderPath)
                        if (mVideoFragment == null) {
                            mVideoFragment = VideoFragment.newInstance(
                                    video.folderPath,
                                    1
                            )
                            // The back stack entry is named by the same path, so popping it
                            // reverses both the add and the hide in this transaction.
                            transaction.add(R.id.layout_container, mVideoFragment!!, video.folderPath)
                                    .addToBackStack(video.folderPath)
                        } else {
                            transaction.show(mVideoFragment)
                        }
                        // The folder list is hidden rather than removed, which keeps its state; if
                        // no fragment carries FolderFragment.TAG, nothing is hidden.
                        val mFolderFragment: Fragment? = fragment.parentFragmentManager.findFragmentByTag(FolderFragment.TAG)
                        mFolderFragment?.let { folderFragment ->
                            transaction.hide(folderFragment)
                        }
                        transaction.commit()
                    }
                }
            }
        } else {
            fragment.mFolderTracker.run {
                // Selection keys are folder paths; this call only selects, so a tap never
                // deselects here.
                setItemsSelected(listOf(video.folderPath), true)
            }
        }
    }


    override fun onFolderMenuClick(view: View, video: Video, position: Int) {
        // The popup is anchored to the tapped view and aligned to its end edge.
        val popupMenu = PopupMenu(fragment.requireContext(), view, Gravity.END)
        popupMenu.inflate(R.menu.video_menu_folder_item)
        val actionPlayAsAudio = popupMenu.menu.findItem(R.id.action_play_as_audio)
        actionPlayAsAudio?.run {
            // The item is shown only when audioPlayMode() returns 0; with no video config the
            // comparison is null == 0, so the item is hidden.
            this.isVisible = fragment.mVideoConfig?.audioPlayMode() == 0
        }
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_play_all -> {
                    // Videos are loaded with the second entry of mSortPairList as the sort
                    // argument.
                    val livData =
                            fragment.mVideoStoreViewModel.getFolderVideos(
                                    video.folderPath,
                                    fragment.mSortPairList[1],
                                    false
                            )
                    // This is a one-shot read: the first emission is handled and the observers are
                    // removed right after.
                    livData.observe(fragment.viewLifecycleOwner) {
                        fragment.mVideoConfig?.let { videoConfig ->
                            if (it.isNotEmpty()) {
                                videoConfig.run {
                                    // The first video is reported as opened, then the whole list
                                    // is played from index 0.
                                    onVideoOpened(
                                            fragment.requireContext(),
                                            it[0]
                                    )
                                    playVideo(
                                            fragment.requireContext(),
                                            VideoConfigBean.Builder().setVideoList(it as MutableList<Video>).setStartIndex(0)
                                                    .build()
                                    )
                                }

                            }
                        }
                        livData.removeObservers(fragment.viewLifecycleOwner)
                    }
                }
                R.id.action_play_as_audio -> {
                    val livData =
                            fragment.mVideoStoreViewModel.getFolderVideos(
                                    video.folderPath,
                                    fragment.mSortPairList[1],
                                    false
                            )
                    livData.observe(fragment.viewLifecycleOwner) {
                        if (it.isNotEmpty()) {
                            // A copy of the list is handed to the fragment's audio playback,
                            // starting at index 0.
                            fragment.onAudioPlay(it.toList(), 0)
                        }
                        livData.removeObservers(fragment.viewLifecycleOwner)
                    }

                }
                R.id.action_delete -> {
                    // Only the single folder path is passed to the view model; no files are
                    // touched here.
                    fragment.mVideoStoreViewModel.setFolderPaths(listOf(video.folderPath))
                }
                R.id.action_information -> {
                    val folderInfoBinding = VideoLayoutDialogFolderInfoBinding.inflate(
                            LayoutInflater.from(fragment.context),
                            null,
                            false
                    )
                    val mInformationDialog = AlertDialog.Builder(fragment.requireContext(), R.style.VideoTheme_Dialog)
                            .setTitle(R.string.fenvaro_information)
                            .setView(folderInfoBinding.root)
                            .setCancelable(true)
                            .setPositiveButton(fragment.getString(android.R.string.ok), FolderFolderClickListener())
                            .create()
                    folderInfoBinding.tvDetailsName.text = video.folderName
                    folderInfoBinding.tvDetailsLocation.text = video.folderPath
                    // Bytes become megabytes with one decimal, so 5,242,880 bytes gives 5.0 MB;
                    // Locale.US keeps the decimal point a dot.
                    folderInfoBinding.tvDetailsSize.text = String.format(Locale.US, "%.1f MB", video.size / 1024f / 1024f)
                    // Both the plural form and the printed number come from videoCount; with no
                    // attached context the text is empty.
                    folderInfoBinding.tvDetailsNum.text =
                            fragment.context?.resources?.getQuantityString(
                                    R.plurals.count_video,
                                    video.videoCount,
                                    video.videoCount
                            ) ?: ""
                    // dateModified is treated as seconds and multiplied by 1000 because Date takes
                    // milliseconds, so 60 becomes 60,000 ms.
                    folderInfoBinding.tvDetailsDateModified.text =
                            SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.US
                            ).format(Date(video.dateModified * 1000))
                    // The dialog is shown before getButton, because its buttons are created only
                    // when it is shown.
                    mInformationDialog.show()
                    mInformationDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.run {
                        this.setTextColor(
                                ContextCompat.getColor(
                                        fragment.requireContext(),
                                        R.color.video_color_accent_night
                                )
                        )
                    }
                }
            }
            // Returning true marks every menu click as handled, including ids not matched above.
            true
        }
        popupMenu.show()
    }

    companion object {
        /**
         * Dismisses the dialog, ignoring which button was pressed.
         */
        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
