package com.fenvaro.nanohttpd

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.SimpleWebServer
import java.io.File
import java.net.URLEncoder
import java.util.Collections

/**
 * Serves local files over HTTP (nanohttpd's SimpleWebServer over the file system) so that a cast
 * renderer can fetch them, and gives each file's URL. The address is the phone's Wi-Fi address;
 * with none (no Wi-Fi) it is this machine's loopback address.
 */
object CastFileServer {
    private var server: SimpleWebServer? = null
    private val sharedPaths: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    @JvmStatic
    @Synchronized
    fun fileUrl(application: Application, path: String): String {
        val host = wifiAddress(application) ?: "127.0.0.1"
        val running = server?.takeIf { it.isAlive && it.hostname == host }
            ?: object : SimpleWebServer(host, 0, File("/"), true) {
                override fun serve(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response =
                    if (session.uri in sharedPaths) super.serve(session)
                    else NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.FORBIDDEN, NanoHTTPD.MIME_PLAINTEXT, "")
            }.also {
                server?.stop()
                it.start()
                server = it
            }
        sharedPaths.add(File(path).absolutePath)
        val encoded = File(path).absolutePath.split('/')
            .joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
        return "http://$host:${running.listeningPort}$encoded"
    }

    private fun wifiAddress(context: Context): String? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val ip = wifiManager?.connectionInfo?.ipAddress ?: 0
        if (ip == 0) return null
        return "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
    }
}
