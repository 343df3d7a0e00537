package com.quavitia.tools.file.share

import androidx.core.util.Pair
import net.fenvaro.android.xmlparser.application.AbstractApplication
import promotion.module.ModuleInitializer

/** The share code reaches the running application through AbstractApplication (as FileManagerApp does). */
class ShareTestApp : AbstractApplication() {
    override fun getAppName() = "share"
    override fun getFeedbackContact(): Pair<String, String> = Pair("", "")
    override fun getAppKey() = ""
    override fun getGiftStyle() = 0
    override fun getAdTierCount() = 0
    override fun getModules(): List<ModuleInitializer> = emptyList()
    override fun isAppMuted() = true
    override fun isDebugMode() = false
}
