package promotion

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.billing.GiftHelper
import app.util.billing.GiftItem
import common.NetworkUtils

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
}
