/*
 * Base for banner ad rules that tries the high, common and low-quality ad units for a source in
 * turn and places the result in a ViewGroup. Each tier asks the subclass for a pair of unit id and
 * view, and that view, not the original adView, is passed to the next tier, so a subclass can swap
 * views between attempts. An empty id or a failure from requestBanner falls through to the next
 * tier; the low tier removes the group from pendingGroups and reports failure.
 * addBannerToViewGroup shows a view with a background color and an optional clickable icon above
 * it, and clear tears down every tracked banner.
 */
package com.fenvaro.promotion.ads.rule

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import ads.AdsApplication
import ads.AdCallback
import id.AdsHolder
import java.lang.ref.WeakReference

/**
 * 定义一个抽象类AbsBannerAdsRule及其公共部分。
 */
abstract class AbsBannerAdsRule : BannerAdRule {
    open val tag: String = AbsBannerAdsRule::class.java.simpleName

    /**
     * Maps each host group to its ad holder; this class reads and empties it only in clear, which
     * releases every holder.
     */
    open val bannerViews = mutableMapOf<ViewGroup, AdsHolder>()
    /**
     * Groups with a request in flight; this class only removes entries, on final failure or in
     * clear.
     */
    open val pendingGroups = mutableSetOf<ViewGroup>()

    private companion object {
        // Reports an icon click as onAdLoaded; the view argument is not read.
        private fun invokeCallback(callback: AdCallback?, view: View) {
            callback?.onAdLoaded()
        }
    }

    /**
     * 检查广告是否可用。
     */
    fun isAdsAvailable(context: Context): Boolean {
        return context.applicationContext.run {
            if (this is Application) canShow(this) else false
        }
    }

    /**
     * 定义基本的请求横幅广告的方法。
     */
    abstract fun requestBanner(
        group: ViewGroup,
        adView: View,
        @ColorInt bgColor: Int,
        @DrawableRes iconRes: Int,
        iconPadding: Int,
        callback: AdCallback?,
        onFailed: (String) -> Unit
    )

    /**
     * 加载普通质量的广告。
     */
    open fun loadCommonQualityBanner(context: Context,
                                     source: Int,
                                     group: ViewGroup,
                                     adView: View,
                                     @ColorInt bgColor: Int,
                                     @DrawableRes iconRes: Int,
                                     iconPadding: Int,
                                     callback: AdCallback?) {
        // Destructured so the view returned by the subclass replaces adView from here on.
        val (commonAdUnitId, view) = getCommonAdUnit(context, adView, source)
        if (TextUtils.isEmpty(commonAdUnitId)) {
            if (isAdsAvailable(context)) {
                tag
            }
            loadLowQualityBanner(context,
                source = source,
                group = group,
                adView = view,
                bgColor = bgColor,
                iconRes = iconRes,
                iconPadding = iconPadding,
                callback = callback
            )
        } else {
            // Success is left to requestBanner and the callback; onFailed drops to the low tier
            // with the same arguments.
            requestBanner(group, view, bgColor, iconRes, iconPadding, callback) {
                if (isAdsAvailable(context)) {
                    tag
                    tag
                }
                loadLowQualityBanner(context,
                    source = source,
                    group = group,
                    adView = view,
                    bgColor = bgColor,
                    iconRes = iconRes,
                    iconPadding = iconPadding,
                    callback = callback
                )
            }
        }
    }

    /**
     * 加载高质量的广告。
     */
    open fun loadHighQualityBanner(context: Context,
                                   source: Int,
                                   group: ViewGroup,
                                   adView: View,
                                   @ColorInt bgColor: Int,
                                   @DrawableRes iconRes: Int,
                                   iconPadding: Int,
                                   callback: AdCallback?) {
        val (highAdUnitId, view) = getHighAdUnit(context, adView, source)
        if (TextUtils.isEmpty(highAdUnitId)) {
            if (isAdsAvailable(context)) {
                tag
            }
            loadCommonQualityBanner(context,
                source = source,
                group = group,
                adView = view,
                bgColor = bgColor,
                iconRes = iconRes,
                iconPadding = iconPadding,
                callback = callback
            )
        } else {
            requestBanner(group, view, bgColor, iconRes, iconPadding, callback) {
                if (isAdsAvailable(context)) {
                    tag
                    tag
                }
                loadCommonQualityBanner(context,
                    source = source,
                    group = group,
                    adView = view,
                    bgColor = bgColor,
                    iconRes = iconRes,
                    iconPadding = iconPadding,
                    callback = callback
                )
            }
        }
    }

