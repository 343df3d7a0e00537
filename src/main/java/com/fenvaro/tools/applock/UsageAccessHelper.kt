/*
 * Checks whether the app can read usage statistics and, if it can't, shows a dialog that sends the
 * user to the system usage-access settings. checkUsageAccess treats an empty result from
 * queryRecentUsageStats as missing access. That query gets its manager from getUsageStatsManager.
 * The dialog's OK button reaches openUsageAccessSettings through the shared companion instance.
 * dpToPx is a separate conversion helper.
 */
package com.fenvaro.tools.applock

import android.annotation.TargetApi
import android.app.Activity
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.fenvaro.tools.applock.R
import java.util.Calendar

class UsageAccessHelper {


    fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which becomes 26.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    fun queryRecentUsageStats(context: Context): List<UsageStats> {
        val usageStats: List<UsageStats>
        val usageStatsManager = getUsageStatsManager(context)
        val cal = Calendar.getInstance()
        val end = cal.timeInMillis
        // The query window covers the year before now, split into daily buckets.
        cal.add(Calendar.YEAR, -1)
        val start = cal.timeInMillis
        usageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, start, end)
        return usageStats
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    fun getUsageStatsManager(context: Context): UsageStatsManager {
        return context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    }

    fun checkUsageAccess(activity: Activity, callback: (() -> Unit)? = null): Boolean {
        val usageStats = queryRecentUsageStats(activity)
        // An empty list, not an exception, is the signal here. The callback runs only when stats
        // come back, and false is returned after the dialog is shown.
        if (usageStats.isEmpty()) {
            AlertDialog.Builder(activity).apply {
                setTitle(activity.getString(R.string.running_permission))
                setMessage(R.string.running_permission_message)
                setPositiveButton(activity.getString(R.string.dlg_ok)) { dialog, which ->
                    instance.openUsageAccessSettings(activity)
                }
                setNegativeButton(activity.getString(R.string.cancel_title)) { dialog, which ->
                    /*do nothing*/
                }
            }.create().apply {
                show()
            }
        } else {
            //have access
            callback?.invoke()
            return true
        }
        return false
    }

    fun openUsageAccessSettings(context: Context) {
        try {
            context.startActivity(Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object{
        val instance = UsageAccessHelper()
    }
}
