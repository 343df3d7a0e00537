/*
 * Routes each action chosen in one video's more-options sheet to the owning ToggleVideoFragment,
 * together with that video and its list position. Most actions hand off directly to fragment
 * methods or mVideoConfig hooks. Share builds a chooser intent, while rename and delete run setup
 * steps first. The two playlist actions do nothing.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.ui.cast.SimpleCast
import com.fenvaro.video.videoutils.SAFUtils
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.bottomsheet.VideoMoreDialog
import com.fenvaro.videolibrary.widget.dialog.DialogHelper
import com.fenvaro.videostore.po.Video

class VideoMenuClickListener(
    private val fragment: ToggleVideoFragment, private val video: Video,
    private val position: Int,
) : VideoMoreDialog.OnClickListener {
    override fun onPlay() {
        fragment.onActionEncryptPlay(video, position)
    }

    override fun onShare() {
        // The stored uri string is parsed, sent as EXTRA_STREAM with the video's mime type, and
        // wrapped in a chooser.
        val uri = Uri.parse(video.uri)
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.type = video.mimeType
        fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.fenvaro_video_share)))
    }

    override fun onEncrypted() {
        fragment.onActionEncrypt(video)
    }

    override fun onDecrypt() {
        fragment.onActionDecrypt(video)
    }

    override fun onRename() {
        try {
            // For SD-card paths, checkSafPermission runs for mSdPath inside SAFUtils' scope before
            // the rename dialog opens; other paths open it directly.
            if (SAFUtils.isSdCardByPath(video.path)) {
                with(SAFUtils) { fragment.checkSafPermission(SAFUtils.mSdPath) {
                    DialogHelper.showRenameDialog(
                        fragment.parentFragmentManager, video
                    ) { result -> fragment.onRenameVideo(video, result, position) }
                } }
            } else {
                DialogHelper.showRenameDialog(
                    fragment.parentFragmentManager, video
                ) { result -> fragment.onRenameVideo(video, result, position) }
            }
        } catch (e: Exception) {
            // Any exception raised while setting up the rename is printed and reported with a
            // short rename-failed toast.
            e.printStackTrace()
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.fenvaro_video_rename_failed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onEdit() {
        fragment.mVideoConfig?.editVideo(fragment.requireActivity(), video.path)
    }

    override fun onDelete() {
        // The shared delete list is reset to only this video, so both mVideoConfig's deleteVideos
        // and the fragment's follow-up deleteVideos see a single item. Nothing happens if
        // mVideoConfig is null.
        fragment.mVideoLibraryViewModel.mDeleteList.clear()
        fragment.mVideoLibraryViewModel.mDeleteList.add(video)
        fragment.mVideoConfig?.deleteVideos(fragment.requireActivity(), fragment.mVideoLibraryViewModel.mDeleteList) {
            fragment.deleteVideos(fragment.mVideoLibraryViewModel.mDeleteList)
        }
    }

    override fun onInfo() {
        DialogHelper.showInfoDialog(fragment.parentFragmentManager, video)
    }

    override fun onAddToPlayList() {
    }

    override fun onRemovePlayList() {
    }

    override fun onCast() {
        // The hosting activity must be an AppCompatActivity, or the cast throws.
        SimpleCast.gotoVideoCast(
            fragment.requireActivity() as AppCompatActivity, fragment.mCastResult, video.path
        )
    }
}
