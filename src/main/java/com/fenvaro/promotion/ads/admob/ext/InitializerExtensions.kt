/*
 * Starts the Mobile Ads SDK on an IO coroutine and, in debug mode, registers this device as a test
 * device first. The device id is the Android ID hashed to uppercase hex, read only when the
 * application is an AdsApplication that reports debug mode; otherwise it is empty and no request
 * configuration is set. The mute state also comes from AdsApplication and defaults to unmuted.
 */
package com.fenvaro.promotion.ads.admob.ext

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import ads.AdsApplication
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 初始化Ads
 */
internal fun Context.initAdmobAds() {
    // This runs on GlobalScope, so it is tied to no lifecycle, and the caller returns before
    // initialization finishes.
    GlobalScope.launch(Dispatchers.IO) {
        val deviceId = getHashedDeviceId(this@initAdmobAds)
        // An empty id means not debug mode, or hashing failed, so the test-device configuration is
        // skipped.
        if (!TextUtils.isEmpty(deviceId)) {
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(mutableListOf(deviceId))
                .build()
            MobileAds.setRequestConfiguration(configuration)
        }
        val application = applicationContext as? Application
        val isMuted = if (application is AdsApplication) application.isAppMuted() else false
        MobileAds.initialize(this@initAdmobAds)
        // Mute is applied after initialize; for a plain Application it is false, so ads keep their
        // sound.
        MobileAds.setAppMuted(isMuted)
    }
}

private fun getDeviceId(context: Context): String {
    return getHashedDeviceId(context)
}

/**
 * 获取DeviceId（MD5加密）
 */
private fun getHashedDeviceId(context: Context): String {
    val application = context.applicationContext as? Application
    if (application is AdsApplication) {
        if (application.isDebugMode()) {
            val string = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            return md5(string!!).uppercase(Locale.ROOT)
        }
    }
    return ""
}

private fun md5(string: String): String {
    return try {
        val algorithm = MessageDigest.getInstance("MD5")
        algorithm.update(string.toByteArray())
        val messageDigest = algorithm.digest()
        val hexString: StringBuilder = StringBuilder()
        for (b in messageDigest) {
            // Masking with 0xFF maps the signed byte to 0..255, e.g. byte -1 gives 255, "ff"; byte
            // 10 gives "a", which is padded to "0a" below. Each byte therefore yields two
            // characters, and the 16-byte digest yields 32.
            var hex = Integer.toHexString(0xFF and b.toInt())
            while (hex.length < 2) hex = "0$hex"
            hexString.append(hex)
        }
        hexString.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        // If the algorithm is missing the hash is empty, which initAdmobAds treats as no test
        // device.
        return ""
    }
}
