/*
 * Chooses how to open the encrypted area. When success is null or empty, it first shows the
 * first-encryption tips dialog, and EncryptDialogResultListener handles that dialog's result.
 * Otherwise it goes straight to verification.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.text.TextUtils
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.encrypted.EncryptActivity
import com.fenvaro.videolibrary.widget.dialog.DialogHelper

class EncryptedFolderAction(
    private val fragment: ToggleFolderFragment,
    private val success: String?,
    private val isNightMode: Int
) {
    fun execute() {
        if (TextUtils.isEmpty(success)) {
            val message =
                fragment.requireContext().getString(R.string.video_first_encrypt_dialog_message)
            val fragmentManager = fragment.parentFragmentManager
            DialogHelper.showEncryptFirstTipsDialog(
                null,
                message,
                fragmentManager,
                EncryptDialogResultListener(fragment, isNightMode)
            )
        } else {
            // This is the same call the dialog listener makes on OK, so both routes end in a
            // verified EncryptActivity start.
            fragment.mVideoConfig?.verifyThen(fragment.requireActivity()) {
                EncryptActivity.start(fragment.requireContext(), isNightMode)
            }
        }
    }
}
