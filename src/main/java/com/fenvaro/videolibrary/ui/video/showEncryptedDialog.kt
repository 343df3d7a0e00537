/*
 * Opens EncryptActivity through mVideoConfig.onEnterEncrypt and shows a tip dialog first when
 * success is empty. Both paths start the activity with the same night-mode value and false. If
 * mVideoConfig is null, nothing is started.
 */
package com.fenvaro.videolibrary.ui.video

import android.text.TextUtils
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.encrypted.EncryptActivity
import com.fenvaro.videolibrary.widget.dialog.DialogHelper
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener

fun showEncryptedDialog(fragment: VideoFragment, success: String, isNightMode: Int) {
    // An empty success string routes through the tips dialog; any other value enters encryption
    // directly.
    if (TextUtils.isEmpty(success)) {
        DialogHelper.showEncryptFirstTipsDialog(
            null,
            fragment.requireContext()
                .getString(R.string.video_first_encrypt_dialog_message),
            fragment.parentFragmentManager,
            object : OnDialogResultListener<Int> {
                override fun onDialogResult(result: Int) {
                    // Only an OK result proceeds. It is compared as the android.R.string.ok
                    // resource ID, and any other result does nothing.
                    if (result == android.R.string.ok) {
                        fragment.mVideoConfig?.onEnterEncrypt(
                            fragment.requireActivity()
                        ) {
                            EncryptActivity.start(
                                fragment.requireContext(), isNightMode,
                                false
                            )
                        }
                    }
                }
            })
    } else {
        fragment.mVideoConfig?.onEnterEncrypt(fragment.requireActivity()) {
            EncryptActivity.start(
                fragment.requireContext(), isNightMode,
                false
            )
        }
    }
}
