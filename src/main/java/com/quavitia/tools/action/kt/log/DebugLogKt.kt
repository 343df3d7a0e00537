/*
 * Top-level logging helpers that share a global start time and logger. logDebug writes to Logcat
 * under a fixed tag, logException prints a new exception's stack trace, and logTrace discards its
 * message.
 */
package com.quavitia.tools.action.kt.log

import android.util.Log

/*
 * 打印日志入口。
 * */


var enabled = false

var startTime: Long = System.currentTimeMillis()

/**
 * Chosen once, from enabled's value when the file is initialized, so changing enabled afterwards
 * does not swap the logger.
 */
var logger: Logger = if (enabled) DebugLogSave() else NoOpLogger()

fun markStartTime(time: Long? = null) {
    if (time != null) {
        startTime = time
    }
    val span = System.currentTimeMillis() - startTime
    span.toString()
}

fun logTrace(msg: String) {
}

fun logDebug(msg: String) {
    Log.d("System__", msg)
}

fun logStackTrace() {
    var index = 0
    val stackTraces: Array<StackTraceElement> = Thread.currentThread().stackTrace
    for (stackTrace in stackTraces) {
        val i = index++
        // 遍历太深没价值
        if (i > 6) {
            break
        }
        // 前3条不要
        if (i > 2) {
            logTrace("logMethod ${stackTrace.methodName}")
        }
    }
}

internal fun logException(msg: String) {
    Exception(msg).printStackTrace()
}
