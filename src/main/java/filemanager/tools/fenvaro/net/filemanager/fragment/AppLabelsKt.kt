/*
 * Builds a map from package name to display label for installed applications, also asking for
 * packages flagged by MATCH_UNINSTALLED_PACKAGES.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment

import android.app.Activity
import android.content.pm.PackageManager

fun Activity.getInstalledAppLabels(): Map<String, String> {
    val map = HashMap<String, String>()
    val pm: PackageManager = this.applicationContext.packageManager
    val installedApps =
        pm.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES)
    installedApps?.forEach { appInfo ->
        val label = appInfo.loadLabel(pm).toString().ifEmpty {
            null
        }
        if (label?.contains(".") == true) {
            // ignore
        } else {
            if (label != null) {
                map.put(appInfo.packageName, label)
            }
        }
    }
    return map
}
