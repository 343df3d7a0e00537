/*
 * Serves the current head icon file to any client that connects on a fixed port: the file's bytes
 * are streamed and then the connection is closed. The listener is bound when the object is
 * constructed. `startServer` launches one accept loop and hands each connection to a child
 * coroutine, so a slow client does not hold up accepting. `stopServer` closes the listener, which
 * ends the loop.
 */
package com.quavitia.tools.file.share.core.scan.socket

import android.app.Application
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.closeQuietly
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class UserIconServer(val app: Application, val scope: CoroutineScope) {

    var isStarted = false
    /**
     * Binding happens at construction, so creating a second instance while the port is held throws
     * here.
     */
    val serverSocket: ServerSocket = ServerSocket().apply {
        reuseAddress = true
        bind(InetSocketAddress(15912))
    }

    fun startServer() {
        // Guards against launching a second accept loop on the same listener.
        if (!isStarted) {
            isStarted = true
        } else {
            return
        }
        scope.launch(Dispatchers.IO) {
            while (isActive) {
                try {
                    val socket = serverSocket.accept() ?: continue
                    launch(Dispatchers.IO) {
                        val path = HeadIconManager.getHeadIconPath(app)
                        // An empty path means there is no icon; the connection is then closed
                        // without sending data.
                        if (path.isNotEmpty()) {
                            try {
                                FileInputStream(File(path)).use { input ->
                                    val output = socket.getOutputStream()
                                    input.copyTo(output)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // No length is sent, so closing the socket is what marks the end of the
                        // data for the client.
                        runCatching { socket.close() }
                    }
                } catch (e: java.lang.Exception) {
                    // An accept failure while the listener is still open is logged and the loop
                    // continues.
                    e.printStackTrace()
                    // after stopServer every accept fails at once
                    if (serverSocket.isClosed) break
                }
            }
        }
    }

    fun stopServer() {
        serverSocket.closeQuietly()
        isStarted = false
    }
}
