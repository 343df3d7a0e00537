/*
 * Wraps the shared AdsHelper instance in one singleton for banner, native and interstitial ads.
 * Collapsible and inline banners are loaded through AdsHelper, and their container is also bound
 * to the activity lifecycle when the activity is an AppCompatActivity. showBanner and
 * showBannerByType share the mutable bannerCounter and bannerType. The type recorded by the last
 * showBanner call decides which release call showBannerByType makes, so showBanner should run
 * first for a given container. The ViewGroup and Activity extensions are members of the object, so
 * callers need AdBanners in scope to use them.
 */
package app.ui

import ads.AdCallback2
import ads.AdCallback
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.promotion.ads.helper.AdsHelper
import filemanager.tools.fenvaro.net.filemanager.FileManagerApp
import filemanager.tools.fenvaro.net.filemanager.helper.BannerType
import id.AdsHolder
import net.fenvaro.android.xmlparser.application.AbstractApplication
import promo.AdLifecycleBinder

/*
 * 广告横幅工具类
 * 封装各种类型的广告加载和展示逻辑
 */
object AdBanners {

/** 横幅广告计数器 */
var bannerCounter = 1

/** 当前横幅类型 */
var bannerType = BannerType.DEFAULT

/**
 * 加载默认横幅广告
 */
@JvmStatic
fun loadBanner(context: Context, viewGroup: ViewGroup) {
    // Takes the helper from FileManagerApp, while other methods get it from the activity's
    // application or from AbstractApplication.
    AdsHelper.getInstance(FileManagerApp.getInstance()).loadBanner(context, viewGroup)
}

/**
 * 加载默认横幅广告（带回调）
 */
@JvmStatic
fun loadBannerWithCallback(context: Context, viewGroup: ViewGroup, callback: AdCallback) {
    AdsHelper.getInstance(FileManagerApp.getInstance()).loadBanner(context, viewGroup, callback = callback)
}

/**
 * 加载可折叠横幅广告
 */
@JvmStatic
fun loadCollapsibleBanner(activity: Activity, viewGroup: ViewGroup) {
    AdsHelper.getInstance(activity.application).loadCollapsibleBanner(activity, viewGroup)
    // Lifecycle binding needs an AppCompatActivity, so a plain Activity still gets the banner but
    // without the binding.
    if (activity is AppCompatActivity)
        AdLifecycleBinder.bind(activity.lifecycle, viewGroup)
}

/**
 * 每第4次加载可折叠横幅，其余加载默认横幅
 */
@JvmStatic
fun showBanner(activity: Activity, viewGroup: ViewGroup) {
    // The counter starts at 1. Calls 1 to 3 load default banners and call 4 loads a collapsible
    // one, then calls 5 to 7 are default again and call 8 is collapsible.
    if (bannerCounter % 4 == 0) {
        loadCollapsibleBanner(activity, viewGroup)
        // The type is recorded after loading so that showBannerByType later releases the banner
        // with the matching call.
        bannerType = BannerType.COLLAPSIBLE
    }else {
        loadBanner(activity, viewGroup)
        bannerType = BannerType.DEFAULT
    }
    bannerCounter++
}

@JvmStatic
fun loadInlineBanner(activity: Activity, viewGroup: ViewGroup) {
    AdsHelper.getInstance(activity.application).loadBannerAd(activity, viewGroup)
    if (activity is AppCompatActivity)
        AdLifecycleBinder.bind(activity.lifecycle, viewGroup)
}

fun ViewGroup.loadBannerFromApp(context: Context) {
    AdsHelper.getInstance(AbstractApplication.getApplication()).showBannerAd(context, this)
}

fun ViewGroup.loadNativeAd() {
    AdsHelper.getInstance(AbstractApplication.getApplication()).loadNativeAd(
        AbstractApplication.getApplication(),
        this,
        callback = object : AdCallback {
            override fun onAdLoaded(ads: AdsHolder) {
            }

            override fun onAdFailed(errorMsg: String) {
            }

            override fun onAdHidden() {
                // Hides the container itself once the ad is hidden. Load and failure callbacks
                // leave the view as it is.
                this@loadNativeAd.visibility = View.GONE
            }
        })
}

@JvmStatic
fun loadNativeAdInto(
    activity: AppCompatActivity,
    adLayout: LinearLayout,
    nativeAdsCallback: AdCallback
) {
    AdsHelper.getInstance(activity.application).loadNativeAd(activity, adLayout, "", 0, nativeAdsCallback)
}

fun ViewGroup.showDefaultBanner() {
    AdsHelper.getInstance(AbstractApplication.getApplication()).releaseBanner(this)
}

fun Activity.showCollapsibleBanner(viewGroup: ViewGroup) {
    AdsHelper.getInstance(application).releaseCollapsibleBanner(viewGroup)
}

@JvmStatic
fun showBannerByType(activity: Activity, viewGroup: ViewGroup) {
    // Identity comparison against the two known types; any other bannerType value releases
    // nothing.
    if (bannerType === BannerType.DEFAULT) {
        AdsHelper.getInstance(activity.application).releaseBanner(viewGroup)
    }else if (bannerType === BannerType.COLLAPSIBLE) {
        AdsHelper.getInstance(activity.application).releaseCollapsibleBanner(viewGroup)
    }
}

@JvmStatic
fun showBannerAd(activity: Activity, viewGroup: ViewGroup) {
    AdsHelper.getInstance(activity.application).showBannerAd(activity, viewGroup)
}

fun enableAds() {
    // Sets the flag on the same helper instance obtained from FileManagerApp.
    AdsHelper.getInstance(FileManagerApp.getInstance()).adsShown = true
}

/**
 * 展示插屏广告，关闭后或未展示时执行 action；activity 为空时不执行
 */
@JvmStatic
fun runWithInterstitial(activity: Activity?, action: () -> Unit) {
    // With a null activity, neither the interstitial nor the action runs.
    if (activity != null) {
        val result = AdsHelper.getInstance(AbstractApplication.getApplication()).showInterstitialAd(activity, callback = object : AdCallback2 {
            override fun onAdClosed() {
                action()
            }

            override fun onAdFailed(error: String) {

            }
        })
        // When showInterstitialAd returns false, the action runs at once instead of waiting for
        // onAdClosed. The onAdFailed callback does not run it.
        if (!result) {
            action()
        }
    }
}

/** Releases the ads of every rule, as when the app is left. */
@JvmStatic
fun release() {
    AdsHelper.getInstance(AbstractApplication.getApplication()).onAppExit()
}

/** Takes the banner out of its container and releases it. */
@JvmStatic
fun removeBanner(viewGroup: ViewGroup) {
    AdsHelper.getInstance(AbstractApplication.getApplication()).removeBannerAd(viewGroup)
}
}
