/*
 * Handles the first-encryption tips dialog. Only a result equal to the android.R.string.ok
 * resource id runs the fragment's video config verification and then starts EncryptActivity. If
 * mVideoConfig is null, nothing happens.
 */
package com.fenvaro.videolibrary.ui.toggle

import com.fenvaro.videolibrary.ui.encrypted.EncryptActivity
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener

class EncryptDialogResultListener(
    private val fragment: ToggleFolderFragment,
    private val isNightMode: Int
) : OnDialogResultListener<Int> {
    override fun onDialogResult(result: Int) {
        when (result) {
            android.R.string.ok -> {
                fragment.mVideoConfig?.verifyThen(fragment.requireActivity()) {
                    EncryptActivity.start(fragment.requireContext(), isNightMode)
                }
            }
        }
    }
}
