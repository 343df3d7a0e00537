/*
 * Loads a native ad, optionally into a ViewGroup, by trying three subclass-supplied ad unit IDs:
 * high, then common, then low quality. The subclass's loadNativeAd makes each request. Each tier's
 * failure lambda calls the next tier and hands on the Int that the failed load reported as the new
 * loadAmount. Only the low tier ends the chain: it removes the ViewGroup from loadingGroups and
 * calls callback.onAdFailed. Callers enter only through loadHighQualityAds, because the other two
 * tiers are private.
 */
package com.fenvaro.promotion.ads.rule

import ads.AdCallback
import ads.AdsApplication
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import id.AdsHolder

abstract class AbsNativeAdsRule : NativeAdRule {

    private val TAG = AbsNativeAdsRule::class.java.simpleName
    open val tag: String
        get() = TAG

    /**
     * Insertion-ordered map from container to AdsHolder; subclasses may override it, and this
     * class itself never reads or writes it.
     */
    open val adViews: MutableMap<ViewGroup, AdsHolder> = LinkedHashMap()
    /**
     * Containers with a load in progress; this class only removes entries, and only on the low
     * tier's empty-ID and failure paths.
     */
    open val loadingGroups: MutableSet<ViewGroup> = LinkedHashSet()

    abstract fun getHighAdUnitId(context: Context, source: Int): String
    abstract fun getCommonAdUnitId(context: Context, source: Int): String
    abstract fun getLowAdUnitId(context: Context, source: Int):String

    /**
     * failure receives an error message and an Int, and the Int becomes loadAmount for the
     * next attempt.
     */
    abstract fun loadNativeAd(
        context: Context,
        viewGroup: ViewGroup?,
        adUnitId: String,
        loadAmount: Int,
        scenario: String,
        adChoicesPlacement: Int,
        closeIconRes: Int,
        callback: AdCallback?,
        failure: (String, Int) -> Unit
    )


    /**
     * Defaults to true when the Application is not an AdsApplication, while isReady and canShow
     * default to false.
     */
    override fun isLoaded(application: Application): Boolean {
        if (application is AdsApplication) {
            return application.isLoaded
        }
        return true
    }


    override fun isReady(application: Application): Boolean {
        return if (application is AdsApplication) {
            application.isReady
        } else false
    }

    /**
     * Answers only for an AdsApplication; any other Application counts as unable to show ads.
     */
    override fun canShow(application: Application): Boolean {
        if (application is AdsApplication) {
            return application.canShow()
        }
        return false
    }

    override fun clear() {

    }


    /**
     * Delegates to AdsApplication.getAdsKey with source and type; other Applications get an empty
     * string.
     */
    override fun getTitle(application: Application, source: Int, type: Int): String {
        if (application is AdsApplication) {
            return application.getAdsKey(source, type)
        }
        return ""
    }


    /**
     * Tries ad unit IDs in the order high, common, low. An empty ID skips a tier without calling
     * loadNativeAd, and only the low tier calls callback.onAdFailed.
     */
    fun loadHighQualityAds(
        context: Context,
        source: Int,
        viewGroup: ViewGroup?,
        loadAmount: Int,
        scenario: String,
        adChoicesPlacement: Int,
        closeIconRes: Int,
        callback: AdCallback?
    ) {
        val key = getHighAdUnitId(context, source)
        // An empty high ID skips loadNativeAd and passes the caller's own loadAmount to the common
        // tier.
        if (TextUtils.isEmpty(key)) {
            if (isAdsEnabledFor(context)) {
                tag
            }
            loadCommonQualityAds(context, source, viewGroup, loadAmount, scenario, adChoicesPlacement, closeIconRes, callback)
            return
        }
        // errorMsg from the high tier is dropped; only the low tier's message reaches callback.
        loadNativeAd(context, viewGroup, key, loadAmount, scenario, adChoicesPlacement, closeIconRes, callback) { errorMsg: String, i: Int ->
            if (isAdsEnabledFor(context)) {
                tag
                tag
            }
            // The Int reported by the failed load is passed on as loadAmount for the next
            // tier, replacing the caller's value.
            loadCommonQualityAds(context, source, viewGroup, i, scenario, adChoicesPlacement, closeIconRes, callback)
        }
    }

    private fun loadCommonQualityAds(
        context: Context,
        source: Int,
        viewGroup: ViewGroup?,
        loadAmount: Int,
        scenario: String,
        adChoicesPlacement: Int,
        closeIconRes: Int,
        callback: AdCallback?
    ) {
        val key = getCommonAdUnitId(context, source)
        // An empty common ID passes the current loadAmount on untouched; for example, if high
        // fails reporting 2 and common is empty, low runs with loadAmount 2.
        if (TextUtils.isEmpty(key)) {
            if (isAdsEnabledFor(context)) {
                tag
            }
            loadLowQualityAds(context,source,viewGroup,loadAmount,scenario,adChoicesPlacement,closeIconRes,callback)
            return
        }
        // As in the high tier, the Int reported by a failed common load replaces loadAmount for
        // the low tier.
        loadNativeAd(context, viewGroup, key, loadAmount, scenario, adChoicesPlacement, closeIconRes, callback) { errorMsg: String, i: Int ->
            if (isAdsEnabledFor(context)) {
                tag
                tag
            }
            loadLowQualityAds(context, source, viewGroup, i, scenario,adChoicesPlacement,closeIconRes,callback)
        }
    }

    private fun loadLowQualityAds(
        context: Context,
        source: Int,
        viewGroup: ViewGroup?,
        loadAmount: Int,
        scenario: String,
        adChoicesPlacement: Int,
        closeIconRes: Int,
        callback: AdCallback?
    ) {
        val key = getLowAdUnitId(context, source)
        if (TextUtils.isEmpty(key)) {
            if (isAdsEnabledFor(context)) {
                tag
            }
            // A null viewGroup is a valid argument to contains, so a load without a container
            // simply skips the removal.
            if (loadingGroups.contains(viewGroup)) {
                loadingGroups.remove(viewGroup)
            }
            // The chain ends here without any request, using a fixed message.
            callback?.onAdFailed("AdUnitId is empty")
            return
        }
        // In this final lambda the reported Int is named errorCode and is not forwarded; callback
        // receives only errorMsg.
        loadNativeAd(context, viewGroup, key, loadAmount, scenario, adChoicesPlacement, closeIconRes, callback) { errorMsg: String, errorCode: Int ->
            if (isAdsEnabledFor(context)) {
                tag
                tag
            }
            if (loadingGroups.contains(viewGroup)) {
                loadingGroups.remove(viewGroup)
            }
            callback?.onAdFailed(errorMsg)
        }
    }


    /**
     * 验证广告是否开启
     */
    fun isAdsEnabledFor(context: Context): Boolean {
        // Resolves applicationContext first so any Context can be passed; anything that is not an
        // Application yields false.
        val appContext = context.applicationContext
        return if (appContext is Application) {
            canShow(appContext)
        } else false
    }


}
