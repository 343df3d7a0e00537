package promotion

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.billing.GiftHelper
import app.util.billing.GiftItem
import common.NetworkUtils
import feature.FeatureConfig
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * The share screens' view of the gifts and the premium state, answered by GiftHelper.
 */
object PromotionHelper {

    /** Takes a newly loaded gift list. */
    @JvmStatic
    fun updatePeers(peers: ArrayList<*>) {
        GiftHelper.setGiftItems(ArrayList(peers.filterIsInstance<GiftItem>()))
    }

    @JvmStatic
    fun refreshGiftBadge(activity: Activity) {
        GiftHelper.refreshGifts(activity)
    }

    /** True for payers. */
    @JvmStatic
    fun isVip(): Boolean = GiftHelper.isPurchased()

    @JvmStatic
    fun isAdFree(context: Context): Boolean = GiftHelper.isAdFree(context)

    @JvmStatic
    fun isDisconnected(context: Context): Boolean = !NetworkUtils.isNetworkAvailable(context)

    /** Gifts not yet seen. */
    @JvmStatic
    fun getUnreadCount(): Int = GiftHelper.getGiftCount()

    /** The drawer header's promotion of a new gift. */
    @JvmStatic
    fun bindDrawerHeader(activity: Activity, layout: View, icon: ImageView, appInfo: TextView) {
        GiftHelper.showGiftPromotion(activity, layout, icon, appInfo)
    }

    /** True until the promotion SDK's terms are accepted (the launch screen asks for them first). */
    @JvmStatic
    fun needsPermissionCheck(): Boolean =
        AbstractApplication.getApplication()?.let { GiftHelper.needShowTermsOfService(it) } ?: false

    /** Asks for the terms again; OK records the acceptance, as the launch screen does. */
    @JvmStatic
    fun showPermissionDialog(activity: Activity) {
        val text = TextView(activity)
        FeatureConfig.setupTermsOfServiceText(text, null)
        AlertDialog.Builder(activity)
            .setView(text)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                GiftHelper.setTermsOfServiceAccepted(activity)
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
