package com.fenvaro.videolibrary.ui.video

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.selection.SelectionTracker
import com.fenvaro.video.videoutils.FileOperateUtils
import com.fenvaro.video.videoutils.SAFUtils
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import com.fenvaro.video.videoutils.enum_.OperateModeEnum
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoFragmentVideoBinding
import com.fenvaro.videolibrary.ui.encrypted.EncryptActivity
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videolibrary.widget.dialog.DialogHelper
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener
import com.fenvaro.videolibrary.widget.dialog.ProgressDialog
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import operate.OperateListener
import operate.ProgressListener

class VideoFragment : Fragment() {
    private var mFunction = 0
    internal var mVideoConfig: IVideoConfig? = null
    internal lateinit var mVideoLibraryViewModel: VideoLibraryViewModel
    internal lateinit var mVideoStoreViewModel: VideoStoreViewModel
    private lateinit var mBinding: VideoFragmentVideoBinding
    private var mActionMode: ActionMode? = null
    private lateinit var mVideoTracker: SelectionTracker<Video>
    /**
     * Videos whose folder is on the SD card make the whole batch wait for scoped access to the SD
     * root before anything else happens. Non-SD videos alone skip that request.
     */
    private fun deleteVideos(deleteList: List<Video>) {
        var isSdCard = false
        val sdList = ArrayList<String>()
        val beans: MutableList<Video> = ArrayList()
        for (video in deleteList) {
            if (SAFUtils.isSdCardPath(video.folderPath)) {
                isSdCard = true
                val duplicateFile = File(video.folderPath, video.fileName)
                sdList.add(duplicateFile.path)
            } else {
                beans.add(video)
            }
        }
        if (isSdCard) {
            // 在sd卡
            SAFUtils.requestScopedAccess(
                this,
                SAFUtils.getSdPath()
            ) {
                // On Android 11 and later, unless mFunction is 3, no confirm dialog is shown. Only
                // the selection is stored in the store view model.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && mFunction != 3) {
                    mVideoStoreViewModel.setSelectedVideos(deleteList)
                } else {
                    DialogHelper.showDeleteDialog(
                        parentFragmentManager,
                        object : OnDialogResultListener<Int> {
                            override fun onDialogResult(result: Int) {
                                if (result == Activity.RESULT_OK) {
                                    mVideoStoreViewModel.setSelectedVideos(deleteList)
                                    // Each callee gets its own copy from toList(). Operation code
                                    // 0 marks deletion, while the encryption paths use 2.
                                    releasePlayBack(deleteList.toList())
                                    onChangedAdapterList(deleteList.toList())
                                    setOperateData(0, deleteList.toList())
                                }
                            }
                        })
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && mFunction != 3) {
            mVideoStoreViewModel.setSelectedVideos(deleteList)
        } else {
            DialogHelper.showDeleteDialog(
                parentFragmentManager,
                object : OnDialogResultListener<Int> {
                    override fun onDialogResult(result: Int) {
                        if (result == Activity.RESULT_OK) {
                            mVideoStoreViewModel.setSelectedVideos(deleteList)
                            // 清除播放记录
                            releasePlayBack(deleteList.toList())
                            onChangedAdapterList(deleteList.toList())
                            setOperateData(0, deleteList.toList())
                        }
                    }
                })
        }
    }

    private fun encryptedVideo(video: Video) {
        // Set to false before the dialog is shown. Every success or error callback below sets it
        // back to true before calling closeProcess.
        mVideoLibraryViewModel.setCloseProcessSuccess(false)
        val progressDialog = ProgressDialog.getInstance(
            getString(R.string.fenvaro_video_private_videos)
        ).addListener { }
        progressDialog.show(
            parentFragmentManager,
            ProgressDialog.TAG
        )
        FileOperateUtils.encrypted(
            requireActivity().application,
            OperateModeEnum.VIDEO,
            video.uriString,
            video.path,
            video.size,
            object : ProgressListener {
                override fun buffered(progress: Double) {
                    // Fractional progress is truncated, so 42.9 is reported as 42.
                    mVideoLibraryViewModel.changeEncryptBuffered(progress.toInt());
                }
            },
            object : OperateListener {
                override fun onOperateSuccess(oe: OperateEnum, fileBeans: List<FileBean>) {
                    mVideoLibraryViewModel.setCloseProcessSuccess(true)
                    mVideoLibraryViewModel.closeProcess(true)
                    // After this step the list holds only this video, replacing any earlier
                    // pending entry.
                    mVideoLibraryViewModel.mEncryptedList.clear()
                    mVideoLibraryViewModel.mEncryptedList.add(video)
                    for (fileBean in fileBeans) {
                        // With several file beans, the path of the last one is the one kept. With
                        // none, the previous path is left as it was.
                        mVideoLibraryViewModel.mEncryptedPath = fileBean.path
                        mVideoStoreViewModel.setVideoListPath(
                            listOf(video),
                            fileBean.path
                        )
                    }
                    // Below Android 11 the move is finished here. From Android 11 on, the stored
                    // list and path are left for handleEncryptedDeleteResult to apply.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        releasePlayBack(listOf(video))
                        onChangedAdapterList(mVideoLibraryViewModel.mEncryptedList)
                        setOperateData(2, listOf(video))
                    }
                }

                // Both error overloads behave the same: the progress is closed with a failure
                // flag.
                override fun onOperateError(oe: OperateEnum, fileBeans: List<FileBean>) {
                    mVideoLibraryViewModel.setCloseProcessSuccess(true)
                    mVideoLibraryViewModel.closeProcess(false)
                }

                override fun onOperateError(
                    oe: OperateEnum,
                    e: Exception,
                    pi: PendingIntent?,
                    fileBeans: List<FileBean>?
                ) {
                    mVideoLibraryViewModel.setCloseProcessSuccess(true)
                    mVideoLibraryViewModel.closeProcess(false)
                }
            }
        )
    }

