package app.ui

import adcallback.AdActionListener
import adcallback.AdCallback
import adcallback.AdListener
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

/** 横幅广告计数器 */
var bannerCounter = 1

/** 当前横幅类型 */
var bannerType = BannerType.DEFAULT

/**
 * 加载默认横幅广告
 */
fun Context.loadBanner(viewGroup: ViewGroup) {
    AdsHelper.a(FileManagerApp.getMyApp()).J(this, viewGroup)
}

/**
 * 加载默认横幅广告（带回调）
 */
fun Context.loadBannerWithCallback(viewGroup: ViewGroup, callback: AdListener) {
    AdsHelper.a(FileManagerApp.getMyApp()).J(this, viewGroup, callback = callback)
}

/**
 * 加载可折叠横幅广告
 */
fun Activity.loadCollapsibleBanner(viewGroup: ViewGroup) {
    AdsHelper.a(application).O(this, viewGroup)
    // Lifecycle binding applies only to an AppCompatActivity. Other activities load the banner
    // without it.
    if (this is AppCompatActivity)
        AdLifecycleBinder.bind(lifecycle, viewGroup)
}

/**
 * 每第4次加载可折叠横幅，其余加载默认横幅
 */
fun Activity.showBanner(viewGroup: ViewGroup) {
    // The counter starts at 1, so calls 4, 8, 12 and so on load a collapsible banner and the other
    // calls load a default one. bannerType records the choice for showBannerByType.
    if (bannerCounter % 4 == 0) {
        loadCollapsibleBanner(viewGroup)
        bannerType = BannerType.COLLAPSIBLE
    }else {
        loadBanner(viewGroup)
        bannerType = BannerType.DEFAULT
    }
    bannerCounter++
}

fun Activity.loadInlineBanner(viewGroup: ViewGroup) {
    AdsHelper.a(application).e0(this, viewGroup)
    if (this is AppCompatActivity)
        AdLifecycleBinder.bind(lifecycle, viewGroup)
}

fun ViewGroup.loadBannerFromApp(context: Context) {
    AdsHelper.a(AbstractApplication.getApplication()).o0(context, this)
}

fun ViewGroup.loadNativeAd() {
    AdsHelper.a(AbstractApplication.getApplication()).X0(
        AbstractApplication.getApplication(),
        this,
        callback = object : AdCallback<AdsHolder> {
            override fun onAdLoaded(ads: AdsHolder) {
            }

            override fun onAdFailed(errorMsg: String) {
            }

            // Only hiding changes visibility. Loading and failure leave the container as it is.
            override fun onAdHidden() {
                this@loadNativeAd.visibility = View.GONE
            }
        })
}

fun loadNativeAdInto(
    activity: AppCompatActivity,
    adLayout: LinearLayout,
    nativeAdsCallback: AdCallback<AdsHolder>
) {
    AdsHelper.a(activity.application).W0(activity, adLayout, "", 0, false, nativeAdsCallback)
}

fun ViewGroup.showDefaultBanner() {
    AdsHelper.a(AbstractApplication.getApplication()).m1(this)
}

fun Activity.showCollapsibleBanner(viewGroup: ViewGroup) {
    AdsHelper.a(application).n1(viewGroup)
}

fun Activity.showBannerByType(viewGroup: ViewGroup) {
    // Shows the banner kind last picked by showBanner. Any other type shows nothing.
    if (bannerType === BannerType.DEFAULT) {
        AdsHelper.a(application).m1(viewGroup)
    }else if (bannerType === BannerType.COLLAPSIBLE) {
        AdsHelper.a(application).n1(viewGroup)
    }
}

fun Activity.showBannerAd(viewGroup: ViewGroup) {
    AdsHelper.a(application).r1(viewGroup)
}

fun enableAds() {
    AdsHelper.a(FileManagerApp.getMyApp()).t = true
}

/**
 * 展示插屏广告，关闭后或未展示时执行 action；activity 为空时不执行
 */
fun runWithInterstitial(activity: Activity?, action: () -> Unit) {
    if (activity != null) {
        // action runs after the ad closes, or at once when J2 returns false. onAdFailed does not
        // run it, and a null activity skips it entirely.
        val result = AdsHelper.a(AbstractApplication.getApplication()).J2(activity, callback = object : AdActionListener {
            override fun onAdClosed() {
                action()
            }

            override fun onAdFailed() {

            }
        })
        if (!result) {
            action()
        }
    }
}
