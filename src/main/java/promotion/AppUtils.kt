package promotion

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.util.billing.GiftHelper

/**
 * Opens a feature that a companion app provides.
 */
object AppUtils {

    /**
     * Starts [intent]; when no installed app handles it, offers the companion app [packageName]
     * (its icon, name and description) and opens its store page on consent.
     */
    @JvmStatic
    fun launchOrPromote(
        activity: Activity, intent: Intent, packageName: String, utmSource: String,
        @DrawableRes icon: Int, @StringRes title: Int, @StringRes description: Int
    ) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    GiftHelper.setLeavingApp(true)
                    GiftHelper.openMarket(activity, packageName,
                        "&referrer=utm_source%3D$utmSource%26utm_medium%3Dclick_download")
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
