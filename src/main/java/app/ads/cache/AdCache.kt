/*
 * Keeps one shared cache of native ads. acquire hands out the single instance, and loadAds starts
 * one request through AdsHelper. The callback counts each load or failure, and once the count
 * reaches the expected total, the collected holders are published through the LiveData from
 * getAdsLiveData. clear releases every holder and publishes an empty list.
 */
package app.ads.cache

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenvaro.promotion.ads.helper.AdsHelper

import ads.AdCallback
import id.AdsHolder

class AdCache private constructor() {

    private val ads = mutableListOf<AdsHolder>()
    private val adsLiveData = MutableLiveData<List<AdsHolder>>()

    private var loadedCount = 0
    private var failedCount = 0

    private var isLoading = false
    private var hasLoaded = false

    // Publishes the ads once every requested ad has either loaded or failed
    private fun checkLoadComplete() {
        // With requestCount at 1, the first callback of either kind finishes loading: 1 loaded
        // plus 0 failed equals 1.
        val requestCount = 1
        if (loadedCount + failedCount == requestCount) {
            isLoading = false
            hasLoaded = true
            // Assigning value needs the main thread, so the callbacks must arrive there.
            adsLiveData.value = ads
        }
    }

    fun clear() {
        for (ad in ads) {
            ad.release()
        }
        adsLiveData.value = mutableListOf()
        ads.clear()
    }

    fun getAdsLiveData(): LiveData<List<AdsHolder>> = adsLiveData

    fun loadAds(context: Context) {
        if (isLoading || hasLoaded) return
        // If applicationContext is not an Application, this returns before isLoading is set, so a
        // later call can still start the request.
        val application = context.applicationContext as? Application ?: return
        isLoading = true
        val callback = object : AdCallback {
            override fun onAdFailed(msg: String) {
                failedCount++
                checkLoadComplete()
            }

            // A null ad still counts toward completion, so the published list can be empty.
            override fun onAdLoaded(ad: AdsHolder?) {
                loadedCount++
                if (ad != null) {
                    ads.add(ad)
                }
                checkLoadComplete()
            }
        }

        AdsHelper.getInstance(application)
            .loadNativeAds(context, AD_PLACEMENT, "", 0, callback)
    }

    companion object {

        const val AD_PLACEMENT = 1

        private var instance: AdCache? = null

        @JvmStatic
        @Synchronized
        fun acquire(): AdCache {
            if (instance == null) {
                instance = AdCache()
            }
            return instance!!
        }
    }
}
