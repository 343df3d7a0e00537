/*
 * Loads and shows an AdMob rewarded ad through the AbsVideoAdsRule base, which works with the
 * high, common and low unit ids given here. The loaded ad lives in rewardedAd. Setting it to an ad
 * announces that ad to every callback in AdLoadRegistry, and isLoaded() only checks whether it is
 * set. Showing uses the ad up: dismissal or a failed show clears it, so another load is needed
 * before the next show.
 */
package app.ads.rewarded

import ads.AdCallback2
import ads.AdLoadCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import app.ads2.AdLoadRegistry
import com.fenvaro.promotion.ads.rule.AbsVideoAdsRule
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The rewarded video rule. Its ad unit ids follow the other types' numbering: the type digit
 * before 318 (low), 319 (common) and 320 (high).
 */
class RewardedVideoAdRule : AbsVideoAdsRule() {

    var rewardedAd: RewardedAd? = null
        set(value) {
            field = value
            // Only a non-null ad is announced; clearing the field notifies nobody.
            value?.let { ad -> AdLoadRegistry.rewardedCallbacks.callbacks.forEach { it(ad) } }
        }

    override fun getAdType(): Int = AD_TYPE

    override fun getHighAdUnitId(context: Context, source: Int): String = getAdString(context, source, 7320)

    override fun getCommonAdUnitId(context: Context, source: Int): String = getAdString(context, source, 7319)

    override fun getLowAdUnitId(context: Context, source: Int): String = getAdString(context, source, 7318)

    private fun getAdString(context: Context, source: Int, tier: Int): String {
        val application = context.applicationContext
        // Without an Application context the unit id is an empty string.
        return if (application is Application) getTitle(application, source, tier) else ""
    }

    override fun isLoaded(): Boolean = rewardedAd != null

    override fun loadAd(context: Context, source: Int, callback: AdLoadCallback<Unit>?) {
        val application = context.applicationContext
        // Returns without loading when the base's isLoaded check on the application fails; a
        // context whose application is not an Application skips this check and goes on to load.
        if (application is Application && !isLoaded(application)) return
        loadHighQualityAds(context, source, callback)
    }

    override fun loadAd(
        context: Context,
        adUnitId: String,
        callback: AdLoadCallback<Unit>?,
        onFailure: (String) -> Unit,
    ) {
        RewardedAd.load(context, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                // The ad is stored before the callback runs, so isLoaded() is already true inside
                // it.
                rewardedAd = ad
                isLoading = false
                callback?.onAdLoaded(Unit)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // Only the error's text is passed on, and rewardedAd keeps whatever it held
                // before.
                onFailure(error.toString())
            }
        })
    }

    override fun showAd(activity: Activity, scenario: String, callback: AdCallback2?): Boolean {
        // Both checks must pass; a return of false means nothing was shown and no callback will
        // fire.
        if (!isLoaded(activity.application)) return false
        val ad = rewardedAd ?: return false
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Clearing here means each loaded ad is shown at most once.
                rewardedAd = null
                callback?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                rewardedAd = null
                callback?.onAdFailed(error.toString())
            }

            override fun onAdShowedFullScreenContent() {
                callback?.onAdShown()
            }
        }
        // The reward arrives through show's own listener, separately from the full-screen
        // callback.
        ad.show(activity) { callback?.onRewardEarned() }
        return true
    }

    override fun clear() {
        // Resets both the loading flag and the ad; assigning null announces nothing to the
        // registry.
        isLoading = false
        rewardedAd = null
    }

    companion object {
        const val AD_TYPE = 400
    }
}
