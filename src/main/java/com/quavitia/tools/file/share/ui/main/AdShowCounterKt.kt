/*
 * Reads an AdHelper singleton through reflection: it loads the class by name, calls its
 * getInstance and opens the private fields mAdShowInterval and mCount. When mCount is an exact
 * multiple of mAdShowInterval, mCount is set to one less than the interval, and then both values
 * are logged. Any reflection failure, or an interval of zero, ends in the catch block, where the
 * exception is only printed.
 */
package com.quavitia.tools.file.share.ui.main

import android.util.Log

import java.lang.reflect.Field

// Uses reflection on AdHelper to move its counter off a multiple of the show interval.
fun logAdCount() {
    try {
        val adHelperClass = Class.forName("net.fenvaro.android.xmlparser.ads.AdHelper")
        val getInstanceMethod = adHelperClass.getMethod("getInstance")
        // Passing null as the receiver works only if getInstance is static.
        val adHelper = getInstanceMethod.invoke(null)

        val adShowIntervalField: Field = adHelperClass.getDeclaredField("mAdShowInterval").apply {
            isAccessible = true
        }
        val mAdShowInterval = adShowIntervalField.getInt(adHelper)

        val mCountField = adHelperClass.getDeclaredField("mCount")
        mCountField.isAccessible = true
        val mCount = mCountField.getInt(adHelper)
        // For example, with an interval of 3, counts 0 and 6 both give a remainder of 0 and are
        // set to 2, while a count of 7 is left as it is.
        if (mCount % mAdShowInterval == 0) {
            mCountField.isAccessible = true
            mCountField.setInt(adHelper, mAdShowInterval - 1)
        }
        // The field is looked up again so that the log shows the value now stored, which is the
        // rewritten count when the rewrite ran.
        adHelperClass.getDeclaredField("mCount").apply {
            isAccessible = true
        }.apply {
            Log.d("----------", "noShowAd() ${getInt(adHelper)}")
            Log.d("----------", "noShowAd() $mAdShowInterval")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
