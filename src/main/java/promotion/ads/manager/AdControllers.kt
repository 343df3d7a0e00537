package promotion.ads.manager

import ads.AdCallback
import ads.AdCallback2
import ads.AdLoadCallback
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import id.AdsHolder

/** App-open ads by id: ready = loading, loaded = on screen, show(context) = a fresh ad is held. */
interface AppOpenAdController : RuleProvider {
    fun isReady(id: Int): Boolean
    fun isLoaded(id: Int): Boolean
    fun show(context: Context, id: Int): Boolean
    fun load(context: Context, id: Int, source: Int, adLoadListener: AdLoadCallback<Unit>?)
    fun showWithGroup(activity: Activity, id: Int, viewGroup: ViewGroup?, showListener: AdCallback2?)
    fun isAvailable(id: Int): Boolean
}

/** Banner ads by id: load into a container; show(id, container) takes the banner out again. */
interface BannerAdController : RuleProvider {
    fun load(
        context: Context, id: Int, source: Int, viewGroup: ViewGroup, scenario: String,
        bgColor: Int, iconRes: Int, iconPadding: Int, adLoadListener: AdCallback?
    )

    fun show(id: Int, viewGroup: ViewGroup)
}

/** Interstitial ads by id: ready = loading, loaded = an ad is held. */
interface InterstitialAdController : RuleProvider {
    fun isReady(id: Int): Boolean
    fun isLoaded(id: Int): Boolean
    fun load(context: Context, id: Int, source: Int, adLoadListener: AdLoadCallback<Unit>?)
    fun show(activity: Activity, id: Int, scenario: String, showListener: AdCallback2?): Boolean
}

/** Native ads by id: load into a container (show), preload without one (load), bind, clear. */
interface NativeAdController : RuleProvider {
    fun populate(id: Int, viewGroup: ViewGroup)
    fun load(
        context: Context, id: Int, source: Int, loadAmount: Int, scenario: String, adChoicesPlacement: Int,
        adListener: AdCallback?
    )

    fun bindAdView(id: Int, adsHolder: AdsHolder, nativeAdView: View): Boolean
    fun show(
        context: Context, id: Int, source: Int, viewGroup: ViewGroup, scenario: String,
        adChoicesPlacement: Int, closeIconRes: Int, adListener: AdCallback?
    )
}

/** Rewarded ads by id: ready = loading, loaded = an ad is held. */
interface RewardedAdController : RuleProvider {
    fun isReady(id: Int): Boolean
    fun isLoaded(id: Int): Boolean
    fun load(context: Context, id: Int, source: Int, adLoadListener: AdLoadCallback<Unit>?)
    fun show(activity: Activity, id: Int, scenario: String, showListener: AdCallback2?): Boolean
}
