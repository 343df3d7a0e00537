package logging

import android.util.Log

/**
 * Debug lines that name a value: the message, then the value, under the caller's tag.
 */
object LogHelper {
    @JvmStatic
    fun log(msg: String, value: Any?, tag: String) {
        Log.d(tag, msg + value)
    }

    @JvmStatic
    fun logResult(msg: String, result: Any?, tag: String) {
        Log.d(tag, msg + result)
    }

    @JvmStatic
    fun logValue(msg: String, value: Any?, tag: String) {
        Log.d(tag, msg + value)
    }

    @JvmStatic
    fun logWithCode(msg: String, code: Any?, tag: String) {
        Log.d(tag, msg + code)
    }

    @JvmStatic
    fun debug(msg: String, value: Any?, tag: String) {
        Log.d(tag, msg + value)
    }
}
