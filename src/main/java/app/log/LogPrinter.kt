/*
 * Implements LogSink by forwarding debug messages unchanged to android.util.Log.d.
 */
package app.log

import android.util.Log
import logging.LogSink

object LogPrinter : LogSink {
    override fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    // errors are not printed
    override fun logError(tag: String, msg: String, throwable: Throwable?) {
    }
}
