/*
 * Loads a rewarded ad by trying three subclass-supplied ad unit IDs in turn: high, then common,
 * then low quality. The subclass's loadAd makes each request, and the onFailure lambda passed with
 * it starts the next tier. The loading flag guards the chain: loadHighQualityAds returns at once
 * while it is set. Only the low tier clears it, before reporting failure to the callback. The
 * other overrides ask the Application for state and answer only when it is an AdsApplication.
 */
package com.fenvaro.promotion.ads.rule

import ads.AdLoadCallback
import ads.AdsApplication
import android.app.Application
import android.content.Context
import android.text.TextUtils

/**
 * Desc：封装video 获取广告参数
 *
 */
abstract class AbsVideoAdsRule: RewardedAdRule {

    private val TAG = AbsVideoAdsRule::class.java.simpleName
    open val tag: String
        get() = TAG

    /**
     * Shared with isLoading and isEnabled; in this class it is reset only by the low tier's two
     * failure paths or by the isLoading setter.
     */
    private var loading = false

    var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    /**
     * constructs ad unit ID of high-quality
     *
     * @param source ad placement index, passed to getTitle
     */
    abstract fun getHighAdUnitId(context: Context, source: Int): String

    /**
     * constructs ad unit ID of common-quality
     *
     * @param source ad placement index, passed to getTitle
     */
    abstract fun getCommonAdUnitId(context: Context, source: Int): String

    /**
     * constructs ad unit ID of low-quality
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
     * Goes through applicationContext so any Context can be passed; a result that is not an
     * Application yields false.
     */
    fun isAdsEnabledFor(context: Context): Boolean {
        val appContext = context.applicationContext
        return if (appContext is Application) {
            canShow(appContext)
        } else false
    }

    fun loadHighQualityAds(
        context: Context,
        source: Int,
        callback: AdLoadCallback<Unit>?,
    ) {
        // A call made while a chain is running returns without touching callback, so that caller
        // gets no result from this call.
        if (loading) {
            return
        }
        loading = true
        val key = getHighAdUnitId(context, source)
        // An empty ID skips loadAd; for example, high "" and common "x" makes the first request
        // with "x".
        if (TextUtils.isEmpty(key)) {
            if (isAdsEnabledFor(context)) {
                tag
            }
            loadCommonQualityAds(context, source, callback)
            return
        }
        // The high tier's error string is discarded; only the low tier's error reaches callback.
        loadAd(context, key, callback) { error: String ->
            if (isAdsEnabledFor(context)) {
                tag
                tag
            }
            loadCommonQualityAds(context, source, callback)
        }
    }

    /**
     * The fallback continues only if the implementation calls onFailure. After a successful load
     * nothing in this class clears the flag, so later loadHighQualityAds calls return early until
     * isLoading is set to false.
     */
    abstract fun loadAd(
        context: Context,
        adUnitId: String,
        callback: AdLoadCallback<Unit>?,
        onFailure: (String) -> Unit,
    )

    fun loadCommonQualityAds(
        context: Context,
        source: Int,
        callback: AdLoadCallback<Unit>?,
    ) {
        val key = getCommonAdUnitId(context, source)
        if (TextUtils.isEmpty(key)) {
            if (isAdsEnabledFor(context)) {
                tag
            }
            loadLowQualityAds(context, source, callback)
            return
        }
        // A failed common request falls through to the low tier with the same source and callback.
        loadAd(context, key, callback) { error: String ->
            if (isAdsEnabledFor(context)) {
                tag
                tag
            }
            loadLowQualityAds(context, source, callback)
        }
    }

    fun loadLowQualityAds(
        context: Context,
        source: Int,
        callback: AdLoadCallback<Unit>?,
    ) {
        val key = getLowAdUnitId(context, source)
        if (TextUtils.isEmpty(key)) {
            // Cleared before onAdFailed, so a retry made from the callback is not dropped by the
            // guard in loadHighQualityAds.
            loading = false
            if (isAdsEnabledFor(context)) {
                tag
            }
            callback?.onAdFailed("AdUnitId is empty")
            return
        }
        // A failed request follows the same order as the empty-ID path: the lambda clears the flag
        // before notifying callback.
        loadAd(context, key, callback) { error: String ->
            loading = false
            if (isAdsEnabledFor(context)) {
                tag
                tag
            }
            // When callback is null, the failure still clears the flag but is reported to no one.
            if (callback != null) {
                callback.onAdFailed(error)
            }
        }
    }

}
