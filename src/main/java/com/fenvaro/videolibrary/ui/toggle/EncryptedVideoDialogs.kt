/*
 * Opens EncryptActivity through mVideoConfig's onEnterEncrypt gate, passing isNightMode along.
 * When success is null or empty, a first-encryption tips dialog is shown first.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.text.TextUtils
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.encrypted.EncryptActivity
import com.fenvaro.videolibrary.widget.dialog.DialogHelper

fun ToggleVideoFragment.encryptedVideoDialogs(success: String?, isNightMode: Int) {
    if (TextUtils.isEmpty(success)) {
        DialogHelper.showEncryptFirstTipsDialog(
            null,
            requireContext().getString(R.string.video_first_encrypt_dialog_message), parentFragmentManager
        ) { result: Int ->
            if (result == android.R.string.ok) {
                // Only the ok result goes on to the gate; any other result closes the tips without
                // entering.
                mVideoConfig?.onEnterEncrypt(requireActivity()) {
                    EncryptActivity.start(requireContext(), isNightMode, false)
                }
            }
        }
    } else {
        // A non-empty success skips the tips. In both branches nothing opens if mVideoConfig is
        // null.
        mVideoConfig?.onEnterEncrypt(requireActivity()) {
            EncryptActivity.start(requireContext(), isNightMode, false)
        }
    }
}
