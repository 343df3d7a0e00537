/*
 * Handles a failed rename. On Android Q and later, a RecoverableSecurityException launches the
 * system consent prompt through the fragment's mRenameResult launcher. Any other exception, and
 * every failure on older versions, shows a short rename-failed toast.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.app.RecoverableSecurityException
import android.os.Build
import android.widget.Toast

import androidx.activity.result.IntentSenderRequest

import com.fenvaro.videolibrary.R

internal class ToggleVideoFragmentOnRenameOperateError(private val exception: Exception,
                                                       private val fragment: ToggleVideoFragment) {
    operator fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (exception is RecoverableSecurityException) {
                // Ask the user for permission to modify the file
                try {
                    // The sender comes from the exception's user action. The prompt's outcome goes
                    // to whatever callback mRenameResult was registered with.
                    val intentSender = exception.userAction.actionIntent.intentSender
                    fragment.mRenameResult.launch(
                        IntentSenderRequest.Builder(intentSender).build()
                    )
                } catch (e: Exception) {
                    // A failure to launch the prompt is only logged, and no toast is shown in that
                    // case.
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.fenvaro_video_rename_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                fragment.requireContext(),
                R.string.fenvaro_video_rename_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
