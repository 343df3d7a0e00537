package app.util.billing;

import android.content.Context;

import billing.BillingStandIn;

/**
 * The gift wall's and the premium checks' entry: whether the user has paid (then no ads and no
 * gifts are shown), the downloaded gift list and its settings.
 */
public final class GiftHelper {
    private GiftHelper() {
    }

    /** True once the user has bought the ad-free version. */
    public static boolean isPurchased() {
        return BillingStandIn.isPurchased();
    }

    public static boolean isPurchased(Context context) {
        return isPurchased();
    }
}
