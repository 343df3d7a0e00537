/*
 * Tests AdsHelper's tiered ad loading against AdsTestApp, whose getAdsKey records every tier
 * number it is asked for and returns the key stored in keys, or "" when none is stored. Each test
 * fills keys, calls a load or show method on helper and idles the main looper. It then compares
 * app.asked, the order in which the rules requested tiers, and the state captured by LoadResult or
 * ViewResult. unpaid clears the purchased flag after each test, so a paid state set in one test
 * does not carry into the next.
 */
package com.fenvaro.promotion.ads.helper

import ads.AdCallback
import ads.AdLoadCallback
import android.app.Activity
import android.provider.Settings
import android.widget.FrameLayout
import app.ads.AdRuleRegistry
import app.ads.cache.AdCache
import app.util.billing.GiftHelper
import billing.BillingStandIn
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.Utils.SettingsPrefs
import filemanager.tools.fenvaro.net.filemanager.activity.LaunchActivity
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import java.security.MessageDigest
import net.fenvaro.promotionsdk.R
import org.robolectric.Shadows.shadowOf
import com.google.android.gms.ads.MobileAds
import id.AdsHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import promotion.ads.manager.InterstitialAdController

@RunWith(RobolectricTestRunner::class)
@Config(application = AdsTestApp::class)
class AdsHelperTest {

    /**
     * Both are getters, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AdsTestApp
    private val helper get() = AdsHelper.getInstance(app)

    /**
     * Records whether onAdLoaded fired and the last error; both keep their defaults if no callback
     * arrives.
     */
    private class LoadResult : AdLoadCallback<Unit> {
        var loaded = false
        var error: String? = null
        override fun onAdLoaded(result: Unit) {
            loaded = true
        }

        override fun onAdFailed(error: String) {
            this.error = error
        }
    }

    /**
     * calledLoaded tells an onAdLoaded call carrying a null holder apart from no call at all.
     */
    private class ViewResult : AdCallback {
        var holder: AdsHolder? = null
        var calledLoaded = false
        var error: String? = null
        override fun onAdLoaded(holder: AdsHolder?) {
            calledLoaded = true
            this.holder = holder
        }

        override fun onAdFailed(errorMsg: String) {
            error = errorMsg
        }
    }

    @After
    fun unpaid() {
        BillingStandIn.setPurchasedForTest(false)
    }

