/*
 * Logger implementation selected by the top-level logger property when enabled is true at
 * initialization; its log method has an empty body.
 */
package com.quavitia.tools.action.kt.log

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Debug 版日志实现。
 */
class DebugLogSave : Logger {

    override fun log(msg: String) {
    }

    private val logQueue = ConcurrentLinkedQueue<String>()

    val save by lazy {
    }

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd  HH:mm:ss")

    // 仅触发 save 的初始化，msg 未使用
    fun saveLog(msg: String) {
        save
    }
}
