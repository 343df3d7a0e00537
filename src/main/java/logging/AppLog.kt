package logging

import android.util.Log

/**
 * Plain Logcat lines for the share code: d for progress, e for failures.
 */
object AppLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        Log.e(tag, msg, throwable)
    }
}
