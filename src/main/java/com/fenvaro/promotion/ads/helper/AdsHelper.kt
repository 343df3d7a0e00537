package com.fenvaro.promotion.ads.helper

import ads.AdCallback
import ads.AdCallback2
import ads.AdLoadCallback
import ads.AdsApplication
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.billing.GiftHelper
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import id.AdsHolder
import promotion.ads.manager.AppOpenAdController
import promotion.ads.manager.BannerAdController
import promotion.ads.manager.InterstitialAdController
import promotion.ads.manager.NativeAdController
import promotion.ads.manager.RewardedAdController
import promotion.ads.manager.RuleProvider
import promotion.module.ModuleInitializer

/**
 * The screens' single entry to the ads. Each ad type is served by the rule provider that the
 * application's modules register for it (0 banner, 1 interstitial, 2 native, 3 rewarded,
 * 4 app-open); each call names the rule of that provider by its ad id. Without an
 * [AdsApplication] there are no modules, so nothing loads and nothing shows.
 */
class AdsHelper private constructor(private val application: Application) {

    private val modules: List<ModuleInitializer> =
        (application as? AdsApplication)?.getModules().orEmpty()

    /** Set by the launch screen once it has shown its ad. */
    @JvmField
    var launchAdShown = false

    /** The native ad preloaded for the rate dialog; empty until one has loaded. */
    @JvmField
    var nativeAdLayout: FrameLayout? = null

    /** The banner loaded for the exit dialog; null until loadExitBanner and after destroyExitBanner. */
    @JvmField
    var exitBannerLayout: FrameLayout? = null

    @JvmField
    var adsSuppressed = false

    @JvmField
    var adsShown = false

    private fun provider(type: Int): RuleProvider? =
        modules.firstNotNullOfOrNull { it.provider(type) }

    private val banners get() = provider(TYPE_BANNER) as? BannerAdController
    private val interstitials get() = provider(TYPE_INTERSTITIAL) as? InterstitialAdController
    private val natives get() = provider(TYPE_NATIVE) as? NativeAdController
    private val rewarded get() = provider(TYPE_REWARDED) as? RewardedAdController
    private val appOpen get() = provider(TYPE_APP_OPEN) as? AppOpenAdController

    // Consent

    fun canRequestAds(activity: Activity): Boolean =
        UserMessagingPlatform.getConsentInformation(activity).canRequestAds()

