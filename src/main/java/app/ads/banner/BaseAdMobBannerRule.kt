/*
 * Loads an AdMob banner and puts it into a container once it arrives. loadAd checks isLoaded,
 * builds an AdView sized by getAdSize, marks the container in pendingGroups and calls
 * loadHighQualityBanner. requestBanner starts a request whose load handler records a holder in
 * bannerViews and calls placeAdView, which informs the callback and calls addBannerToViewGroup.
 * renderAd reverses this, and subclasses choose the unit scenes, the ad size and any request
 * extras.
 */
package app.ads.banner

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import ads.AdCallback
import ads.AdsApplication
import id.AdsHolder
import app.ads2.AdLoadRegistry
import app.ads3.BannerAdItem
import com.fenvaro.promotion.ads.rule.AbsBannerAdsRule
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.lang.ref.WeakReference

abstract class BaseAdMobBannerRule : AbsBannerAdsRule() {

    override fun requestBanner(
        viewGroup: ViewGroup,
        adView: View,
        bgColor: Int,
        iconRes: Int,
        iconPadding: Int,
        callback: AdCallback?,
        failedBlock: (String) -> Unit
    ) {
        // Any view other than an AdView makes this a no-op, and neither failedBlock nor the
        // callback runs.
        if (adView !is AdView) return
        adView.loadAd(buildAdRequest())
        // The container is held weakly so the listener does not pin it; if it is gone when the ad
        // loads, the ad is destroyed.
        val containerRef = WeakReference(viewGroup)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Registered callbacks see every loaded view first, even one that is destroyed
                // below.
                AdLoadRegistry.adViewCallbacks.callbacks.forEach { adViewCallback ->
                    adViewCallback(adView)
                }
                val aContainer = containerRef.get()
                if (aContainer == null) {
                    adView.destroy()
                    return
                }
                // A container already in bannerViews is a refresh, so the old holder is replaced
                // and released unless it wraps this same view. A container that is neither
                // recorded nor pending, for example after renderAd, gets the ad destroyed. A
                // pending container records and places its first ad.
                if (bannerViews.containsKey(aContainer)) {
                    val originalHolder = bannerViews[aContainer] as AdsHolder?
                    pendingGroups.remove(aContainer)
                    val finalHolder = BannerAdItem(adView)
                    bannerViews[aContainer] = finalHolder
                    if (originalHolder != null && originalHolder.getAdView() != finalHolder.adView) {
                        originalHolder.release()
                    }
                    placeAdView(aContainer, adView, bgColor,iconRes, iconPadding,finalHolder, callback)
                } else if (!pendingGroups.contains(aContainer)) {
                    (adView as? AdView)?.destroy()
                } else {
                    pendingGroups.remove(aContainer)
                    val finalHolder = BannerAdItem(adView)
                    bannerViews[aContainer] = finalHolder
                    placeAdView(aContainer, adView, bgColor,iconRes, iconPadding,finalHolder, callback)
                }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                // Failure reaches only failedBlock, as the error's string form; the AdCallback is
                // not called.
                failedBlock.invoke(error.toString())
            }

        }
    }

    open fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Centers the banner in a FrameLayout or LinearLayout, and horizontally in a RelativeLayout.
     * Any other group gets null, so callers fall back to that group's default params.
     */
    private fun createLayoutParams(container: ViewGroup): ViewGroup.LayoutParams? {
        return when (container) {
            is FrameLayout -> FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            ).apply { gravity = Gravity.CENTER }

            is LinearLayout -> LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply { gravity = Gravity.CENTER }

            is RelativeLayout -> RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
            ).apply { addRule(RelativeLayout.CENTER_HORIZONTAL) }

            else -> null
        }
    }

    /**
     * Int.MIN_VALUE means use the full screen width; every call in this class passes no width.
     */
    abstract fun getAdSize(context: Context, width: Int = Int.MIN_VALUE): AdSize

    private fun placeAdView(
        group: ViewGroup,
        adView: View,
        bgColor: Int,
        iconRes: Int,
        iconPadding: Int,
        holder: AdsHolder,
        callback: AdCallback?
    ) {
        // With a callback, the holder is reported first and the view is attached only if
        // shouldAttachView is true, so the caller may place it itself. Without a callback, the
        // view is always attached.
        callback?.let { requester ->
            requester.onAdLoaded(holder)
            if (requester.shouldAttachView()) {
                addBannerToViewGroup(group, adView, bgColor,iconRes, iconPadding,callback)
            }
        } ?: addBannerToViewGroup(group, adView, bgColor,iconRes, iconPadding)

    }

    /**
     * Returns the unit id for a scene together with the view to load. A view that already has a
     * unit id is destroyed and replaced by a fresh AdView of the default size, so callers must use
     * the Pair's second element. An empty id leaves the unit id unset.
     */
    fun prepareAdView(
        context: Context,
        adView: View,
        index: Int,
        scene: Int
    ): Pair<String, View> {
        var adTitle = if (context.applicationContext is Application) {
            getTitle(context.applicationContext as Application, index, scene)
        } else {
            ""
        }
        if (TextUtils.isEmpty(adTitle)) {
            // No unit id for this scene: retry with its fallback scene
            val fallbackScene = when (scene) {
                4328 -> 4319
                4329 -> 4320
                else -> 4318
            }
            adTitle = if (context.applicationContext is Application) {
                getTitle(context.applicationContext as Application, index, fallbackScene)
            } else {
                ""
            }
        }

        if (!TextUtils.isEmpty((adView as AdView).adUnitId)) {
            adView.destroy()

            val newAdView = AdView(context).apply {
                setAdSize(getAdSize(context))
                if (adTitle.isNotEmpty()) {
                    adUnitId = adTitle
                }
            }
            return Pair(adTitle, newAdView)
        } else {
            if (adTitle.isNotEmpty()) {
                adView.adUnitId = adTitle
            }
        }

        return Pair(adTitle, adView)
    }

    override fun loadAd(
        context: Context,
        index: Int,
        viewGroup: ViewGroup,
        scenario: String,
        bgColor: Int,
        iconRes: Int,
        iconPadding: Int,
        callback: AdCallback?
    ) {
        val appCtx = context.applicationContext
        // If isLoaded is false, the callback gets a null holder and nothing is requested; a
        // context whose application is not an Application skips the check.
        if (appCtx is Application && !isLoaded(appCtx)) {
            callback?.onAdLoaded(null)
            return
        }
        val bannerAdView = AdView(context).apply {
            setAdSize(getAdSize(context))
        }
        // The container is marked pending before loading so the load handler accepts the first ad.
        // renderAd clears the mark to discard a load still in flight.
        pendingGroups.add(viewGroup)
        loadHighQualityBanner(
            context,
            index,
            viewGroup,
            bannerAdView,
            bgColor,
            iconRes, iconPadding,
            callback
        )
    }

    /**
     * Any Application other than AdsApplication yields an empty id, which sends prepareAdView to
     * its fallback scene.
     */
    override fun getTitle(application: Application, index: Int, scene: Int): String {
        return if (application is AdsApplication) {
            application.getAdsKey(index, scene)
        } else {
            ""
        }
    }

    /**
     * Drops the pending mark so a late ad is destroyed on arrival, then releases the recorded
     * holder and empties the container. A container with no holder keeps its views.
     */
    override fun renderAd(viewGroup: ViewGroup) {
        if (pendingGroups.contains(viewGroup)) {
            pendingGroups.remove(viewGroup)
        }
        val holder = bannerViews[viewGroup] as AdsHolder?
        if (holder != null) {
            holder.release()
            viewGroup.removeAllViews()
            bannerViews.remove(viewGroup)
        }
    }

    override fun addBannerToViewGroup(
        group: ViewGroup?,
        adView: View,
        bgColor: Int,
        iconRes: Int,
        iconPadding: Int,
        callback: AdCallback?
    ) {
        group?.let { viewGroup ->
            viewGroup.setBackgroundColor(bgColor)
            // An iconRes of 0 means no icon container; the banner goes straight into the
            // group.
            if (iconRes != 0){
                // If createIconContainer yields null, the banner goes in alone, as if iconRes were
                // 0.
                val autoContainer = createIconContainer(adView.context, iconRes, iconPadding, callback).get()
                val parent = adView.parent as? ViewGroup
                if (autoContainer != null) {
                    // The banner's current parent is emptied first, since Android allows a view
                    // only one parent, and then the banner is centered in the icon container.
                    val linearContainer = autoContainer as LinearLayout
                    parent?.removeAllViews()
                    linearContainer.addView(adView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                    })
                    viewGroup.removeAllViews()
                    createLayoutParams(viewGroup)?.let {
                        viewGroup.addView(linearContainer, it)
                    } ?: viewGroup.addView(linearContainer)
                } else {
                    viewGroup.removeAllViews()
                    createLayoutParams(viewGroup)?.let {
                        viewGroup.addView(adView, it)
                    } ?: viewGroup.addView(adView)
                }

            } else {
                viewGroup.removeAllViews()
                createLayoutParams(viewGroup)?.let {
                    viewGroup.addView(adView, it)
                } ?: viewGroup.addView(adView)
            }

        }
    }
}