    /**
     * 首次加密显示
     */
    fun firstEncryptedShowDialog(video: Video, nightMode: Int) {
        val title = requireContext().getString(R.string.video_first_encrypt_dialog_title)
        val message: String =
            requireContext().getString(R.string.video_first_encrypt_dialog_message)
        DialogHelper.showEncryptFirstTipsDialog(
            title,
            message,
            parentFragmentManager,
            object : OnDialogResultListener<Int> {
                override fun onDialogResult(result: Int) {
                    // This dialog reports the string resource of the pressed button, not an
                    // Activity result code.
                    if (result == android.R.string.ok) {
                        mEncryptedResult.launch(
                            EncryptActivity.launch(
                                requireContext(),
                                nightMode,
                                true,
                                1116,
                                video
                            )
                        )
                    }
                }
            })
    }

    private fun initView() {
        mBinding.layoutEmpty.ivEmpty.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.video_ic_no_video)
        mBinding.layoutEmpty.tvEmpty.text = this.getString(R.string.video_no_video)
    }

    private val isVideoAndFolderLayout: Boolean
        get() = mVideoConfig?.isVideoAndFolderLayout()?:false

    private fun handleDeleteResult(callback: ActivityResult) {
        if (callback.resultCode == Activity.RESULT_OK) {
            // Playback records are released before the store deletes the entries. The same stored
            // delete list drives every step.
            releasePlayBack(mVideoLibraryViewModel.mDeleteList)
            mVideoStoreViewModel.deleteVideosScoped(mVideoLibraryViewModel.mDeleteList)
            onChangedAdapterList(mVideoLibraryViewModel.mDeleteList)
            setOperateData(0, mVideoLibraryViewModel.mDeleteList)
            mActionMode?.finish()
            // Runs only after the action mode has been finished.
            mVideoTracker.e()
            Toast.makeText(
                requireContext(),
                R.string.fenvaro_video_delete_successfully,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun handleEncryptedDeleteResult(callback: ActivityResult) {
        if (callback.resultCode == Activity.RESULT_OK) {
            Toast.makeText(
                requireContext(),
                R.string.video_move_private_successfully,
                Toast.LENGTH_SHORT
            ).show()
            releasePlayBack(mVideoLibraryViewModel.mEncryptedList)
            mVideoStoreViewModel.moveVideos(
                mVideoLibraryViewModel.mEncryptedList,
                mVideoLibraryViewModel.mEncryptedPath
            )
            onChangedAdapterList(mVideoLibraryViewModel.mEncryptedList)
            setOperateData(2, mVideoLibraryViewModel.mEncryptedList)
        } else if (callback.resultCode == Activity.RESULT_CANCELED) {
            // 用户取消了删除请求
            MainScope().launch(Dispatchers.IO) {
                mVideoLibraryViewModel.mEncryptedList.clear()
            }
        }
    }

    private val mEncryptedResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback: ActivityResult ->
            if (callback.resultCode == 1116) {
                val intent = callback.data
                if (null != intent) {
                    val video: Video? =
                        intent.getParcelableExtra("ARG_VIDEO")
                    if (null != video) {
                        // 正在后台加密
                        encryptedVideo(video)
                    }
                }
            }
        }

    companion object {
        val TAG: String = VideoFragment::class.java.simpleName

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
            bundle.putParcelable("video_config_bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
