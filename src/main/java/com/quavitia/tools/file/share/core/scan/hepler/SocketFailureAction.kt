/*
 * When invoked, shows a short toast on the application context reporting a failed socket
 * connection.
 */
package com.quavitia.tools.file.share.core.scan.hepler

import android.app.Application
import com.quavitia.tools.file.share.helper.showShortToast

internal class SocketFailureAction(private val app: Application) : () -> Unit {

    override fun invoke() {
        app.showShortToast("try connect socket failed")
    }
}
