/*
 * Holds the Application in a lateinit field; reading app before initApp throws.
 */
package com.quavitia.tools.locallan.utilities

import android.app.Application

/**
 * 初始化占位工具类
 */
object AppHolder {
    lateinit var app: Application

    fun initApp(application: Application) {
        this.app = application
    }
}
