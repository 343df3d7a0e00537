/*
 * Declares the callbacks a host app supplies to show banners and ads, check storage permissions,
 * open or show paths and files, and react to lifecycle, back and paste events;
 * PromotionEventManager stores one implementation and forwards to it.
 */
package com.quavitia.tools.locallan.utilities

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import java.io.File

interface LocalLanPromotionEvent {

    fun showBanner(activity: Activity, layout: ViewGroup)

    fun hideBanner(activity: Activity, layout: ViewGroup)

    /**
     * The action defaults to doing nothing, so a caller can ask for the check alone.
     */
    fun hasAllFilePermission(fragment: Fragment, action: () -> Unit = {})

    fun hasStoragePermission(fragment: Fragment, action: () -> Unit = {})

    fun openPath(nowPath: String, b: Boolean, activity: Activity?, callFinish: (Boolean) -> Unit)

    val title: String

    fun attachLayout(activity: Activity, fragment: Fragment, relativeLayout: RelativeLayout?)

    fun onDestroy(activity: Activity)

    fun onCreate(activity: Activity)

    fun onPaste(isPaste: Boolean)

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int)
    fun onBackPressed(activity: Activity)

    fun showFiles(fragment: Fragment, listFile: List<File>)

    fun showPath(activity: Activity, path: String)

    fun showFile(fragment: Fragment, file: File)

    fun showAd(activity: Activity, adEvent: Action)
}
