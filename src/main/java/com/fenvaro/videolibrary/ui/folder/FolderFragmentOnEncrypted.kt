/*
 * Routes to the encrypted area. An empty success string shows the first-time tips dialog, whose OK
 * leads through FolderFragmentEncryptListener; otherwise verification runs directly, then
 * EncryptActivity opens with the same night-mode value.
 */
package com.fenvaro.videolibrary.ui.folder

import android.text.TextUtils
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.encrypted.EncryptActivity
import com.fenvaro.videolibrary.widget.dialog.DialogHelper

fun FolderFragment.handleEncryptedResult(success: String, isNight: Int) {
    if (TextUtils.isEmpty(success)) {
        val content = requireContext().getString(R.string.video_first_encrypt_dialog_message)
        DialogHelper.showEncryptFirstTipsDialog(
                null, content,
                parentFragmentManager, FolderFragmentEncryptListener(this, isNight)
        )
    } else {
        mVideoConfig?.run {
            this.verifyThen(requireActivity()) {
                EncryptActivity.start(requireContext(), isNight)
            }
        }
    }
}
