/*
 * Lets any FragmentActivity run the library's video scan and receive its results. The constructor
 * gets both ViewModels from the activity's ViewModel store, so it shares them with anything else
 * scoped to that activity. It also observes scan completion and function changes for the
 * activity's lifecycle. scanVideo checks media access and free space before asking the store to
 * refresh, and records the permission state in VideoLibraryViewModel. Events reach the optional
 * listener; when the listener is null they are dropped.
 */
package com.fenvaro.videolibrary.ui

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.util.hasMediaAccess
import com.fenvaro.videolibrary.FUNCTION_FOLDER
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.utils.DiskUtils
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModelFactory

class VideoScanner(
    private val mFragmentActivity: FragmentActivity,
    private val mOnVideoScannerListener: OnVideoScannerListener?
) {
    /**
     * onScanCompleted has an empty default, so implementers only have to handle function changes.
     */
    interface OnVideoScannerListener {
        fun onFunctionChanged(function: Int, functionTitle: String)
        fun onScanCompleted(exception: Exception?){

        }
    }

    private val mVideoLibraryViewModel: VideoLibraryViewModel
    private val mVideoStoreViewModel: VideoStoreViewModel
    private var mCurrentFunction: Int

    /**
     * The threshold is 5 * 1024 * 1024 = 5,242,880 bytes, the same as in
     * ContentActivity.onRefresh; with 5,000,000 bytes free this returns false.
     */
    fun scannable(): Boolean {
        return DiskUtils.getAvailableInternalMemorySize() >= 5 * 1024 * 1024 //5M
    }

    fun scanVideo() {
        if (mFragmentActivity.hasMediaAccess()) { //先判断存储权限
            // Unlike ContentActivity.onRefresh, this also writes false when access is missing, so
            // observers of the flag see the denial.
            mVideoLibraryViewModel.setStoragePermissionGranted(true)
            if (scannable()) {
                mVideoStoreViewModel.refreshVideoFolders()
            } else {
                Toast.makeText(mFragmentActivity, "Internal storage has not enough space", Toast.LENGTH_SHORT).show()
            }
        } else {
            mVideoLibraryViewModel.setStoragePermissionGranted(false)
        }
    }

    /**
     * The three properties are declared without initializers and all get their values here, before
     * any observer can fire. mCurrentFunction starts at -1, which is not a FUNCTION_ value, so the
     * first function emitted always reaches the listener.
     */
    init {
        val application = mFragmentActivity.application
        // 初始化 UI 的 VideoLibraryViewModel
        val factory: VideoLibraryFactory =  VideoLibraryFactory(application)
        // With the activity as owner, this returns the same instance the activity and its other
        // users get for this class.
        mVideoLibraryViewModel = ViewModelProvider(mFragmentActivity,factory).get(
            VideoLibraryViewModel::class.java)
        // 初始化 VideoStoreViewModel
        val videoStoreViewModelFactory: VideoStoreViewModelFactory = VideoStoreViewModelFactory(
            application)
        mVideoStoreViewModel = ViewModelProvider(mFragmentActivity, videoStoreViewModelFactory
        ).get(
            VideoStoreViewModel::class.java
        )
        mCurrentFunction = -1
        // 对扫描完成事件回调进行监听
        mVideoStoreViewModel.refreshError.observe(mFragmentActivity) {
            if (mOnVideoScannerListener != null) {
                // The emitted value is passed on as is, including null.
                mOnVideoScannerListener.onScanCompleted(it)
            }
        }
        // 对功能页面切换进行监听
        mVideoLibraryViewModel.functionObserver
            .observe(mFragmentActivity) { functionObserver ->
                if (functionObserver == null || mCurrentFunction != functionObserver) {
                    // Repeats of the current value are filtered out above, so the listener sees
                    // each change once.
                    mCurrentFunction = functionObserver
                    // FUNCTION_FOLDER gets the folder title and every other value the video title,
                    // the same mapping ContentActivity uses.
                    val title = mFragmentActivity.getString(
                        if (functionObserver == FUNCTION_FOLDER)
                            R.string.fenvaro_mime_type_folder
                        else
                            R.string.fenvaro_mime_type_video
                    )
                    if (mOnVideoScannerListener != null) {
                        mOnVideoScannerListener.onFunctionChanged(functionObserver, title)
                    }
                }
            }
    }
}
