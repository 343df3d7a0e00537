/*
 * Reads and writes transfer settings in a private SharedPreferences file. Each access is wrapped
 * in an RxJava Single, so it runs when subscribed. init stores the application context; before
 * init, the preferences come from WifiP2PApi.applicationContext.
 */
package com.fenvaro.p2plib.setting

import android.content.Context
import android.os.Environment
import com.fenvaro.p2plib.wifi.WifiP2PApi
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * Transfer settings kept in the app's preferences: where downloads go and how many connections a
 * transfer takes.
 */
object Settings {
    private const val PREFS = "p2p_settings"
    private const val KEY_DOWNLOAD_DIR = "download_dir"
    private const val KEY_MAX_CONNECTION = "max_connection"

    private lateinit var context: Context

    private fun prefs() = (if (::context.isInitialized) context else WifiP2PApi.applicationContext).getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getDownloadDir(): Single<String> = Single.fromCallable {
        // With no stored directory, the default is a CoShare folder under the public Downloads
        // directory. That default is returned, not saved.
        prefs().getString(KEY_DOWNLOAD_DIR, null)
            ?: File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "CoShare").absolutePath
    }

    fun updateDownloadDir(dir: String): Single<String> = Single.fromCallable {
        // apply() writes asynchronously, and the Single emits the given dir right away.
        prefs().edit().putString(KEY_DOWNLOAD_DIR, dir).apply()
        dir
    }

    fun transferFileMaxConnection(): Single<Int> = Single.fromCallable {
        // Defaults to 1 connection when never set.
        prefs().getInt(KEY_MAX_CONNECTION, 1)
    }
}
