/*
 * Base for detail screens, where subclasses choose the theme and build the fragment. The base
 * attaches the fragment's arguments and reuses the restored fragment after recreation. On exit it
 * returns the current media item and the caller's args, so the calling screen can line up its
 * shared-element return. A back press may show an interstitial ad first, and finishing then waits
 * for the ad to close or for the next resume. Pause, restart and destroy are broadcast over
 * EventBus, and the destroy event carries the args and the background flag.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import android.content.Intent
import android.os.Bundle
import ads.AdCallback2
import com.fenvaro.photos.gallery.data.GalleryMode
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.base.BaseActivity
import com.fenvaro.photos.gallery.simple.ext.applyWindowStyle
import com.fenvaro.photos.gallery.simple.widget.video.PlayerController
import com.fenvaro.promotion.ads.helper.AdsHelper
import app.event.EmptyEvent
import app.event.EmptyStateEvent
import app.event.FragmentRequest
import org.greenrobot.eventbus.EventBus
import app.common2.NightModeManager

abstract class BaseDetailActivity : BaseActivity() {
    open fun isNightMode() : Boolean {
        return NightModeManager.getInstance(this).isNightMode()
    }
    /**
     * Subclasses call this only on a fresh start, because after recreation the fragment manager
     * already holds the fragment.
     */
    fun addDetailFragment(){
        supportFragmentManager.beginTransaction().replace(R.id.select_detail_container, mDetailFragment).commit()
    }
    lateinit var mDetailFragment: BaseDetailFragment
    /**
     * This comes from the caller's extras, and a non-null value is required for an OK result and
     * for the shared-element exit.
     */
    private var fragmentArgs: String? = null
    /**
     * When this is true, finishAfterTransition skips the shared-element exit and finishes without
     * animation.
     */
    var restored: Boolean = false
    /**
     * Set in onSaveInstanceState and cleared in onResume, it is reported in FragmentRequest when
     * the activity is destroyed.
     */
    var inBackground: Boolean = false
    /**
     * Records whether back press showed an ad, and it is kept across recreation through the saved
     * state.
     */
    var showInterstitialAd = false
    abstract fun applyTheme(isNightMode: Boolean)
    abstract fun createDetailFragment(extras: Bundle?) : BaseDetailFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so that the window and
        // layout use it.
        val isNightMode = isNightMode()
        applyTheme(isNightMode)
        super.onCreate(savedInstanceState)
        PlayerController.getOrCreate(applicationContext).observe(this)
        setContentView(R.layout.activity_detail)

        val extras = intent.extras
        extras?.let { extra ->
            fragmentArgs = extra.getString("args-from-fragment")
        }

        // A new fragment is built on every create, even after recreation, and gets the intent
        // extras as arguments.
        createDetailFragment(extras).let {
            mDetailFragment = it
            mDetailFragment.arguments = intent.extras
        }

        // After recreation the fragment manager already holds the detail fragment
        savedInstanceState?.let {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is BaseDetailFragment) {
                    // If several restored fragments match, the last one in the list is kept.
                    mDetailFragment = fragment
                }
            }
        }

        // Modes 5 and 4 pass 0 as the second argument, and every other mode passes Int.MAX_VALUE.
        applyWindowStyle(isNightMode, when {
            GalleryMode.mode == 5
                    || GalleryMode.mode == 4 -> 0
            else -> Int.MAX_VALUE
        })

        restored = savedInstanceState != null
    }

    override fun onBackPressed() {
        // The return value tells whether an ad was shown; if it was, finishing waits for
        // onAdClosed or onResume, and a failure does nothing.
        showInterstitialAd = AdsHelper.getInstance(application).showInterstitialAd(this, "", true, object : AdCallback2 {
            override fun onAdClosed() {
                finishAfterTransition()
            }

            override fun onAdFailed(error: String) {
            }
        })
        // The normal back handling runs only when no ad was shown.
        if (!showInterstitialAd) super.onBackPressed()
    }

    override fun finishAfterTransition() {
        val current = mDetailFragment.getCurrentMediaItem()
        Intent().let {
            // RESULT_OK needs both a current item and caller args; for example, a null item gives
            // RESULT_CANCELED with an empty intent.
            if (current != null && fragmentArgs != null) {
                it.putExtra("key-result-shared", current)
                fragmentArgs?.let { args ->
                    it.putExtra("args-from-fragment", args)
                }
                setResult(RESULT_OK, it)
            } else {
                setResult(RESULT_CANCELED, it)
            }
        }

        // The shared-element exit is used only when the screen came from a caller with args and
        // was not recreated.
        if (fragmentArgs != null && !restored) {
            super.finishAfterTransition()
        } else {
            overridePendingTransition(0, 0)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().post(EmptyEvent(0))
    }

    override fun onResume() {
        super.onResume()
        inBackground = false
        // If back showed an ad, returning here once the ad's screen closes finishes this activity.
        if (showInterstitialAd) finishAfterTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(FragmentRequest(fragmentArgs, inBackground))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("key-show-interstitial-ad", showInterstitialAd)
        inBackground = true
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restoring the flag lets a pending ad-driven finish still happen after recreation.
        showInterstitialAd = savedInstanceState.getBoolean("key-show-interstitial-ad")
    }

    override fun onRestart() {
        super.onRestart()
        EventBus.getDefault().post(EmptyStateEvent(0))
    }
}
