/*
 * Base for app-open ad rules that walks a three-tier fallback: high, then common, then low-quality
 * ad units, each fetched per source from the subclass. An empty unit id skips straight to the next
 * tier, and so does a failure reported through requestAd's onFailed lambda, until the low tier
 * reports failure to the callback. The loading flag is raised only in loadHighQualityAds, and this
 * class clears it only when the low tier ends in failure; isEnabled exposes that flag. Show state
 * comes from AdsApplication when the application is one.
 */
package com.fenvaro.promotion.ads.rule

import android.app.Application
import android.content.Context
import android.text.TextUtils
import ads.AdLoadCallback
import ads.AdsApplication

/**
 * 定义一个抽象类AbsAppOpenAdsRule及其公共部分。
 */
abstract class AbsAppOpenAdsRule : AppOpenAdRule {
    open val tag: String = AbsAppOpenAdsRule::class.java.simpleName
    /**
     * Guards the fallback chain against re-entry; it is true from the start of loadHighQualityAds
     * until this class sees the final failure.
     */
    var loading: Boolean = false
    var enabled: Boolean = false

    /**
     * 检查广告是否可用。
     */
    fun isAdsAvailable(context: Context): Boolean {
        return context.applicationContext.run {
            // An app context that is not an Application counts as unavailable.
            if (this is Application) canShow(this) else false
        }
    }

    /**
     * 定义基本的请求广告的方法。
     */
    abstract fun requestAd(
        context: Context,
        adUnitId: String,
        callback: AdLoadCallback<Unit>?,
        onFailed: (String) -> Unit
    )

    /**
     * 加载普通质量的广告。
     */
    fun loadCommonQualityAds(context: Context, source: Int, callback: AdLoadCallback<Unit>?) {
        val commonAdUnitId = getCommonAdUnitId(context, source)
        if (TextUtils.isEmpty(commonAdUnitId)) {
            if (isAdsAvailable(context)) {
                tag
            }
            loadLowQualityAds(context, source, callback)
        } else {
            // The same callback goes to requestAd for success; only the failure lambda moves on to
            // the low tier.
            requestAd(context, commonAdUnitId, callback) {
                if (isAdsAvailable(context)) {
                    tag
                    tag
                }
                loadLowQualityAds(context, source, callback)
            }
        }
    }

    /**
     * 加载高质量的广告。
     */
    fun loadHighQualityAds(context: Context, source: Int, callback: AdLoadCallback<Unit>?) {
        // A call made while a chain is running returns at once and never hears back through its
        // callback.
        if (loading) return
        loading = true
        val highAdUnitId = getHighAdUnitId(context, source)
        if (TextUtils.isEmpty(highAdUnitId)) {
            if (isAdsAvailable(context)) {
                tag
            }
            loadCommonQualityAds(context, source, callback)
        } else {
            requestAd(context, highAdUnitId, callback) {
                if (isAdsAvailable(context)) {
                    tag
                    tag
                }
                loadCommonQualityAds(context, source, callback)
            }
        }
    }

    /**
     * 加载低质量的广告。
     */
    fun loadLowQualityAds(context: Context, source: Int, callback: AdLoadCallback<Unit>?) {
        val lowAdUnitId = getLowAdUnitId(context, source)
        if (TextUtils.isEmpty(lowAdUnitId)) {
            if (isAdsAvailable(context)) {
                tag
            }
            // Reset before notifying, so a callback that retries is not blocked by the guard in
            // loadHighQualityAds.
            loading = false
            callback?.onAdFailed("AdUnitId is empty")
        } else {
            requestAd(context, lowAdUnitId, callback) {
                if (isAdsAvailable(context)) {
                    tag
                    tag
                }
                loading = false
                callback?.onAdFailed(it)
            }
        }
    }

    /**
     * 获取普通质量的广告单元ID。
     */
    abstract fun getCommonAdUnitId(context: Context, source: Int): String

    /**
     * 获取高质量的广告单元ID。
     */
    abstract fun getHighAdUnitId(context: Context, source: Int): String

    /**
     * 获取低质量的广告单元ID。
     */
    abstract fun getLowAdUnitId(context: Context, source: Int): String

    override fun isEnabled(): Boolean {
        return loading
    }

    override fun clear() {

    }

    override fun isLoaded(application: Application): Boolean {
        // Without AdsApplication, isLoaded defaults to true while isReady and canShow default to
        // false.
        return if (application is AdsApplication) application.isLoaded else true
    }

    override fun isReady(application: Application): Boolean {
        return if (application is AdsApplication) application.isReady else false
    }

    override fun canShow(application: Application): Boolean {
        return if (application is AdsApplication) application.canShow() else false
    }

    override fun getTitle(application: Application, source: Int, type: Int): String {
        return if (application is AdsApplication) application.getAdsKey(source, type) else ""
    }

    override fun isClosed(): Boolean {
        return enabled
    }
}
