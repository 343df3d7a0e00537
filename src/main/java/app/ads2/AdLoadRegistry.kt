/*
 * Keeps one process-wide callback list for each ad format inside a singleton object. The
 * onXxxReady functions store nothing and load no ads themselves. Each one passes its matching list
 * to the caller's lambda, which registers listeners through addCallback. Nothing in this file
 * invokes the stored callbacks.
 */
package app.ads2

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

object AdLoadRegistry {

    val interstitialCallbacks = CallbackList<InterstitialAd>()
    val appOpenCallbacks = CallbackList<AppOpenAd>()
    val adViewCallbacks = CallbackList<AdView>()
    val nativeCallbacks = CallbackList<NativeAd>()
    val rewardedCallbacks = CallbackList<RewardedAd>()

    fun onAdViewReady(cbs: (callbackList: CallbackList<AdView>) -> Unit) {
        cbs(adViewCallbacks)
    }

    fun onAppOpenAdReady(cbs: (callbackList: CallbackList<AppOpenAd>) -> Unit) {
        cbs(appOpenCallbacks)
    }

    fun onInterstitialAdReady(cbs: (callbackList: CallbackList<InterstitialAd>) -> Unit) {
        cbs(interstitialCallbacks)
    }

    fun onNativeAdReady(cbs: (callbackList: CallbackList<NativeAd>) -> Unit) {
        cbs(nativeCallbacks)
    }

    fun onRewardedAdReady(cbs: (callbackList: CallbackList<RewardedAd>) -> Unit) {
        cbs(rewardedCallbacks)
    }

    class CallbackList<T> {

        /**
         * Callbacks keep their registration order, and adding the same lambda twice stores it
         * twice. No removal exists here, so entries stay for the life of the process.
         */
        val callbacks: ArrayList<(T) -> Unit> = ArrayList()

        fun addCallback(action: (T) -> Unit) {
            callbacks.add(action)
        }
    }
}
