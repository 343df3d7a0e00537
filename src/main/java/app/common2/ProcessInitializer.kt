/*
 * Does process-specific setup only when running in the package's ":selectProcess" process, whose
 * expected name is built once and cached. There it gives WebView its own data directory suffix on
 * Android 9+, which must happen before any WebView use in the process, then calls Tracker.init and
 * every module initializer, in that order.
 */
package app.common2

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import common.FeatureConfig
import net.fenvaro.android.xmlparser.application.AbstractApplication
import ui.Tracker

object ProcessInitializer {

    private var processName: String? = null

    fun isSelectProcess(context: Context): Boolean {
        if (processName == null) {
            processName = context.packageName + ":selectProcess"
        }
        return TextUtils.equals(FeatureConfig.getProcessName(context), processName)
    }

    fun initForSelectProcess(application: AbstractApplication) {
        if (isSelectProcess(application)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix("selectProcess")
            }
            Tracker.init(application, "promotion-native", null, null)
            for (moduleInitializer in application.getModules()) {
                moduleInitializer.initialize(application)
            }
        }
    }

}
