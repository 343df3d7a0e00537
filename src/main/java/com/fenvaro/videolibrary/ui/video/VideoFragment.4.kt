package com.fenvaro.videolibrary.ui.video

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import audioplay.AudioPlayPermission
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoplayercore.service.AudioPlayService
import com.fenvaro.video.videoutils.FileOperateUtils
import com.fenvaro.video.videoutils.SAFUtils
import com.fenvaro.video.videoutils.enum_.OperateModeEnum
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.OnFolderItemClickListener
import com.fenvaro.videolibrary.ui.OnUpdateUIListener
import com.fenvaro.videolibrary.utils.KeyboardUtils
import com.fenvaro.videolibrary.utils.VideoAdDataUtils
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import java.io.File
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.p0_2
import permission.PermissionUtils
import playback.PlaybackPreparer

/**
 * Fragment that lists videos in one of the four VIDEO_FUNCTION_* modes held in mFunction. What
 * mKey means depends on the mode: a folder path in folder mode, the query text in search mode.
 */
class VideoFragment : Fragment() {

    companion object {
        const val VIDEO_FUNCTION_VIDEOS = 0
        const val VIDEO_FUNCTION_FOLDER_VIDEOS = 1
        const val VIDEO_FUNCTION_SEARCH = 2
        const val VIDEO_FUNCTION_HIDDEN = 3
    }

    /**
     * The mode is read when the back callback is built and when the toolbar is set up, so it must
     * be set before those run.
     */
    private var mFunction = VIDEO_FUNCTION_VIDEOS
    private var mKey = ""

    lateinit var mVideoStoreViewModel: VideoStoreViewModel
    lateinit var mVideoLibraryViewModel: VideoLibraryViewModel
    lateinit var mVideoAdapter: VideoAdapter
    private var mHomeBottomShowed = false
    var mVideoConfig: IVideoConfig? = null

