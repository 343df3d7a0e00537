/*
 * Supplies AbstractLaunchActivity with the main activity class to open and with a start action
 * that opens PrivacyActivity for a privacy address. onCreate also calls logAdCount and logs
 * lifecycleEvent from two coroutines gated on the lifecycle.
 */
package com.quavitia.tools.file.share.ui.main

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.quavitia.tools.file.share.util.log.logInfo

import net.fenvaro.android.xmlparser.PrivacyActivity
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity

@SuppressLint("CustomSplashScreen")
open class LaunchActivity : AbstractLaunchActivity() {

    var lifecycleEvent = ""

    override fun getMainActivityClass(): Class<MainActivity> {
        return MainActivity::class.java
    }

    override fun onStartAction() {
        PrivacyActivity.start(this, "https://app.example/privacy")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both blocks wait until the lifecycle reaches the named state, so the value they log
        // depends on when that happens relative to the assignments below and in onResume.
        lifecycleScope.launchWhenCreated {
            logInfo(lifecycleEvent)
        }
        lifecycleScope.launchWhenResumed {
            logInfo(lifecycleEvent)
        }
        logAdCount()
        lifecycleEvent = "onCreate"
    }

    override fun onResume() {
        super.onResume()
        lifecycleEvent = "onResume"
    }
}
