package common

import android.content.Context
import app.util.billing.GiftHelper

/** The gallery screens' question whether this build offers gifts (GiftHelper answers it). */
object AppUtils {
    @JvmStatic
    fun isGiftSupported(context: Context): Boolean = GiftHelper.isSupported(context)
}
