package com.fenvaro.videolibrary.ui.video

import android.app.Activity
import android.app.PendingIntent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoutils.FileOperateUtils
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import com.fenvaro.video.videoutils.enum_.OperateModeEnum
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.utils.DataStoreUtils
import com.fenvaro.videolibrary.utils.VideoAdDataUtils
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videolibrary.widget.dialog.ProgressDialog
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlin.jvm.JvmStatic
import listener.OperateListener
import listener.ProgressListener

class VideoFragment : Fragment() {
    lateinit var mVideoLibraryViewModel: VideoLibraryViewModel

    lateinit var mVideoStoreViewModel: VideoStoreViewModel

    lateinit var mVideoAdapter: VideoAdapter

    var mVideoConfig: IVideoConfig? = null

    private var mBean: VideoConfigBean? = null

    private var mFunction = 0

    private fun onRenameResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The rename target is kept in the view model while the other activity runs. It is
            // applied only when that activity returns RESULT_OK.
            val renameVideo = mVideoLibraryViewModel.mRenameVideo
            val title = mVideoLibraryViewModel.mRenameTitle
            onRenameVideo(
                renameVideo,
                title,
                mVideoLibraryViewModel.mRenamePosition
            )
        }
    }

    private fun onActionDecrypt(video: Video) {
        // The flag is cleared before the dialog opens, and every callback below sets it to true
        // before calling closeProcess.
        mVideoLibraryViewModel.setCloseProcessSuccess(false)
        val progressDialog = ProgressDialog.getInstance(
            getString(R.string.video_decrypt_video)
        )
            .addListener(DecryptDialogListener())
        progressDialog.show(parentFragmentManager, ProgressDialog.TAG)
        FileOperateUtils.decryptWithLimits(
            requireActivity().application,
            OperateModeEnum.VIDEO,
            video.title,
            video.displayName,
            video.size,
            video.width,
            video.height,
            video.path,
            video.lastCopyPath,
            object : ProgressListener() {
                override fun buffered(d: Double) {
                    // The progress is truncated toward zero, so 42.9 is reported as 42.
                    mVideoLibraryViewModel.changeEncryptBuffered(d.toInt())
                }
            },
            object : OperateListener {
                override fun onOperateError(
                    operateEnum: OperateEnum,
                    e: Exception,
                    pendingIntent: PendingIntent?,
                    list: List<FileBean>?
                ) {
                    // Both error overloads end the same way. The dialog is closed with a failed
                    // result, and the store is left untouched.
                    mVideoLibraryViewModel.setCloseProcessSuccess(true)
                    mVideoLibraryViewModel.closeProcess(false)
                }

                override fun onOperateError(
                    operateEnum: OperateEnum,
                    list: List<FileBean>
                ) {
                    mVideoLibraryViewModel.setCloseProcessSuccess(true)
                    mVideoLibraryViewModel.closeProcess(false)
                }

                override fun onOperateSuccess(
                    operateEnum: OperateEnum,
                    list: List<FileBean>
                ) {
                    mVideoLibraryViewModel.setCloseProcessSuccess(true)
                    mVideoLibraryViewModel.closeProcess(true)
                    // The store and the view model are updated once for each file the operation
                    // returns. An empty list still closes the dialog, but nothing is updated.
                    list.forEach { fileBean ->
                        mVideoStoreViewModel.updateVideoUri(video, fileBean.uri)
                        mVideoLibraryViewModel.decryptVideoSuccess(fileBean.uri, video)
                    }
                }
            }
        )
    }

    private fun onActionEncrypt(video: Video) {
        MainScope().launch(Dispatchers.IO) {
            // Both DataStore values are read once, off the main thread. The encrypt screen is then
            // opened on the main thread.
            val pin = DataStoreUtils.getPinSuccess(requireContext()).first()
            val themeMode = DataStoreUtils.getThemeMode(requireContext()).first()
            withContext(Dispatchers.Main) {
                // When no pin value is stored, encryption does not start.
                pin?.onEncryptVideo(this@VideoFragment, video, themeMode)
            }
        }
    }

    private fun onActionEncryptPlay(video: Video, position: Int) {
        mVideoConfig?.let { videoConfig ->
            videoConfig.onPlayVideo(requireContext(), video)
            val playerHelper = PlayerHelper.getInstance(requireContext().applicationContext)
            playerHelper.saveLastPlayTime(
                video,
                System.currentTimeMillis()
            )
            playerHelper.setCurrentVideo(video)
            // This lets the adapter mark the row now playing.
            mVideoAdapter.playingVideoId = video.id
            val builder = VideoConfigBean.Builder().setVideoList(
                VideoAdDataUtils.removeAdData(mVideoAdapter.currentList)
            )
            // The adapter position counts ad rows. It is mapped here to match the ad-free list
            // given to the builder.
            builder.position = VideoAdDataUtils.removeAdPosition(
                position,
                mFunction != 2
            )
            videoConfig.startVideoPlayer(requireContext(), builder.build())
        }
    }

    private fun onActionFunction() {
        mVideoLibraryViewModel.changeCurrentFunction(1)
    }

    private fun onActionPlay(video: Video, position: Int) {
        mVideoConfig?.let { videoConfig ->
            if (context != null) {
                videoConfig.onPlayVideo(requireContext(), video)
            }
            val currentTime = System.currentTimeMillis()
            PlayerHelper.getInstance(requireActivity().applicationContext)
                .saveLastPlayTime(video, currentTime)
            PlayerHelper.getInstance(requireActivity().applicationContext)
                .setCurrentVideo(video)
            mVideoAdapter.playingVideoId = video.id
            val builder = VideoConfigBean.Builder()
            // Without a bean, the builder keeps its own defaults for these two fields.
            mBean?.let { bean ->
                builder.someBtnVisible = bean.someBtnVisible
                builder.isOpenVideoList = bean.isOpenVideoList
            }
            builder.setVideoList(
                VideoAdDataUtils.removeAdData(
                    mVideoAdapter.currentList,
                    mFunction != 2
                )
            )
            // The adapter position counts ad rows. It is mapped here so that it indexes the
            // ad-free list passed to setVideoList.
            builder.position = VideoAdDataUtils.removeAdPosition(
                position,
                mFunction != 2
            )
            videoConfig.startVideoPlayer(requireContext(), builder.build())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            key: String = "",
            function: Int = 0,
            bean: VideoConfigBean? = null
        ): VideoFragment {
            val fragment = VideoFragment()
            val bundle = Bundle()
            bundle.putString("key", key)
            bundle.putInt("function", function)
            // A null bean is stored as a null entry under this key.
            bundle.putParcelable("video_config_bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