    /**
     * The app's first start: LaunchActivity's terms, Start, the consent update; then FileManagerApp's ads module
     * starts the network and its rules preload the app-open ad and the interstitials before the home opens.
     */
    @Test
    @Config(application = LaunchAdsApp::class)
    fun appStartInitialisesTheAdsModuleAndPreloadsThroughItsRules() {
        // The method-level @Config replaces AdsTestApp with LaunchAdsApp for this test only.
        val launched = RuntimeEnvironment.getApplication() as LaunchAdsApp
        SettingsPrefs.setUserFirst(launched, false)
        FmTestSupport.allowAllFiles()
        Settings.Secure.putString(launched.contentResolver, Settings.Secure.ANDROID_ID, "launch-start")
        // The expected test device id is the upper-case hex of the MD5 digest of the ANDROID_ID
        // set above: 16 bytes, each formatted with %02X, give 32 characters.
        val device = MessageDigest.getInstance("MD5").digest("launch-start".toByteArray()).joinToString("") { "%02X".format(it) }
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // No tier is requested before Start is tapped.
        assertTrue(launched.asked.isEmpty())

        FmTestSupport.tap(launch.findViewById(R.id.start_button))
        FmTestSupport.waitFor("the ad network's start") { MobileAds.getRequestConfiguration()?.testDeviceIds == listOf(device) }
        // The app-open ad and the interstitials, each tier high, common, low.
        assertEquals(listOf(8320, 8319, 8318), launched.asked.filter { it in 8318..8320 }.distinct())
        assertEquals(listOf(5320, 5319, 5318), launched.asked.filter { it in 5318..5320 }.distinct())
        assertFalse(GiftHelper.needShowTermsOfService(launched))
        FmTestSupport.idle(9000)
        assertEquals(MainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
    }

    @Test
    fun interstitialTriesHighCommonLowTiersThenReportsNoFill() {
        // Every tier has a non-empty key, so each one is requested; none fills, so the rules go
        // from high to common to low, and only the last failure reaches result.
        app.keys.putAll(mapOf(5320 to "high", 5319 to "common", 5318 to "low"))
        val result = LoadResult()
        helper.preloadAds(app, result)
        ShadowLooper.idleMainLooper()

        // There is no distinct here, so each tier must have been asked exactly once, in this
        // order.
        assertEquals(listOf(5320, 5319, 5318), app.asked.filter { it in 5318..5320 })
        assertTrue(result.error!!.contains("No fill"))
        assertFalse(result.loaded)
        assertFalse(helper.isInterstitialAdLoading())
        assertFalse(helper.isInterstitialAdLoaded(app))
    }

    @Test
    fun emptyAdUnitIdsFailWithoutARequest() {
        val result = LoadResult()
        // Every rewarded tier returns "", so each is asked once and the error arrives
        // synchronously, with no looper idle needed.
        helper.loadRewardedAd(app, result)
        assertEquals("AdUnitId is empty", result.error)
        assertEquals(listOf(7320, 7319, 7318), app.asked)

        // An id with no registered rule is reported, not loaded.
        val unknown = LoadResult()
        (AdRuleRegistry.RegistryCreator().create() as InterstitialAdController).load(app, 999, 0, unknown)
        assertEquals("InterstitialAd 999 not exit", unknown.error)
    }

    @Test
    fun appOpenAndRewardedFallThroughTheirTiers() {
        // Tier 8319 has no key, yet it still appears in asked: an empty tier is skipped and the
        // next one is tried.
        app.keys.putAll(mapOf(8320 to "a", 8318 to "c", 7318 to "r"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        helper.loadOpenAd(activity)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(8320, 8319, 8318), app.asked.filter { it in 8318..8320 })
        assertFalse(helper.isOpenAdLoaded(AdsHelper.APP_OPEN_ID))
        assertFalse(helper.isOpenAdLoading(AdsHelper.APP_OPEN_ID))

        val rewarded = LoadResult()
        helper.loadRewardedAd(activity, rewarded)
        ShadowLooper.idleMainLooper()
        assertTrue(rewarded.error!!.contains("No fill"))
    }

    @Test
    fun collapsibleBannerFallsBackToTheAdaptiveScenesAndLeavesTheContainerEmpty() {
        // Only 4319 has a key, so 4319 is the only adaptive request that is made; it fails, which
        // leaves the container empty.
        app.keys[4319] = "banner"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        helper.loadCollapsibleBanner(activity, container)
        ShadowLooper.idleMainLooper()
        // Each empty collapsible scene (4329, 4328, 4327) is retried with its adaptive one.
        assertEquals(listOf(4329, 4320, 4328, 4319, 4327, 4318), app.asked.filter { it in 4318..4329 })
        assertEquals(0, container.childCount)

        val banner = ViewResult()
        // The plain banner reuses the same container and also fails, reporting an error and adding
        // no child.
        helper.loadBanner(activity, container, banner)
        ShadowLooper.idleMainLooper()
        assertNotNull(banner.error)
        assertEquals(0, container.childCount)
    }

    @Test
    fun nativeAdsAreNotRequestedWhenTheAppAllowsNone() {
        // With allowed false, isLoaded returns false. The native load then reports onAdLoaded with
        // a null holder and asks for no tier, and isAdFree is true even for the interstitial id.
        app.allowed = false
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = ViewResult()
        helper.loadNativeAd(activity, FrameLayout(activity), callback = result)
        assertTrue(result.calledLoaded)
        assertEquals(null, result.holder)
        assertTrue(app.asked.isEmpty())
        assertTrue(helper.isAdFree(AdsHelper.INTERSTITIAL_ID))
    }

    @Test
    fun nothingShowsWithoutALoadedAdAndPayersAreAdFree() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With nothing loaded, every show call returns false.
        assertFalse(helper.showInterstitialAd(activity))
        assertFalse(helper.showOpenAd(activity))
        assertFalse(helper.showRewardedAd(activity, "", null))
        assertFalse(helper.isAdFree(AdsHelper.INTERSTITIAL_ID))

        // The purchased flag alone makes both isAdFree and GiftHelper.isAdsDisabled return true.
        BillingStandIn.setPurchasedForTest(true)
        assertTrue(helper.isAdFree(AdsHelper.INTERSTITIAL_ID))
        assertTrue(GiftHelper.isAdsDisabled(app))
    }

    @Test
    fun nativePreloadPublishesOnceTheRequestedAdHasFailed() {
        app.keys[6320] = "native"
        // The cache asks 6319 before 6320 and 6318, and it publishes an empty list once all three
        // have failed.
        val cache = AdCache.acquire()
        cache.loadAds(app)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<AdsHolder>(), cache.getAdsLiveData().value)
        assertEquals(listOf(6319, 6320, 6318), app.asked.filter { it in 6318..6320 })
    }
}
