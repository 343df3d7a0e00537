/*
 * Android helpers for the app: byte counts shown as text, theme attribute and resource lookups,
 * status bar height, showing and hiding the soft keyboard, checks for installed packages and
 * opening a store listing. The only shared mutable state is lastClickTime. Every isFastClick
 * caller reads and overwrites it, so the click throttle is global across the process and not per
 * view. Each theme reader obtains a one-slot TypedArray, reads it and recycles it before
 * returning.
 */
package app.common2

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import java.text.DecimalFormat
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object AppUtils {
    private var lastClickTime: Long = 0

    private const val CLICK_INTERVAL = 500 //间隔500ms内不响应重复的点击事件

    /**
     * Divides by 1024 in integer math first, so leftover bytes below 1 K are dropped. Below 1024 K
     * it prints whole kilobytes, e.g. 5000 bytes gives 4 and then "4 K".
     */
    fun formatSize(size: Long): String {
        val byteSize = size / 1024
        val result = StringBuilder()
        if (byteSize < 1024) { //小于1024*1024b
            result.append(byteSize).append(" K")
        } else { //大于1024*1024b
            // Holds whole megabytes. The fraction is added back from byteSize % 1024, rounded to
            // hundredths. For example, 5,767,168 bytes gives 5632 K, so fsize is 5 and the
            // remainder is 512, which gives 5 + 0.50, printed as "5.50 M".
            val fsize = (byteSize / 1024).toFloat()
            val df = DecimalFormat("0.00")
            // The test is strictly greater, so exactly 1024 M still takes the M branch. The whole
            // part of gigabytes uses integer division, e.g. fsize 1536 gives 1 + 0.50, printed as
            // "1.50 G".
            if (fsize > 1024) { //大于1G
                result.append(
                    df.format(
                        fsize.toInt() / 1024 + (fsize % 1024 / 1024f * 100).roundToInt() * 1f / 100
                    )
                )
                    .append(" G")
            } else { //小于1G
                result.append(df.format(fsize + (byteSize % 1024 / 1024f * 100).roundToInt() * 1f / 100))
                    .append(" M")
            }
        }
        return result.toString()
    }

    fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        val resources: Resources = context.resources
        // Looks up the framework dimension by name. getIdentifier returns 0 when there is no
        // match, so the method then returns 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    @JvmStatic
    fun isTopActivity(clazz: Class<out Activity>, context: Context): Boolean {
        try {
            val manager: ActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Asks for the first running task only. A SecurityException from the platform is
            // caught below, and the method then returns false.
            val runningTask: List<ActivityManager.RunningTaskInfo> = manager.getRunningTasks(1)
            val topActivity: ComponentName = runningTask[0].topActivity!!
            val temp: String = topActivity.className
            return temp == clazz.name
        } catch (exception: SecurityException) {
            exception.message
        }
        return false
    }

    fun getAttrColor(context: Context, @AttrRes attr: Int): Int {
        val array: TypedArray = context.obtainStyledAttributes(intArrayOf(attr))
        // Magenta is the fallback when the attribute does not resolve to a color in the current
        // theme.
        val color: Int = array.getColor(0, Color.MAGENTA)
        array.recycle()
        return color
    }

    fun getAttrDimension(context: Context, @AttrRes attr: Int): Int {
        val array: TypedArray = context.obtainStyledAttributes(intArrayOf(attr))
        // Falls back to 0 pixels when the attribute is not set in the theme.
        val dimensionPixelSize: Int = array.getDimensionPixelSize(0, 0)
        array.recycle()
        return dimensionPixelSize
    }

    fun getPixelSize(context: Context, @DimenRes attr: Int): Int =
        context.resources.getDimensionPixelSize(attr)

    fun getAttrDrawable(context: Context, @AttrRes attr: Int): Drawable? {
        val array: TypedArray = context.obtainStyledAttributes(intArrayOf(attr))
        val drawable = array.getDrawable(0)
        array.recycle()
        return drawable
    }

    fun hideSoftInput(context: Context, windowToken: IBinder) {
        val manager: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(windowToken, 0)
    }

    fun showSoftInput(context: Context, editText: EditText) {
        val manager: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Returns true when called again within interval ms of the previous call. The timestamp is
     * updated on every call, including rejected ones. So with the default of 500, taps at 0, 300
     * and 700 ms give false, true, true, because each gap is measured from the tap just before it.
     */
    fun isFastClick(interval: Int = CLICK_INTERVAL): Boolean {
        var flag = true
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= interval) {
            flag = false
        }
        lastClickTime = currentTime
        return flag
    }

    /**
     * True when a package of that name is installed for this user.
     */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Opens the package's store page, in the store app when one is there, otherwise in the
     * browser. source goes along as the referrer.
     */
    /** This app's own store page, where the user rates it. */
    @JvmStatic
    fun rateApp(activity: Activity) = openStorePage(activity, activity.packageName)

    /** The rating flow: this build has no in-app review service, so the store page. */
    @JvmStatic
    fun launchReview(activity: Activity) = rateApp(activity)

    @JvmStatic
    @JvmOverloads
    fun openStorePage(context: Context, packageName: String, source: String? = null) {
        // The referrer is appended only when source is non-empty. It is percent-encoded after an
        // already encoded utm_source= prefix, e.g. package a.b with source "x y" yields
        // id=a.b&referrer=utm_source%3Dx%20y.
        val query = "id=" + packageName + if (source.isNullOrEmpty()) "" else "&referrer=utm_source%3D" + Uri.encode(source)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + query))
        // NEW_TASK lets a context that is not an Activity start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app handles the market scheme, so the same query is sent to the store's web page.
            // If nothing can open that either, the call does nothing.
            val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?" + query))
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(web)
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }
}
