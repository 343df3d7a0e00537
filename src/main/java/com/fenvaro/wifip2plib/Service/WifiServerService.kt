package com.fenvaro.wifip2plib.Service

import android.app.IntentService
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import java.net.InetSocketAddress
import java.net.ServerSocket

class WifiServerService : IntentService("WifiServerService") {

    private var serverSocket: ServerSocket? = null

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    override fun onDestroy() {
        // Also ends a wait in accept, so port 1995 is freed.
        serverSocket?.close()
        super.onDestroy()
    }

    inner class LocalBinder : Binder() {
        fun getService(): WifiServerService {
            return this@WifiServerService
        }
    }

    /**
     * Runs on the IntentService worker thread, so blocking here is allowed.
     */
    override fun onHandleIntent(intent: Intent?) {
        try {
            ServerSocket().apply {
                serverSocket = this
                // Must be set before bind so port 1995 can be rebound while an old socket lingers.
                reuseAddress = true
                bind(InetSocketAddress(1995))
                // Blocks until one client connects. Nothing reads from it, so the client and then
                // the server socket are closed, which frees port 1995 for the next start.
                accept().close()
                close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopServer() {

    }
}
