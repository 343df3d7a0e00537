package promotion.ads

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.fenvaro.promotion.ads.admob.R
import com.fenvaro.promotion.ads.rule.AbsNativeAdsRule
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads2.AdLoadRegistry
import app.ads3.NativeAdItem
import ads.AdCallback
import id.AdsHolder

abstract class BaseNativeAdsRule : AbsNativeAdsRule() {

    override fun loadAd(
        context: Context,
        source: Int,
        container: ViewGroup,
        scenario: String,
        @DrawableRes closeIconRes: Int,
        adChoicesPlacement: Int,
        listener: AdCallback?
    ) {
        // Ads are not allowed for this application: report no ad.
        val applicationContext = context.applicationContext
        // Only an Application context is checked; any other application context skips this gate
        // and loads.
        if (applicationContext is Application && !isLoaded(applicationContext)) {
            listener?.onAdLoaded(null)
            return
        }

        // Marks the container as waiting. onNativeAdLoaded renders into it only while it is still
        // waiting or already showing an ad.
        loadingGroups.add(container)
        loadHighQualityAds(context, source, container, 1, scenario, adChoicesPlacement, closeIconRes, listener)
    }

    override fun loadAdWithRetry(
        context: Context,
        source: Int,
        @IntRange(from = 1, to = 5) loadAmount: Int,
        scenario: String,
        adChoicesPlacement: Int,
        listener: AdCallback?
    ) {
    }

    override fun loadNativeAd(
        context: Context,
        container: ViewGroup?,
        adUnitId: String,
        loadAmount: Int,
        scene: String,
        adChoicesPlacement: Int,
        @DrawableRes closeIconRes: Int,
        listener: AdCallback?,
        failedBlock: (String, Int) -> Unit
    ) {
        val videoOptions = VideoOptions.Builder().build()
        val adOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(adChoicesPlacement)
            .setMediaAspectRatio(getMediaAspectRatio())
            .setVideoOptions(videoOptions)
            .build()

        // The listener carries loadAmount so a failure hands the same count to the next tier.
        // Loaded ads go to onNativeAdLoaded with this rule.
        val adLoader = AdLoader.Builder(context, adUnitId)
            .withNativeAdOptions(adOptions)
            .withAdListener(NativeAdLoadListener(listener, failedBlock, loadAmount))
            .forNativeAd { nativeAd ->
                onNativeAdLoaded(container, this, closeIconRes, listener, nativeAd)
            }.build()

        // Loading is asynchronous; results arrive through the listener and forNativeAd above.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * createLayoutParams: Custom ViewGroup layout parameters.
     *
     * @return ViewGroup.LayoutParams layout parameters.
     */
    protected open fun createLayoutParams(): ViewGroup.LayoutParams {
        // Fills the width and wraps the height. Subclasses may override.
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Return the ad view layout resource ID.
     * Media aspect ratio defaults to 1.0.
     */
    @LayoutRes
    protected abstract fun getLayoutResId(mediaAspectRatio: Float = 1.0f): Int

    /**
     * Create advertisement view group.
     *
     * @param context application context
     *
     * @return advertisement view groups
     */
    protected fun createAdView(
        context: Context,
        @DrawableRes closeIconRes: Int,
        mediaAspectRatio: Float,
        listener: AdCallback?
    ): NativeAdView {
        // configure application color style
        val adView = NativeAdView(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.promotion_native_ads_bg_color))
            layoutParams = createLayoutParams()
        }

        // Inflated without attaching so it is added exactly once, while still taking layout params
        // from adView.
        val layout = LayoutInflater.from(context).inflate(getLayoutResId(mediaAspectRatio), adView, false)
        adView.addView(layout)

        // Null when the layout has no close view; the ?. calls let such layouts work. A
        // closeIconRes of 0 hides the button.
        val closeImageView = adView.findViewById<ImageView>(R.id.ads_close_image_view)

        // set close button icon
        if (closeIconRes != 0) {
            closeImageView?.visibility = View.VISIBLE
            closeImageView?.setImageResource(closeIconRes)
            closeImageView?.setOnClickListener { notifyClose(listener, it) }
        } else {
            closeImageView?.visibility = View.GONE
        }

        return adView
    }

