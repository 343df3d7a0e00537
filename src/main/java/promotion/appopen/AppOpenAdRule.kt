/*
 * Loads, caches and shows one Google Mobile Ads app-open ad at a time. requestAd stores the loaded
 * ad and its load time, and passes the ad to every block in AdLoadRegistry.appOpenCallbacks.
 * isAvailable accepts the cached ad only while it is under four hours old and, when an Application
 * is reachable, only while isLoaded returns true. showAd uses the inherited enabled flag to block
 * a second show while one is on screen. Dismissing the ad or failing to show it clears the cache,
 * so a new load is needed.
 */
package promotion.appopen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.ads2.AdLoadRegistry
import com.fenvaro.promotion.ads.rule.AbsAppOpenAdsRule
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.AdCallback2
import ads.AdLoadCallback
import java.util.Date

/**
 * AppOpen 广告规则。
 */
class AppOpenAdRule : AbsAppOpenAdsRule() {
    private val TAG = AppOpenAdRule::class.java.simpleName


    private var appOpenAd: AppOpenAd? = null

    /**
     * Resolves an ad unit id through the inherited getTitle, using the Application; gives an empty
     * string when the application context is not an Application.
     */
    private fun lookupText(context: Context, quality: Int, stringIndex: Int): String =
        (context.applicationContext as? Application)?.let {
            getTitle(it, quality, stringIndex)
        }.orEmpty()

    //请求广告
    override fun requestAd(
        context: Context,
        adUnitId: String,
        callback: AdLoadCallback<Unit>?,
        failedBlock: (String) -> Unit
    ) {
        AppOpenAd.load(
            context,
            adUnitId,
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)

                    if (isAdsAvailable(context)) Log.d(
                        TAG,
                        "App open ad loaded."
                    )
                    loading = false
                    // Stored on every successful load; isAdFresh measures the cached ad's age from
                    // this value.
                    loadTimeMillis = Date().time
                    updateAd(appOpenAd)
                    callback?.onAdLoaded(Unit)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    failedBlock(error.toString())
                }
            })
    }

    /**
     * Passing null only clears the cache; registered callbacks are notified only for a non-null
     * ad.
     */
    private fun updateAd(ad: AppOpenAd?) {
        appOpenAd = ad
        ad?.let {
            AdLoadRegistry.appOpenCallbacks.callbacks.forEach { block ->
                block(it)
            }
        }
    }

    var loadTimeMillis = 0L

    /**
     * With hours = 4 the limit is 14,400,000 ms, so an ad loaded 3h59m ago is fresh and one loaded
     * exactly 4h ago is not. Before the first load, loadTimeMillis is 0, so the difference is far
     * over the limit and the check fails.
     */
    private fun isAdFresh(hours: Int): Boolean =
        Date().time - loadTimeMillis < hours * 3600000L


    override fun getAdType(): Int = 500

    override fun loadAd(context: Context, index: Int, callback: AdLoadCallback<Unit>?) {
        // Skips the request while a fresh, usable ad is cached; otherwise hands off to the
        // inherited loadHighQualityAds with the same index.
        if (isAvailable(context)) return
        loadHighQualityAds(context, index, callback)
    }

    override fun isLoading() = true

    override fun getCommonAdUnitId(context: Context, index: Int): String =
        lookupText(context, index, 8319)

    override fun getHighAdUnitId(context: Context, index: Int): String =
        lookupText(context, index, 8320)

    override fun getLowAdUnitId(context: Context, index: Int): String =
        lookupText(context, index, 8318)

    override val tag: String get() = TAG

    override fun showAd(activity: Activity, vg: ViewGroup?, callback: AdCallback2?) {
        // enabled is set before show() and reset in the dismiss and failure callbacks, so while it
        // is true a second call returns here without showing.
        if (enabled) return
        if (!isAvailable(activity)) return
        appOpenAd?.apply {
            enabled = true
            show(activity)
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // Dropping the shown ad makes isAvailable return false until the next
                    // successful load.
                    updateAd(null)
                    enabled = false
                    callback?.onAdClosed()
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    super.onAdFailedToShowFullScreenContent(error)
                    updateAd(null)
                    enabled = false
                    callback?.onAdFailed(error.toString())
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    callback?.onAdShown()
                }
            }
        }

    }

    override fun isAvailable(context: Context): Boolean {
        val application = context.applicationContext as? Application
        // When the context yields an Application, isLoaded must be true for the cached ad to
        // count; a context without one skips this check.
        if (application != null && !isLoaded(application)) return false
        return appOpenAd != null && isAdFresh(4)
    }
}
