package com.quavitia.tools.action.kt.log

/**
 * Where log lines go: DebugLogSave in debug, NoOpLogger when published.
 */
interface Logger {
    fun log(msg: String)
}
