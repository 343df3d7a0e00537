/*
 * Loads an interstitial ad by trying three subclass-supplied ad unit IDs in turn: high, then
 * common, then low quality. The subclass's loadAd makes each request, and the onFailure lambda
 * that each tier passes to it starts the next tier. Only the low tier reports failure to the
 * caller's callback. The loading flag is set when the chain starts, and in this class only the low
 * tier's failure paths or the isLoading setter clear it.
 */
package com.fenvaro.promotion.ads.rule

import ads.AdLoadCallback
import ads.AdsApplication
import android.app.Application
import android.content.Context
import android.text.TextUtils

/**
 * Desc：封装获取广告参数
 *
 */
abstract class AbsInterstitialAdsRule: InterstitialAdRule {

    private val TAG = AbsInterstitialAdsRule::class.java.simpleName
    open val tag: String
        get() = TAG

    /**
     * Backs both isLoading and isEnabled, so the two always report the same value.
     */
    private var loading = false

    var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    /**
     * ad unit ID of high-quality
     *
     * @param source ad placement index, passed to getTitle
     */
    abstract fun getHighAdUnitId(context: Context, source: Int): String

    /**
     * 标准广告单位id
     *
     * @param source ad placement index, passed to getTitle
     */
    abstract fun getCommonAdUnitId(context: Context, source: Int): String

    /**
     * ad unit ID of low-quality
     *
     * @param source ad placement index, passed to getTitle
     */
    abstract fun getLowAdUnitId(context: Context, source: Int): String

    override fun isEnabled(): Boolean = loading

    /**
     * Defaults to true when the Application is not an AdsApplication, while isReady and canShow
     * default to false.
     */
    override fun isLoaded(application: Application): Boolean {
        return if (application is AdsApplication) {
            application.isLoaded
        } else true
    }

    override fun isReady(application: Application): Boolean {
        return if (application is AdsApplication) {
            application.isReady
        } else false
    }


    override fun canShow(application: Application): Boolean {
        return if (application is AdsApplication) {
            application.canShow()
        } else false
    }

    override fun getTitle(application: Application, source: Int, type: Int): String {
        return if (application is AdsApplication) {
            application.getAdsKey(source, type)
        } else ""
    }

    /**
     * Goes through applicationContext so an Activity or Service context still reaches the
     * Application; any other result yields false.
     */
    fun isAdsEnabledFor(context: Context): Boolean {
        val appContext = context.applicationContext
        return if (appContext is Application) {
            canShow(appContext)
        } else false
    }

    fun loadHighQualityAds(context: Context, source: Int, callback: AdLoadCallback<Unit>?) {
        // Only this entry point sets the flag, so starting at loadCommonQualityAds or
        // loadLowQualityAds leaves it as it was.
        loading = true
        val key = getHighAdUnitId(context, source)
        // An empty ID skips loadAd for this tier; for example, high "" and common "x" makes the
        // first request with "x".
        if (TextUtils.isEmpty(key)) {
            if (isAdsEnabledFor(context)) {
                tag
            }
            loadCommonQualityAds(context, source, callback)
            return
        }
        // The error string given to onFailure is discarded here; only the low tier forwards an
        // error to callback.
        loadAd(context, key, callback) { _: String ->
            if (isAdsEnabledFor(context)) {
                tag
                tag
            }
            loadCommonQualityAds(context, source, callback)
        }
    }

    fun loadCommonQualityAds(context: Context, source: Int, callback: AdLoadCallback<Unit>?) {
        val key = getCommonAdUnitId(context, source)
        if (TextUtils.isEmpty(key)) {
            if (isAdsEnabledFor(context)) {
                tag
            }
            loadLowQualityAds(context, source, callback)
            return
        }
        loadAd(context, key, callback) { _: String ->
            if (isAdsEnabledFor(context)) {
                tag
                tag
            }
            loadLowQualityAds(context, source, callback)
        }
    }

    fun loadLowQualityAds(context: Context, source: Int, callback: AdLoadCallback<Unit>?) {
        val key = getLowAdUnitId(context, source)
        if (TextUtils.isEmpty(key)) {
            if (isAdsEnabledFor(context)) {
                tag
            }
            // Cleared before the callback, so a retry started from onAdFailed does not see a load
            // still in progress.
            loading = false
            callback?.onAdFailed("AdUnitId is empty")
            return
        }
        // Last tier: a failed request ends the chain, clears the flag and passes loadAd's error
        // through unchanged.
        loadAd(context, key, callback) { error: String ->
            if (isAdsEnabledFor(context)) {
                tag
                tag
            }
            loading = false
            callback?.onAdFailed(error)
        }
    }

    /**
     * The fallback continues only if the implementation calls onFailure. This class never calls
     * callback except for onAdFailed, and it never clears the flag after a successful load.
     */
    abstract fun loadAd(
        context: Context,
        adUnitId: String,
        callback: AdLoadCallback<Unit>?,
        onFailure: (String) -> Unit,
    )
}