    /**
     * Nothing plays without storage permission: either check passing is enough, and otherwise
     * permission is requested and this call ends. With a null config, or an audioPlayMode other
     * than 0 or 1, nothing happens.
     */
    private fun onAudioPlay(video: Video?, position: Int) {
        if (!PermissionUtils.hasPermission(requireContext()) && !PermissionUtils.hasFullPermission(requireContext())) {
            PermissionUtils.requestPermission(this)
        } else {
            when {
                // Mode 1: the host config plays the audio
                mVideoConfig?.audioPlayMode() == 1 -> {
                    mVideoConfig?.startAudioPlay(
                        requireContext(),
                        VideoConfigBean.Builder()
                            .apply {
                                // Ad entries are stripped from both the list and the position. The
                                // second argument is false only in search mode, and it is the same
                                // for both calls so the position still lines up with the list.
                                this.position = VideoAdDataUtils.removeAdPosition(position, mFunction != VIDEO_FUNCTION_SEARCH)
                            }
                            .setVideo(video)
                            .setVideoList(VideoAdDataUtils.removeAdData(mVideoAdapter.currentList, mFunction != VIDEO_FUNCTION_SEARCH))
                            .build()
                    )
                }
                // Mode 0: the audio is played by this library's own service
                mVideoConfig?.audioPlayMode() == 0 -> {
                    if (AudioPlayPermission.isGranted(requireContext())) {
                        PlayerHelper.getInstance(requireContext().applicationContext).apply {
                            // Video playback is stopped before audio starts, so both never play at
                            // once. The flag is cleared before the config is told playback
                            // stopped.
                            if (isVideoPlaying) {
                                isVideoPlaying = false
                                mVideoConfig?.onVideoPlayStop(requireActivity().application, true)
                                stopVideo()
                            }
                            // When audio is not yet playing, the player is prepared and the
                            // foreground service is started. When it is already playing, only the
                            // playlist is replaced and the broadcast is sent again.
                            if (!isAudioPlaying) {
                                PlaybackPreparer.onPrepare(requireActivity())
                                setPlayList(
                                    VideoAdDataUtils.removeAdData(mVideoAdapter.currentList, mFunction != VIDEO_FUNCTION_SEARCH),
                                    VideoAdDataUtils.removeAdPosition(position, mFunction != VIDEO_FUNCTION_SEARCH)
                                )
                                ContextCompat.startForegroundService(requireContext(), Intent(requireContext(), AudioPlayService::class.java))
                                requireActivity().sendBroadcast(
                                    Intent("com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY")
                                )
                            } else {
                                setPlayList(
                                    VideoAdDataUtils.removeAdData(mVideoAdapter.currentList, mFunction != VIDEO_FUNCTION_SEARCH),
                                    VideoAdDataUtils.removeAdPosition(position, mFunction != VIDEO_FUNCTION_SEARCH)
                                )
                                requireActivity().sendBroadcast(
                                    Intent("com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY")
                                )
                            }
                        }
                    } else {
                        // Shown when audio playback permission is missing. OK only requests the
                        // permission; playback is not retried afterwards.
                        val dialog: AlertDialog =
                            AlertDialog.Builder(requireContext(), R.style.VideoTheme_Dialog)
                                .setTitle(R.string.video_audio)
                                .setMessage(R.string.video_audio_play_requestPermissions_tips)
                                .setCancelable(true)
                                .setNegativeButton(getString(android.R.string.cancel)) { di: DialogInterface, _: Int ->
                                    di.dismiss()
                                }
                                .setPositiveButton(getString(android.R.string.ok)) { di: DialogInterface, i: Int ->
                                    di.dismiss()
                                    AudioPlayPermission.request(requireContext())
                                }.create()
                        // AlertDialog creates its buttons on show(), so the colours can only be
                        // set after this call.
                        dialog.show()
                        val positiveButton =
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        positiveButton?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.video_color_accent_night
                            )
                        )
                        val negativeButton =
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        negativeButton?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.video_color_dim_text_color_night
                            )
                        )
                    }
                }
            }
        }
    }

    private fun onBackHome() {
        // The activity finishes only when mKey is empty and the keyboard is hidden. Otherwise
        // normal back handling runs, for example to close the keyboard first.
        if ((mKey.isEmpty()) && !KeyboardUtils.keyboardIsShow()) {
            requireActivity().finish()
        } else {
            requireActivity().onBackPressed()
        }
    }

    private fun onBackPressedDispatcher() {
        // The callback is bound to the view lifecycle, so it is removed when the view is
        // destroyed. It is enabled only in folder and search modes, fixed at registration; in
        // other modes back presses pass through.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object :
                OnBackPressedCallback(mFunction == VIDEO_FUNCTION_FOLDER_VIDEOS || mFunction == VIDEO_FUNCTION_SEARCH) {
                override fun handleOnBackPressed() {
                    // The activity and the parent fragment are each notified if they implement the
                    // listener, so both may be called.
                    if (requireActivity() is OnFolderItemClickListener) {
                        (requireActivity() as OnFolderItemClickListener).onItemClick(false)
                    }
                    if (parentFragment != null && requireParentFragment() is OnFolderItemClickListener) {
                        (requireParentFragment() as OnFolderItemClickListener).onItemClick(
                            false
                        )
                    }
                    if (activity != null && requireActivity() is OnUpdateUIListener) {
                        (requireActivity() as OnUpdateUIListener).onToolbarTitleChanged(
                            getString(
                                R.string.fenvaro_mime_type_video
                            )
                        )
                    }
                    if (parentFragment != null && requireParentFragment() is OnUpdateUIListener) {
                        (requireParentFragment() as OnUpdateUIListener).onToolbarTitleChanged(
                            getString(
                                R.string.fenvaro_mime_type_video
                            )
                        )
                    }
                    parentFragmentManager.t1(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            })
    }

    fun onChangedAdapterList(list: MutableList<Video>) {
    }

    /**
     * The rename state is stored in the view model before anything else, even when renameVideo is
     * null.
     */
    fun onRenameVideo(renameVideo: Video?, result: String, position: Int) {
        mVideoLibraryViewModel.setMRenamePosition(position)
        mVideoLibraryViewModel.setMRenameVideo(renameVideo)
        mVideoLibraryViewModel.setMRenameTitle(result)
        if (renameVideo != null) {
            // On SD card paths the rename goes through SAF and its result is handled right away.
            // Other paths rename in a coroutine and report back through callbacks.
            if (SAFUtils.isSdCardPath(renameVideo.path)) {
                val videoFile = File(renameVideo.folderPath, renameVideo.displayName)
                // The extension is kept, e.g. result "clip" with extension "mp4" gives "clip.mp4".
                val fileName = result + "." + renameVideo.extension

                if (SAFUtils.renameFile(requireContext(), videoFile.path, fileName)) {
                    mVideoStoreViewModel.updateVideoTitle(renameVideo, result)
                    PlayerHelper.getInstance(requireActivity().applicationContext).updateVideoTitle(renameVideo, result)
                    setOperateData(1, mutableListOf(renameVideo))
                    Toast.makeText(
                        requireContext(),
                        R.string.video_rename_succeeded,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.fenvaro_video_rename_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                p0_2.b().launch(d1_2.c()) {
                    FileOperateUtils.renameInContext(
                        requireContext(),
                        OperateModeEnum.VIDEO,
                        renameVideo.id,
                        renameVideo.folderPath,
                        result,
                        renameVideo.title,
                        renameVideo.extension,
                        object : FileOperateUtils.RenameInContextCallback {
                            override fun onSuccess(
                                operateMode: OperateModeEnum,
                                uri: Uri?,
                                newName: String?
                            ) {
                                // Posted to the main looper so that the view-model updates, the
                                // player title and the toast all run on the main thread, whichever
                                // thread calls back.
                                Handler(Looper.getMainLooper()).post {
                                    // A null newName becomes an empty title.
                                    mVideoStoreViewModel.updateVideoTitle(renameVideo, newName ?: "")
                                    PlayerHelper.getInstance(
                                        requireActivity().applicationContext
                                    )
                                        .updateVideoTitle(renameVideo, newName ?: "")
                                    mVideoLibraryViewModel.setMRenamePosition(position)
                                    setOperateData(1, mutableListOf(renameVideo))
                                    Toast.makeText(
                                        requireContext(),
                                        R.string.video_rename_succeeded,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            override fun onFailure(errorMsg: String?) {
                                // errorMsg is shown as given, even when null.
                                Handler(Looper.getMainLooper()).post {
                                    Toast.makeText(
                                        requireContext(),
                                        errorMsg,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                        })
                }

            }
        }
    }

    private fun onSupportActionBar() {
        (activity as? AppCompatActivity)?.supportActionBar?.let {
            // Counts as already shown only when both bits are set. With DISPLAY_SHOW_HOME = 2 and
            // DISPLAY_HOME_AS_UP = 4, options 6 give true and options 4 give false.
            mHomeBottomShowed =
                it.displayOptions and ActionBar.DISPLAY_SHOW_HOME == ActionBar.DISPLAY_SHOW_HOME
                        && it.displayOptions and ActionBar.DISPLAY_HOME_AS_UP == ActionBar.DISPLAY_HOME_AS_UP
            // Settings already made by the host are left alone. Otherwise the up button is enabled
            // for folder and search modes and disabled for the rest.
            if (!mHomeBottomShowed) {
                it.setHomeButtonEnabled(
                    mFunction == VIDEO_FUNCTION_FOLDER_VIDEOS || mFunction == VIDEO_FUNCTION_SEARCH
                )
                it.setDisplayHomeAsUpEnabled(
                    mFunction == VIDEO_FUNCTION_FOLDER_VIDEOS || mFunction == VIDEO_FUNCTION_SEARCH
                )
            }
        }
    }


    /**
     * The same mode-based title goes to the activity and to the parent fragment, whichever
     * implement OnUpdateUIListener.
     */
    private fun onToolbarTitleChanged() {
        if (requireActivity() is OnUpdateUIListener) {
            (requireActivity() as OnUpdateUIListener).onToolbarTitleChanged(
                when (mFunction) {
                    // mKey is a path here, and the title is its last segment without extension,
                    // e.g. "/storage/Movies/a.b" gives "a".
                    VIDEO_FUNCTION_FOLDER_VIDEOS -> File(mKey).nameWithoutExtension
                    VIDEO_FUNCTION_SEARCH -> {
                        // An empty query shows the generic search title instead of a blank one.
                        if (TextUtils.isEmpty(mKey)) {
                            getString(R.string.fenvaro_video_search)
                        } else {
                            mKey
                        }
                    }
                    VIDEO_FUNCTION_HIDDEN -> {
                        getString(R.string.video_encrypted_video)
                    }
                    else -> {
                        getString(R.string.fenvaro_mime_type_video)
                    }
                }
            )
        }

        if (parentFragment != null && requireParentFragment() is OnUpdateUIListener) {
            (requireParentFragment() as OnUpdateUIListener).onToolbarTitleChanged(
                when (mFunction) {
                    VIDEO_FUNCTION_FOLDER_VIDEOS -> File(mKey).nameWithoutExtension
                    VIDEO_FUNCTION_SEARCH -> {
                        if (TextUtils.isEmpty(mKey)) {
                            getString(R.string.fenvaro_video_search)
                        } else {
                            mKey
                        }
                    }
                    VIDEO_FUNCTION_HIDDEN -> {
                        getString(R.string.video_encrypted_video)
                    }
                    else -> {
                        getString(R.string.fenvaro_mime_type_video)
                    }
                }
            )
        }
    }
}
