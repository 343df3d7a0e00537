/*
 * Forwards UI, permission, navigation and lifecycle requests to one host-supplied
 * LocalLanPromotionEvent held in a process-wide singleton. initPromotionEvent must run before any
 * other method, because every method reads the lateinit field. The share and preview helpers fall
 * back to running their action directly when the fragment has no activity.
 */
package com.quavitia.tools.locallan.utilities

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import java.io.File

object PromotionEventManager {
    /**
     * Reading this before initPromotionEvent throws UninitializedPropertyAccessException.
     */
    lateinit var localLanPromotionEvent: LocalLanPromotionEvent
    fun showBanner(activity: Activity, layout: ViewGroup) {
        // Only this method catches exceptions; the other methods let the host's exceptions reach
        // the caller.
        try {
            localLanPromotionEvent.showBanner(activity, layout)
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    fun hideBanner(activity: Activity, layout: ViewGroup) {
        localLanPromotionEvent.hideBanner(activity, layout)
    }

    fun hasAllFilePermission(fragment: Fragment, action: () -> Unit = {}) {
        localLanPromotionEvent.hasAllFilePermission(fragment,action)
    }

    fun hasStoragePermission(fragment: Fragment, action: () -> Unit = {}) {
        localLanPromotionEvent.hasStoragePermission(fragment,action)
    }

    /**
     * Forwards to openPath under a different name.
     */
    fun navigateTo(nowPath: String, b: Boolean, activity: Activity?, callFinish: (Boolean) -> Unit) {
        localLanPromotionEvent.openPath(nowPath,b,activity,callFinish)
    }

    fun getTitle(): String {
        return localLanPromotionEvent.title
    }

    fun attachLayout(activity: Activity, fragment: Fragment, relativeLayout: RelativeLayout?) {
        localLanPromotionEvent.attachLayout(activity, fragment, relativeLayout);
    }

    fun onDestroy(activity: Activity) {
        localLanPromotionEvent.onDestroy(activity)
    }

    fun onCreate(activity: Activity) {
        localLanPromotionEvent.onCreate(activity)
    }

    fun onPasteCallBack(isPaste: Boolean) {
        Log.d("jdoe", "eventManager pasteCallBack")
        localLanPromotionEvent.onPaste(isPaste)
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int) {
        localLanPromotionEvent.onActivityResult(activity, requestCode, resultCode)
    }


    fun showFiles(fragment: Fragment, listFile: List<File>) {
        localLanPromotionEvent.showFiles(fragment,listFile)
    }

    /**
     * Each call replaces the previous implementation.
     */
    fun initPromotionEvent(screenRecorderPromotionEvent: LocalLanPromotionEvent) {
        this.localLanPromotionEvent = screenRecorderPromotionEvent
    }

    fun onBackPressed(activity: Activity) {
        localLanPromotionEvent.onBackPressed(activity)
    }

    fun showFile(fragment: Fragment, file: File) {
        localLanPromotionEvent.showFile(fragment,file)
    }

    fun showAd(activity: Activity, adEvent: Action) {
        localLanPromotionEvent.showAd(activity,adEvent)
    }

    /** Tells the host whether a copy or cut is waiting to be pasted. */
    fun setCopying(isCopying: Boolean) {
        // Goes through onPasteCallBack, so each change is also logged.
        onPasteCallBack(isCopying)
    }

    /** Shows the host's ad before sharing, then runs [action]. */
    fun showShareAd(fragment: Fragment, action: () -> Unit) {
        // If the fragment is detached, its activity is null and the action runs at once with no
        // ad.
        val activity = fragment.activity ?: return action()
        // The action runs only when the host invokes the wrapped Action.
        showAd(activity, Action { action() })
    }

    /** Shows the host's ad before a file preview, then runs [action]. */
    fun showPreviewAd(fragment: Fragment, action: () -> Unit) {
        val activity = fragment.activity ?: return action()
        showAd(activity, Action { action() })
    }

    /**
     * Forwards to showPath under a different name.
     */
    fun displayPath(activity:Activity, path:String) {
        localLanPromotionEvent.showPath(activity,path)
    }
}
