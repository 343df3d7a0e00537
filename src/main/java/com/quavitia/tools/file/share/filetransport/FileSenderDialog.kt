/*
 * Turns the callback-based file sender dialog into a suspend call that shows it and waits until
 * its callback returns a FileSenderResult.
 */
package com.quavitia.tools.file.share.filetransport

import android.app.Activity
import java.net.InetAddress
import coroutine.resumeSafely
import kotlinx.coroutines.suspendCancellableCoroutine
import model.AppInfo

/**
 * 封装 suspend 函数
 */
suspend fun showFileSenderDialog(
    activity: Activity,
    address: InetAddress,
    list: List<AppInfo>,
): FileSenderResult = suspendCancellableCoroutine { continuation ->
    val dlg = FileSenderDialog(activity, address, list) { result ->
        continuation.resumeSafely(result)
    }
    // If the waiting coroutine is cancelled, the dialog is dismissed rather than left open with no
    // one awaiting its result.
    continuation.invokeOnCancellation { dlg.dismiss() }
    dlg.show()
}
