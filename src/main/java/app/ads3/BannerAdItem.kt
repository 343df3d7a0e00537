/*
 * Wraps an already created AdView as an AdsHolder, hands that same view out from getAdView and
 * destroys it in release.
 */
package app.ads3

import com.google.android.gms.ads.AdView
import id.AdsHolder

/**
 * 持有横幅广告的AdsHolder实现
 * @property adView 创建好的view
 */
class BannerAdItem(@JvmField val adView: AdView) : AdsHolder() {


    override fun getType(): Int {
        // 返回广告视图的类型
        return 4628
    }

    override fun getAdView(): Any {
        // 返回广告视图
        return adView
    }

    override fun release() {
        adView.destroy()
    }
}
