/*
 * Reports a failed rename. On Android 10 (API 29) and later, a RecoverableSecurityException
 * launches its user-action intent through mRenameResult. Every other case shows a short
 * rename-failed toast.
 */
package com.fenvaro.videolibrary.ui.video

import android.app.RecoverableSecurityException
import android.os.Build
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import com.fenvaro.videolibrary.R

fun showRenameError(fragment: VideoFragment, e: Exception) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (e is RecoverableSecurityException) {
            // If building or launching the request throws, the error is only printed and no toast
            // is shown.
            try {
                val intentSenderRequest =
                    IntentSenderRequest.Builder(e.userAction.actionIntent.intentSender).build()
                fragment.mRenameResult.launch(intentSenderRequest)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(
                fragment.requireContext(),
                R.string.fenvaro_video_rename_failed,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    } else {
        Toast.makeText(
            fragment.requireContext(), R.string.fenvaro_video_rename_failed,
            Toast.LENGTH_SHORT
        ).show()
    }
}