    /**
     * Get customized ad application string
     *
     * @param context application context
     * @param tag     ad index position
     * @param resId   string resource ID
     * @return ad application string
     */
    protected fun getAppString(context: Context, tag: Int, resId: Int): String {
        val applicationContext = context.applicationContext
        // Returns an empty string when the application context is not an Application.
        return if (applicationContext is Application) {
            getTitle(applicationContext, tag, resId)
        } else ""
    }

    /**
     * Render advertisement.
     *
     * @param container layout container
     * @param ad        advertisement data
     * @param adHolder  advertisement object container
     */
    protected fun renderAd(
        container: ViewGroup,
        ad: NativeAd,
        adHolder: AdsHolder,
        closeIconRes: Int,
        listener: AdCallback?
    ) {
        // With no media content the ratio falls back to 1.0. It is passed to getLayoutResId to
        // pick the layout.
        val mediaAspectRatio = ad.mediaContent?.aspectRatio ?: 1.0f
        val context = container.context
        val adView = createAdView(context, closeIconRes, mediaAspectRatio, listener)

        // Bind data
        populateAdView(ad, adView)
        // The listener decides whether the view is added to the container here
        if (listener != null) {

            // With a listener, attaching is its choice, but onAdLoaded(holder) is called either way.
            if (listener.shouldAttachView()) {
                // Cleared first so the container holds only one ad view.
                container.removeAllViews()
                container.addView(adView)
            }

            listener.onAdLoaded(adHolder)
        } else {
            // Add ad view data to container
            container.removeAllViews()
            container.addView(adView)
        }
    }

    /**
     * Update ad view
     *
     * @param nativeAd nativeAd Ad
     * @param adView   advertisement view
     */
    protected open fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Setting up media view
        var mediaViewLayout: FrameLayout? = null
        adView.findViewById<FrameLayout>(R.id.ads_media_view_layout)?.let {
            mediaViewLayout = it
            val mediaView = MediaView(adView.context)
            // A fresh MediaView replaces whatever the placeholder held before.
            it.removeAllViews()
            it.addView(mediaView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            adView.mediaView = mediaView
        }

        // The SDK tracks clicks and impressions only on asset views registered with the
        // NativeAdView.
        adView.headlineView = adView.findViewById<TextView>(R.id.ads_headline_text_view)
        adView.bodyView = adView.findViewById<TextView>(R.id.ads_body_text_view)
        adView.callToActionView = adView.findViewById<View>(R.id.ads_call_to_action_button)
        adView.iconView = adView.findViewById<ImageView>(R.id.ads_app_icon_image_view)
        adView.advertiserView = adView.findViewById<TextView>(R.id.ads_advertiser_text_view)

        // 设置数据 Updates ad view components
        val headLineView = adView.headlineView

        val mediaView = adView.mediaView

        var bodyView = adView.bodyView
        var callToActionView = adView.callToActionView

        // 图标， 评价， 作者查看组件
        var iconView = adView.iconView
        var starRatingView = adView.starRatingView
        var advertiserView = adView.advertiserView

        headLineView?.let {
            if (nativeAd.headline != null) {
                it.visibility = View.VISIBLE
                (it as TextView).text = nativeAd.headline
            } else {
                it.visibility = View.GONE
            }
        }

        mediaView?.let {
            if (nativeAd.mediaContent != null) {
                // Missing media uses INVISIBLE, keeping the slot's space, while missing headline
                // or body uses GONE and collapses.
                mediaViewLayout?.visibility = View.VISIBLE
                it.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                it.setMediaContent(nativeAd.mediaContent!!)
            } else {
                mediaViewLayout?.visibility = View.INVISIBLE
            }
        }

        bodyView?.let {
            if (nativeAd.body != null) {
                it.visibility = View.VISIBLE
                (it as TextView).text = nativeAd.body
            } else {
                it.visibility = View.GONE
            }
        }

        callToActionView?.let {
            if (nativeAd.callToAction != null) {
                it.visibility = View.VISIBLE
                (it as TextView).text = nativeAd.callToAction
            } else {
                it.visibility = View.INVISIBLE
            }
        }

        // Handle icon views based on whether icon is null or not
        iconView?.let {
            val nativeAdIcon = nativeAd.icon
            val nativeAdIconDrawable = nativeAdIcon?.drawable
            // Hidden when there is no icon or the icon has no drawable.
            if (nativeAdIcon == null || nativeAdIconDrawable == null) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                (it as ImageView).setImageDrawable(nativeAdIconDrawable)
            }
        }

