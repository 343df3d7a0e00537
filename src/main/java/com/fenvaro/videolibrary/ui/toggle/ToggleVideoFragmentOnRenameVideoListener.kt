/*
 * Receives operation results for one video at one adapter position and forwards rename outcomes to
 * the success or error handler on the main thread. Results for any other OperateEnum value are
 * ignored.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.app.PendingIntent

import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import com.fenvaro.videostore.po.Video

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import listener.OperateListener

/**
 * Video rename listener.
 */
internal class ToggleVideoFragmentOnRenameVideoListener(private val fragment: ToggleVideoFragment,
                                                        private val video: Video,
                                                        private val position: Int) :
    OperateListener {
    override fun onOperateSuccess(oe: OperateEnum, fileBeans: List<FileBean>) {
        if (oe == OperateEnum.RENAME) {
            // A new MainScope coroutine keeps the UI work on the main thread whatever thread
            // reports the result. The isAdded check skips handling once the fragment is detached,
            // where requireContext would throw.
            MainScope().launch(Dispatchers.Main) {
                if (!fragment.isAdded) return@launch
                ToggleVideoFragmentOnRenameOperateSuccess(fragment, fileBeans, video, position)()
            }
        }
    }

    override fun onOperateError(oe: OperateEnum, exception: Exception, pendingIntent: PendingIntent?, fileBeans: List<FileBean>?) {
        if (oe == OperateEnum.RENAME) {
            MainScope().launch(Dispatchers.Main) {
                if (!fragment.isAdded) return@launch
                ToggleVideoFragmentOnRenameOperateError(exception, fragment)()
            }
        }
    }

    /**
     * This overload takes no action, so errors reported through it show nothing to the user.
     */
    override fun onOperateError(oe: OperateEnum, fileBeans: List<FileBean>) {
    }
}
