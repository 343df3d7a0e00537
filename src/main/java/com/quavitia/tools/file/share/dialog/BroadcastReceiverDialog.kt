/*
 * Turns the callback-based receiver dialog into a suspend call: the coroutine waits while the
 * dialog is shown, then resumes with its scan result or error.
 */
package com.quavitia.tools.file.share.dialog

import android.app.Activity
import callback.Callback
import coroutine.safeResume
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.InetAddress
import model.QrScanResult

suspend fun awaitReceiverDialog(activity: Activity, address: InetAddress): QrScanResult = suspendCancellableCoroutine {
    // Both callback paths resume the same captured continuation.
    BroadcastReceiverDialog(activity, address, object : Callback<QrScanResult> {
        override fun onError(errorMsg: String) {
            resumeWithError(errorMsg, it)
        }

        override fun onSuccess(data: QrScanResult) {
            safeResume(it, data)
        }
    }).show()
}
