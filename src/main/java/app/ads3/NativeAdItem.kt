/*
 * Wraps an already created NativeAd as an AdsHolder; getAdView returns the NativeAd object itself,
 * not a view, and release destroys it.
 */
package app.ads3

import com.google.android.gms.ads.nativead.NativeAd
import id.AdsHolder

/**
 * 持有原生广告的AdsHolder实现
 * @property nativeAd 创建好的
 */
class NativeAdItem(@JvmField val nativeAd: NativeAd) : AdsHolder() {

    override fun getType(): Int {
        // 返回广告视图的类型
        return 4628
    }

    override fun getAdView(): Any {
        // 返回广告对象
        return nativeAd
    }

    override fun release() {
        nativeAd.destroy()
    }
}
