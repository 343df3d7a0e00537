package com.quavitia.tools.action.kt.log

/**
 * Publised 版本的日志实现（不记录日志）。
 */
class NoOpLogger : Logger {
    /**
     * Logger whose log discards every message; it is the default while enabled is false.
     */
    override fun log(msg: String) {
    }
}
