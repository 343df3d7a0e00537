package app.gallery.utils

/**
 * Logging hooks; every method is a no-op.
 */
object LogUtils {

    fun logVerbose(TAG: String, msg: String) {
    }

    /**
     * This discards its arguments, so error paths that only log leave no trace.
     */
    fun logError(TAG: String, msg: String) {
    }

    fun logWarning(TAG: String, msg: String) {
    }

    fun logInfo(TAG: String, msg: String) {
    }

    fun log(TAG: String, msg: String) {
    }
}
