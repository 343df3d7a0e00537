/*
 * Native ad rule built on the Google Mobile Ads SDK. loadAdWithRetry checks isLoaded on the
 * Application, then hands the request to the inherited loadHighQualityAds. loadNativeAd builds an
 * AdLoader for one ad unit and asks for a batch of ads. It wraps each delivered ad in a
 * NativeAdItem for the callback and reports ads that did not arrive through failedBlock.
 * bindAdView later takes the NativeAd from an AdsHolder and fills the asset views of a
 * NativeAdView, hiding those whose asset is absent. The adLoader field is shared state: each
 * loadNativeAd call replaces it, and the listener reads it to tell when the batch is done.
 */
package promotion.ads

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.IntRange
import app.ads3.NativeAdItem
import ads.AdCallback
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
import id.AdsHolder

class AdmobNativeAdRule : AbsNativeAdsRule() {

    override val tag: String = AdmobNativeAdRule::class.java.simpleName

    /**
     * The loader from the latest loadNativeAd call; the ad listener reads isLoading through this
     * field.
     */
    private var adLoader: AdLoader? = null

    /**
     * Returns an empty string when the application context is not an Application; otherwise it
     * returns whatever getTitle gives for this index and fixed number.
     */
    private fun getStringResource(context: Context, index: Int, res: Int): String {
        return if (context.applicationContext is Application) getTitle(
            context.applicationContext as Application,
            index,
            res
        ) else ""
    }

    override fun getHighAdUnitId(context: Context, index: Int): String {
        return getStringResource(context, index, 6319)
    }

    override fun getCommonAdUnitId(context: Context, index: Int): String {
        return getStringResource(context, index, 6320)
    }

    override fun getLowAdUnitId(context: Context, index: Int): String {
        return getStringResource(context, index, 6318)
    }

    override fun getAdType(): Int {
        return 305
    }

    override fun attachContainer(viewGroup: ViewGroup) {

    }

    override fun loadAd(
        context: Context,
        index: Int,
        viewGroup: ViewGroup,
        scenario: String,
        closeIconRes: Int,
        adChoice: Int,
        callback: AdCallback?,
    ) {
    }

    override fun loadAdWithRetry(
        context: Context,
        index: Int,
        @IntRange(from = 1, to = 5) loadAmount: Int,
        scenario: String,
        adChoice: Int,
        callback: AdCallback?,
    ) {
        // Only an Application context is checked: a false isLoaded result stops here, while a
        // non-Application context skips the check and always loads.
        val applicationContext = context.applicationContext
        if (applicationContext is Application) {
            val canLoadAd = isLoaded(applicationContext)
            if (!canLoadAd) return
        }
        // Loads with no container view, and loadAmount is forwarded as given.
        loadHighQualityAds(context, index, null, loadAmount, scenario, adChoice, 0, callback)//加载广告
    }

