package com.fenvaro.promotion.ads.helper

import ads.AdsApplication
import android.app.Application
import app.ads2.AdsModule
import filemanager.tools.fenvaro.net.filemanager.FileManagerApp
import java.util.Collections
import promotion.module.ModuleInitializer

/**
 * An application that allows ads, keeps ad unit ids by tier number and records which tiers the
 * rules asked for.
 */
class AdsTestApp : Application(), AdsApplication {
    var allowed = true
    val keys = mutableMapOf<Int, String>()
    val asked = mutableListOf<Int>()
    private val modules = listOf(AdsModule.create().build())

    override fun isLoaded() = allowed
    override fun isReady() = true
    override fun canShow() = true
    override fun isAppMuted() = true
    override fun isDebugMode() = false

    override fun getAdsKey(source: Int, type: Int): String {
        asked += type
        return keys[type] ?: ""
    }

    override fun getModules(): List<ModuleInitializer> = modules
}

/** The file manager's own application in a debug build, recording which ad tiers the rules ask for. */
class LaunchAdsApp : FileManagerApp() {
    val asked: MutableList<Int> = Collections.synchronizedList(mutableListOf())
    override fun isDebugMode() = true

    override fun getAdsKey(source: Int, type: Int): String {
        asked += type
        return ""
    }
}
