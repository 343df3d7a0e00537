/*
 * Loads and shows Google Mobile Ads interstitials for a rule that the promotion framework drives
 * through loadAd, isLoaded, showAd and clear. A successful load stores the ad in interstitialAd,
 * whose setter pushes it to AdLoadRegistry's callbacks. showAd displays the stored ad and drops it
 * on dismissal, so isLoaded stays false until the next load.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import ads.AdCallback2
import ads.AdLoadCallback
import app.ads2.AdLoadRegistry
import com.fenvaro.promotion.ads.rule.AbsInterstitialAdsRule
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

abstract class AdMobInterstitialRule : AbsInterstitialAdsRule() {
    // A newly set ad is handed to every registered listener.
    var interstitialAd: InterstitialAd? = null
            set(value) {
                field = value
                // Setting null (from clear or a dismissal) notifies no one, so listeners only
                // receive real ads.
                value?.let {
                    AdLoadRegistry.interstitialCallbacks.callbacks.forEach { callback ->
                        callback.invoke(it)
                    }
                }
            }

    override fun loadAd(
        context: Context,
        adUnitId: String,
        adLoadCallback: AdLoadCallback<Unit>?,
        failedBlock: (String) -> Unit
    ) {
        InterstitialAd.load(
            context,
            adUnitId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitial: InterstitialAd) {
                    super.onAdLoaded(interstitial)
                    this@AdMobInterstitialRule.interstitialAd = interstitial
                    // Only the success path resets isLoading and calls adLoadCallback; the failure
                    // path below reports only through failedBlock.
                    this@AdMobInterstitialRule.isLoading = false
                    adLoadCallback?.onAdLoaded(Unit)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    failedBlock.invoke(loadAdError.toString())
                }
            })
    }

    /**
     * True from onAdLoaded until clear or a dismissal nulls the field.
     */
    override fun isLoaded(): Boolean = interstitialAd != null

    override fun clear() {
        isLoading = false
        interstitialAd = null
    }

    override fun loadAd(context: Context, source: Int, adLoadCallback: AdLoadCallback<Unit>?) {
        val application = context.applicationContext
        // Returns early when the base-class isLoaded(Application) check fails; a context whose
        // applicationContext is not an Application skips the check and goes straight to
        // loadHighQualityAds.
        if (application is Application && !isLoaded(application)) {
            return
        }
        loadHighQualityAds(context, source, adLoadCallback)
    }

    override fun showAd(
        activity: Activity,
        scenario: String,
        adListener: AdCallback2?
    ): Boolean {
        val application = activity.application
        if (!isLoaded(application)) {
            return false
        }
        // The local copy lets the null check smart-cast, and show() uses the same object that was
        // checked.
        val interstitialAd = interstitialAd
        if (interstitialAd == null) {
            return false
        }
        interstitialAd.show(activity)
        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // Nulling on dismissal makes isLoaded false, so the same ad object is not shown a
                // second time.
                this@AdMobInterstitialRule.interstitialAd = null
                adListener?.onAdClosed()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                adListener?.onAdShown()
            }
        }
        // True means show() was called; onAdShown reports when it actually appeared.
        return true
    }

    fun getAdString(context: Context, source: Int, type: Int): String {
        val applicationContext = context.applicationContext
        if (applicationContext is Application) {
            return getTitle(applicationContext, source, type)
        }
        // Falls back to an empty string when applicationContext is not an Application.
        return ""
    }

}