    /**
     * 加载低质量的广告。
     */
    open fun loadLowQualityBanner(context: Context,
                                  source: Int,
                                  group: ViewGroup,
                                  adView: View,
                                  @ColorInt bgColor: Int,
                                  @DrawableRes iconRes: Int,
                                  iconPadding: Int,
                                  callback: AdCallback?) {
        val (lowAdUnitId, view) = getLowAdUnit(context, adView, source)
        // This is the last tier, so both paths end in onAdFailed, and the group leaves
        // pendingGroups before that callback runs.
        if (TextUtils.isEmpty(lowAdUnitId)) {
            if (isAdsAvailable(context)) {
                tag
            }
            if (pendingGroups.contains(group)) {
                pendingGroups.remove(group)
            }
            callback?.onAdFailed("AdUnitId is empty")
        } else {
            requestBanner(group, view, bgColor, iconRes, iconPadding, callback) {
                if (isAdsAvailable(context)) {
                    tag
                    tag
                }
                if (pendingGroups.contains(group)) {
                    pendingGroups.remove(group)
                }
                callback?.onAdFailed(it)
            }
        }
    }

    /**
     * 获取普通质量的广告单元ID。
     */
    abstract fun getCommonAdUnit(context: Context, adView: View, source: Int): Pair<String, View>

    /**
     * 获取高质量的广告单元ID。
     */
    abstract fun getHighAdUnit(context: Context, adView: View, source: Int): Pair<String, View>

    /**
     * 获取低质量的广告单元ID。
     */
    abstract fun getLowAdUnit(context: Context, adView: View, source: Int): Pair<String, View>

    override fun clear() {
        // Pending groups are dropped first; then each holder is released and its group emptied, so
        // no ad view stays attached.
        pendingGroups.clear()
        bannerViews.forEach { (group, holder) ->
            holder.release()
            group.removeAllViews()
        }
        bannerViews.clear()
    }

    override fun isLoaded(application: Application): Boolean {
        return if (application is AdsApplication) application.isLoaded else true
    }

    override fun isReady(application: Application): Boolean {
        // Always true, unlike the app-open rule, which asks AdsApplication.
        return true
    }

    override fun canShow(application: Application): Boolean {
        return if (application is AdsApplication) application.canShow() else false
    }

    open fun addBannerToViewGroup(
        group: ViewGroup?,
        adView: View,
        @ColorInt bgColor: Int,
        @DrawableRes iconRes: Int,
        iconPadding: Int,
        callback: AdCallback? = null
    ) {
        // A null group makes the call do nothing at all, including never wiring the callback.
        group?.let {
            // 设置背景色
            it.setBackgroundColor(bgColor)

            // Resources.ID_NULL (0) means no icon, so the ad view is added directly.
            if (iconRes != Resources.ID_NULL) {
                // 创建图标容器
                val weakReference = createIconContainer(adView.context, iconRes, iconPadding, callback)

                // After createIconContainer returns, the container is held only weakly; if it has
                // already been collected, the fallback below adds the ad view without an icon.
                weakReference.get()?.let { container ->
                    val dashLayout = container as LinearLayout
                    (adView.parent as? ViewGroup)?.removeAllViews()
                    dashLayout.addView(adView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

                    // The group is emptied so that its one child is the container, replacing any
                    // earlier banner.
                    it.removeAllViews()
                    it.addView(container)
                } ?: kotlin.run {
                    it.removeAllViews()
                    it.addView(adView)
                }
            } else {
                it.removeAllViews()
                it.addView(adView)
            }
        }
    }

    open fun createIconContainer(
        context: Context,
        @DrawableRes iconRes: Int,
        iconPadding: Int,
        callback: AdCallback?
    ): WeakReference<ViewGroup> {
        // A vertical layout: the icon is added first, so it sits above the ad view that
        // addBannerToViewGroup adds later.
        val dashLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }

        val imageView = ImageView(context).apply {
            setImageResource(iconRes)
            setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        }

        dashLayout.removeAllViews()
        val layoutParams =
            LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                // In this vertical layout only the horizontal part takes effect, pushing the icon
                // to the end edge.
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
        dashLayout.addView(imageView, layoutParams)

        // Clicking the icon goes through invokeCallback, which calls onAdLoaded on the callback.
        imageView.setOnClickListener { invokeCallback(callback, it) }

        return WeakReference(dashLayout)
    }
}
