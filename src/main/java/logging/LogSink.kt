package logging

/**
 * Where log lines go: a debug line, or an error with an optional cause.
 */
interface LogSink {
    fun logDebug(tag: String, msg: String)

    fun logError(tag: String, msg: String, throwable: Throwable?)
}