        starRatingView?.let {
            if (nativeAd.starRating != null) {
                it.visibility = View.VISIBLE
                (it as RatingBar).rating = nativeAd.starRating!!.toFloat()
            } else {
                it.visibility = View.GONE
            }
        }

        advertiserView?.let {
            if (nativeAd.advertiser != null) {
                it.visibility = View.VISIBLE
                (it as TextView).text = nativeAd.advertiser
            } else {
                it.visibility = View.INVISIBLE
            }
        }

        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd)
    }

    override fun attachContainer(container: ViewGroup) {
        // No longer waiting, so an ad that arrives later for this container is destroyed.
        if (loadingGroups.contains(container)) {
            loadingGroups.remove(container)
        }

        val adItem = adViews[container]

        if (adItem != null) {
            // Releases the shown ad before the views and the map entry are dropped.
            adItem.release()
            container.removeAllViews()
            adViews.remove(container)
        }
    }

    override fun bindAdView(adsHolder: AdsHolder, nativeAdView: View): Boolean {
        return false
    }

    /**
     * Get the media aspect ratio passed to [NativeAdOptions]. You can override its value for variant advertisement.
     */
    open fun getMediaAspectRatio(): Int = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE

    /**
     * Ad loading listener callback
     *
     * @property adCallback   Ad loading status callback listener
     * @property failedBlock  Ad loading failure callback
     */
    class NativeAdLoadListener(
        val adCallback: AdCallback?,
        val failedBlock: (String, Int) -> Unit,
        val loadAmount: Int
    ) : AdListener() {
        // Ad loading failure callback
        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            // The error's text and this listener's loadAmount go to the failure block.
            failedBlock.invoke(error.toString(), loadAmount)
        }

        // ads loaded
        override fun onAdLoaded() {
            super.onAdLoaded()
            adCallback?.onAdLoaded()
        }
    }

    companion object {
        // Static methods
        fun notifyClose(listener: AdCallback?, view: View) {
            listener?.onAdHidden()
        }

        fun onNativeAdLoaded(
            container: ViewGroup?,
            rule: BaseNativeAdsRule,
            closeIconRes: Int,
            listener: AdCallback?,
            nativeAd: NativeAd
        ) {
            // Every registered native callback sees each loaded ad, even one that is destroyed
            // below.
            AdLoadRegistry.nativeCallbacks.callbacks.forEach {
                it(nativeAd)
            }

            // With a null container the ad is neither stored, rendered nor destroyed.
            container?.let { it ->
                if (rule.adViews.contains(container)) {
                    // Container already shows an ad: replace it
                    val oldAdItem = rule.adViews[container]
                    // The new item replaces the old one in adViews before the old one is released.
                    rule.loadingGroups.remove(container)
                    val adItem = NativeAdItem(nativeAd).apply {
                        rule.adViews[container] = this
                    }

                    // release the old ad if it is a different one
                    if (oldAdItem?.getAd() != nativeAd) {
                        // Skipped when the same ad arrives again, so an ad still being shown is
                        // not released.
                        oldAdItem?.release()
                    }

                    rule.renderAd(container, nativeAd, adItem, closeIconRes, listener)
                } else {
                    // Container is no longer waiting for an ad: discard it
                    if (!rule.loadingGroups.contains(container)) {

                        // The container is neither showing nor waiting for an ad, so this ad has
                        // no place to go and is destroyed.
                        nativeAd.destroy()
                    } else {
                        // new add
                        rule.loadingGroups.remove(container)
                        val adItem = NativeAdItem(nativeAd).apply {
                            rule.adViews[container] = this
                        }
                        rule.renderAd(container, nativeAd, adItem, closeIconRes, listener)
                    }
                }

            }
        }

    }

}