    override fun bindAdView(adsHolder: AdsHolder, nativeAdView: View): Boolean {

        // Returns true only when the view is a NativeAdView and the holder's ad is a NativeAd; in
        // every other case nothing is bound and the result is false.
        if (nativeAdView is NativeAdView) {
            val adData = adsHolder.getAd()
            if (adData is NativeAd) {
                // Each bind clears the placeholder layout and adds a fresh MediaView, so rebinding
                // a recycled view never stacks media views; registering it lets the ad view show
                // media through it.
                nativeAdView.findViewById<FrameLayout>(R.id.ads_media_view_layout)?.let { mediaView ->
                    val mView = MediaView(nativeAdView.context).apply {
                        setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    }
                    mediaView.removeAllViews()
                    mediaView.addView(
                        mView, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    nativeAdView.mediaView = mView
                }
                //绑定控件
                val adHeadlineTextView: TextView? =
                    nativeAdView.findViewById(R.id.ads_headline_text_view)
                val adBodyTextView: TextView? =
                    nativeAdView.findViewById(R.id.ads_body_text_view)
                val adCallToAction: View? =
                    nativeAdView.findViewById(R.id.ads_call_to_action_button)
                val adAdvertiserTextView: TextView? =
                    nativeAdView.findViewById(R.id.ads_advertiser_text_view)
                val adAppIconImageView: ImageView? =
                    nativeAdView.findViewById(R.id.ads_app_icon_image_view)
                // Registers each found child as an asset view; a child the layout lacks stays
                // null, and the visibility blocks below skip it.
                nativeAdView.apply {
                    headlineView = adHeadlineTextView
                    bodyView = adBodyTextView
                    callToActionView = adCallToAction
                    iconView = adAppIconImageView
                    advertiserView = adAdvertiserTextView
                }
                //键入本地数据进行显示
                val title = adData.headline
                // Missing headline, body and icon use GONE, which frees their space. Missing
                // call-to-action, advertiser and media use INVISIBLE, which keeps the layout's
                // shape. The casts require a TextView here or they throw.
                if (nativeAdView.headlineView != null) {
                    if (title != null) {
                        nativeAdView.headlineView!!.visibility = View.VISIBLE
                        (nativeAdView.headlineView as TextView).text = title
                    } else {
                        nativeAdView.headlineView!!.visibility = View.GONE
                    }
                }
                // When the ad has no media content, the whole placeholder layout is made invisible
                // rather than only the media view.
                if (nativeAdView.mediaView != null) {
                    val media = adData.mediaContent
                    if (media != null) {
                        nativeAdView.findViewById<FrameLayout>(R.id.ads_media_view_layout)
                            ?.apply { visibility = View.VISIBLE }
                        nativeAdView.mediaView!!.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        nativeAdView.mediaView!!.mediaContent = media
                    } else {
                        nativeAdView.findViewById<FrameLayout>(R.id.ads_media_view_layout)
                            ?.apply { visibility = View.INVISIBLE }
                    }
                }
                val body = adData.body
                if (body != null) {
                    nativeAdView.bodyView?.visibility = View.VISIBLE
                    nativeAdView.bodyView?.let {
                        (it as TextView).text = body
                    }
                } else {
                    nativeAdView.bodyView?.visibility = View.GONE
                }
                val callToAction = adData.callToAction
                // The call-to-action view is found as a plain View but cast to TextView here, so
                // the layout's button must be a TextView subclass such as Button.
                if (callToAction != null) {
                    nativeAdView.callToActionView?.visibility = View.VISIBLE
                    nativeAdView.callToActionView?.let {
                        (it as TextView).text = callToAction
                    }
                } else {
                    nativeAdView.callToActionView?.visibility = View.INVISIBLE
                }
                val icon = adData.icon
                val iconDrawable =
                    (if (icon == null) null else icon.drawable) as? Drawable ?: null
                // The icon is shown only when the ad has an icon and that icon yields a drawable.
                if (icon == null || iconDrawable == null) {
                    nativeAdView.iconView?.visibility = View.GONE
                } else {
                    nativeAdView.iconView?.visibility = View.VISIBLE
                    nativeAdView.iconView?.let {
                        (it as ImageView).setImageDrawable(iconDrawable)
                    }
                }
                val starRating = adData.starRating
                // starRatingView is never assigned in this method, so this block runs only if the
                // view already carries one.
                if (nativeAdView.starRatingView != null) {
                    if (starRating != null) {
                        nativeAdView.starRatingView!!.visibility = View.VISIBLE
                        (nativeAdView.starRatingView as RatingBar).rating = starRating.toFloat()
                    } else {
                        nativeAdView.starRatingView!!.visibility = View.GONE
                    }
                }
                val advertiser = adData.advertiser
                if (nativeAdView.advertiserView != null) {
                    if (advertiser != null) {
                        nativeAdView.advertiserView!!.visibility = View.VISIBLE
                        (nativeAdView.advertiserView as TextView).text = advertiser
                    } else {
                        nativeAdView.advertiserView!!.visibility = View.INVISIBLE
                    }
                }
                // Called last, after every asset view is registered and filled, so the ad is
                // attached to the finished view.
                nativeAdView.setNativeAd(adData)
                return true
            }
        }

        return false
    }

    override fun loadNativeAd(
        context: Context,
        viewGroup: ViewGroup?,
        adUnitId: String,
        loadAmount: Int,
        scenario: String,
        adChoice: Int,
        closeIconRes: Int,
        callback: AdCallback?,
        failedBlock: (String, Int) -> Unit,
    ) {
        // A zero or negative amount returns before any loader is built, leaving adLoader as it
        // was.
        if (loadAmount <= 0) return
        var successCount = 0
        var failCount = 0
        // Video ads start muted. Media is requested in landscape aspect, and the AdChoices corner
        // comes from the caller.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(adChoice)
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
            .setVideoOptions(videoOptions)
            .build()
        adLoader = AdLoader.Builder(context, adUnitId)
            .withNativeAdOptions(adOptions)
            .withAdListener(object : AdListener() {
                // Reports every ad not yet received as failed. For example, with loadAmount 3 and
                // one ad loaded before the error, failedBlock gets the error text and 2.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    failCount = loadAmount - successCount
                    failedBlock.invoke(loadAdError.toString(), failCount)
                }

                // isLoading turns false once the batch has finished. For example, with loadAmount
                // 3 and two ads received when loading ends, missCount is 1, which is reported with
                // an empty message.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    successCount += 1
                    // Once loading has finished, report the ads that did not arrive
                    if (adLoader?.isLoading != true) {
                        val missCount = loadAmount - successCount
                        if (missCount > 0) {
                            failedBlock.invoke("", missCount)
                        }
                    }
                }
            })
            .forNativeAd { dispatchAd(callback, it) }.build()
        // Start loading ads here...
        val adRequest = AdRequest.Builder().build()
        // Requests up to loadAmount ads in one call. Each ad that arrives goes through forNativeAd
        // to dispatchAd; with a null callback, those ads are dropped.
        adLoader!!.loadAds(adRequest, loadAmount)
    }

    companion object {
        private fun dispatchAd(callback: AdCallback?, nativeAd: NativeAd) {
            callback?.onAdLoaded(NativeAdItem(nativeAd))
        }
    }
}