    fun requestConsentInfoUpdate(activity: Activity, listener: ConsentListener) {
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { listener.onConsentInfoUpdateSuccess() },
            { error -> listener.onConsentInfoUpdateFailure(error.message.orEmpty()) })
    }

    /** Runs each module's start-up work (the ads module initialises the ad network). */
    fun initAds() {
        modules.forEach { it.initialize(application) }
    }

    /** True for payers and where the application allows no ads. */
    fun isAdFree(id: Int): Boolean =
        GiftHelper.isPurchased(application) || (application as? AdsApplication)?.isLoaded != true

    // App-open

    /** A fresh app-open ad is held. The number is the caller's placement; one app-open rule serves all. */
    fun isOpenAdLoaded(placement: Int): Boolean = appOpen?.show(application, APP_OPEN_ID) ?: false

    fun isOpenAdLoading(placement: Int): Boolean = appOpen?.isReady(APP_OPEN_ID) ?: false

    fun loadOpenAd(activity: Activity) {
        appOpen?.load(activity, APP_OPEN_ID, AD_SOURCE, null)
    }

    fun showOpenAd(activity: Activity): Boolean {
        if (!isOpenAdLoaded(APP_OPEN_ID)) return false
        appOpen?.showWithGroup(activity, APP_OPEN_ID, null, null)
        return true
    }

    // Interstitial

    fun preloadAds() {
        preloadAds(application, null)
    }

    /** Loads the interstitials (the screens' and the exit dialog's) and the rate dialog's native ad. */
    fun preloadAds(context: Context, callback: AdLoadCallback<Unit>?) {
        interstitials?.load(context, INTERSTITIAL_ID, AD_SOURCE, callback)
        interstitials?.load(context, EXIT_INTERSTITIAL_ID, AD_SOURCE, null)
        val layout = nativeAdLayout ?: FrameLayout(application).also { nativeAdLayout = it }
        natives?.show(context, EXIT_NATIVE_ID, AD_SOURCE, layout, "", 0, 0, null)
    }

    fun isInterstitialAdLoading(): Boolean = interstitials?.isReady(INTERSTITIAL_ID) ?: false

    fun isInterstitialAdLoaded(context: Context): Boolean = isAdLoaded(INTERSTITIAL_ID)

    fun isAdLoaded(id: Int): Boolean = interstitials?.isLoaded(id) ?: false

    /**
     * Shows the held interstitial; false when none is held. With reload, the next one is loaded
     * at once.
     */
    @JvmOverloads
    fun showInterstitialAd(
        activity: Activity,
        scenario: String = "",
        reload: Boolean = false,
        callback: AdCallback2? = null
    ): Boolean {
        val shown = interstitials?.show(activity, INTERSTITIAL_ID, scenario, callback) ?: false
        if (reload) interstitials?.load(activity, INTERSTITIAL_ID, AD_SOURCE, null)
        return shown
    }

    /** The exit dialog's interstitial. */
    fun showInterstitial(activity: Activity): Boolean =
        interstitials?.show(activity, EXIT_INTERSTITIAL_ID, "", null) ?: false

    // Rewarded

    fun loadRewardedAd(context: Context, callback: AdLoadCallback<Unit>?) {
        val controller = rewarded
        if (controller == null) callback?.onAdFailed("RewardedAd not available")
        else controller.load(context, REWARDED_ID, AD_SOURCE, callback)
    }

    fun showRewardedAd(activity: Activity, placement: String, callback: AdCallback2?): Boolean =
        rewarded?.show(activity, REWARDED_ID, placement, callback) ?: false

    // Banner

    @JvmOverloads
    fun loadBanner(context: Context, viewGroup: ViewGroup, callback: AdCallback? = null) {
        banners?.load(context, BANNER_ID, AD_SOURCE, viewGroup, "", 0, 0, 0, callback)
    }

    fun loadCollapsibleBanner(context: Context, viewGroup: ViewGroup) {
        banners?.load(context, COLLAPSIBLE_BANNER_ID, AD_SOURCE, viewGroup, "", 0, 0, 0, null)
    }

    /** Takes the banner out of its container and releases it. */
    fun releaseBanner(viewGroup: ViewGroup) {
        banners?.show(BANNER_ID, viewGroup)
    }

    fun releaseCollapsibleBanner(viewGroup: ViewGroup) {
        banners?.show(COLLAPSIBLE_BANNER_ID, viewGroup)
    }

    fun loadBannerAd(context: Context, viewGroup: ViewGroup) = loadBanner(context, viewGroup)

    fun showBannerAd(context: Context, viewGroup: ViewGroup) = loadBanner(context, viewGroup)

    fun removeBannerAd(viewGroup: ViewGroup) = releaseBanner(viewGroup)

    fun destroyBannerAd(viewGroup: ViewGroup) = releaseBanner(viewGroup)

    /** Loads the exit dialog's banner into [exitBannerLayout]. */
    fun loadExitBanner(activity: Activity, placement: String, index: Int, callback: AdCallback?) {
        val layout = FrameLayout(activity.applicationContext)
        exitBannerLayout = layout
        val controller = banners
        if (controller == null) callback?.onAdFailed("Banner not available")
        else controller.load(activity, BANNER_ID, index, layout, placement, 0, 0, 0, callback)
    }

    fun destroyExitBanner() {
        exitBannerLayout?.let { releaseBanner(it) }
        exitBannerLayout = null
    }

    // Native

    /** Loads a native ad into [viewGroup]. */
    @JvmOverloads
    fun loadNativeAd(
        context: Context,
        viewGroup: ViewGroup,
        scenario: String = "",
        closeIconRes: Int = 0,
        callback: AdCallback? = null
    ) {
        val controller = natives
        if (controller == null) callback?.onAdFailed("NativeAd not available")
        else controller.show(context, NATIVE_ID, AD_SOURCE, viewGroup, scenario, 0, closeIconRes, callback)
    }

    /** Loads [count] native ads without a container; each one reaches the callback as a holder. */
    fun loadNativeAds(context: Context, count: Int, scenario: String, adChoices: Int, callback: AdCallback?) {
        val controller = natives
        if (controller == null) callback?.onAdFailed("NativeAd not available")
        else controller.load(context, PRELOAD_NATIVE_ID, AD_SOURCE, count, scenario, adChoices, callback)
    }

    /** Puts a preloaded native ad into a native ad view; false when the two don't fit. */
    fun showNativeAd(adsHolder: AdsHolder, nativeView: View): Boolean =
        natives?.bindAdView(PRELOAD_NATIVE_ID, adsHolder, nativeView) ?: false

    /** Releases every rule's ads when the user leaves the app. */
    fun onAppExit() {
        for (type in TYPE_BANNER..TYPE_APP_OPEN) provider(type)?.release()
        destroyExitBanner()
    }

    companion object {
        const val TYPE_BANNER = 0
        const val TYPE_INTERSTITIAL = 1
        const val TYPE_NATIVE = 2
        const val TYPE_REWARDED = 3
        const val TYPE_APP_OPEN = 4

        const val BANNER_ID = 200
        const val COLLAPSIBLE_BANNER_ID = 205
        const val INTERSTITIAL_ID = 100
        const val EXIT_INTERSTITIAL_ID = 102
        const val NATIVE_ID = 301
        const val PRELOAD_NATIVE_ID = 305
        const val EXIT_NATIVE_ID = 308
        const val REWARDED_ID = 400
        const val APP_OPEN_ID = 500

        /** The placement index handed to AdsApplication.getAdsKey with each tier number. */
        const val AD_SOURCE = 0

        private var instance: AdsHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(application: Application): AdsHelper =
            instance?.takeIf { it.application === application }
                ?: AdsHelper(application).also { instance = it }
    }
}
