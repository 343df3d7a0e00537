/*
 * Implements LogWriter by discarding every message given to writeLog.
 */
package com.quavitia.tools.file.share.util.log

class NoOpLogger : LogWriter {
    override fun writeLog(msg: String) {}
}
