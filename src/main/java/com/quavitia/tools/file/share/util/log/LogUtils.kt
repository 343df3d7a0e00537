package com.quavitia.tools.file.share.util.log

import android.util.Log

const val DEBUG = false

/**
 * Set at load and changed only when resetTimer receives a non-null value.
 */
var startTime: Long = System.currentTimeMillis()
var logger: LogWriter = NoOpLogger()


fun doNothing(){

}

fun logDebug(msg: String) {
    Log.d("System__", msg)
}

// Accepts a message and intentionally does nothing with it.
fun logSilent(msg: String) {
}

// Accepts a message and intentionally does nothing with it.
fun logInfo(msg: String) {
}

fun resetTimer(temp: Long? = null) {
    if (temp != null) {
        startTime = temp
    }
    ((System.currentTimeMillis() - startTime)).toString()
}

/**
 * Prints a stack trace of the call site, labelled with label, without throwing.
 */
fun printCallStack(label: String) {
    Exception(label).printStackTrace()
}
