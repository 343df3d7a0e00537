/*
 * On a result equal to the android.R.string.ok resource id, it runs the video config's
 * verification and then opens EncryptActivity with the stored night-mode value; with no config,
 * nothing happens.
 */
package com.fenvaro.videolibrary.ui.folder

import com.fenvaro.videolibrary.ui.encrypted.EncryptActivity
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener

class FolderFragmentEncryptListener(private val fragment: FolderFragment, private val isNightMode: Int) :
        OnDialogResultListener<Int> {
    override fun onDialogResult(result: Int) {
        if (result == android.R.string.ok) {
            fragment.mVideoConfig?.run {
                this.verifyThen(fragment.requireActivity()) {
                    EncryptActivity.start(fragment.requireContext(), isNightMode)
                }
            }
        }
    }


}
