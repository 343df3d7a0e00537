/*
 * Top-level helpers for the file-sharing app. They cover time and byte-size formatting, Context
 * shortcuts for preferences and toasts, and cursor iteration that closes the cursor afterward.
 * They also classify MIME types to pick a list icon for a TransferData, load icons from APK
 * archives or installed packages, call methods by reflection and open a share chooser. None of the
 * functions keep state; the only shared storage is the SharedPreferences file, named "sm_sp"
 * unless a caller passes another name. The cursor helpers close the cursor they run on, so callers
 * must not use it afterward. The MIME helpers build on each other: getMimeType falls back to
 * getMimeTypeFromName, and iconRes tests the predicates in a fixed order where the first match
 * wins.
 */
package com.quavitia.tools.file.share.helper

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.OpenableColumns
import android.text.Html
import android.text.Spanned
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle

import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.TransferData

import java.io.Closeable
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.floor
import kotlin.math.roundToLong

/**
 * Binary units, so 1 KB is 1024 bytes; as Doubles, the divisions in formatSpeed and formatFileSize
 * keep their fractions.
 */
const val KB: Double = 1024.0
const val MB: Double = KB * KB
const val GB: Double = KB * KB * KB

/**
 * 格式化日期
 */
fun formatDate(date: Long): String {
    // Takes epoch milliseconds and uses the default time zone; a new formatter is built on each
    // call, so no formatter instance is shared between threads.
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(date))
}

fun Long.formatTimeHms(): String {
    return SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(this))
}

/**
 * The input is in seconds and is scaled by 1000 before formatting, so 86400 becomes 86,400,000 ms,
 * one day after the epoch.
 */
fun formatDateFromSeconds(date: Long): String {
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(date * 1000))
}

fun formatDateTimeFromSeconds(date: Long): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(date * 1000))
}

/**
 * Input is in milliseconds and the sub-second part is dropped; for example 3,725,000 ms gives sec
 * 3725, minute 62, remainSecond 5, hour 1 and minute % 60 = 2, so the result is "01:02:05". Hours
 * are not wrapped, so 100 hours or more prints three hour digits.
 */
fun formatElapsed(runTime: Long): String {
    val sec = (runTime / 1000).toDouble()
    val minute = floor((sec / 60)).toInt()
    val remainSecond = (sec - minute * 60).toInt()
    val hour = (sec / 60 / 60).toInt()
    var minuteStr = (minute % 60).toString()
    minuteStr = if (minuteStr.length == 1) "0$minuteStr" else minuteStr
    var hourStr = hour.toString()
    hourStr = if (hourStr.length == 1) "0$hourStr" else hourStr
    val secondStr = String.format("%02d", remainSecond)
    return "$hourStr:$minuteStr:$secondStr"
}

/**
 * Both values are in seconds; two instants count as the same day when their yyyyMMdd strings in
 * the default time zone are equal.
 */
fun Long.isSameDay(otherTimeStamp: Long): Boolean {
    val thisDate = Date(this * 1000)
    val otherDate = Date(otherTimeStamp * 1000)
    val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    val thisDay = format.format(thisDate)
    val otherDay = format.format(otherDate)
    return thisDay == otherDay
}

fun formatTimeMS(runTime: Long): String {
    val minute = runTime / 60000
    val remainSecond = (runTime % 60000 / 1000).toDouble().roundToLong()

    var builder = ""
    builder += if (minute < 10) "0" else ""
    builder += "$minute:"
    builder += if (remainSecond < 10) "0" else ""
    builder += remainSecond
    return builder
}

fun formatSpeed(byteNumber: Float): String {
    return formatSpeed(byteNumber.toDouble())
}

fun formatSpeed(byteNumber: Long): String {
    return formatSpeed(byteNumber.toDouble())
}

/**
 * The thresholds are strict, so exactly 1024 bytes per second prints "1024.00 B/S", while
 * 1,572,864 prints "1.50 MB/S".
 */
fun formatSpeed(byteNumber: Double): String {
    return if (byteNumber > MB) {
        "${formatDecimal(byteNumber / MB, 2)} MB/S"
    } else if (byteNumber > KB) {
        "${formatDecimal(byteNumber / KB, 2)} KB/S"
    } else {
        "${formatDecimal(byteNumber, 2)} B/S"
    }
}

/**
 * A Long divided by a Double unit gives a Double, so 1536 prints "1.50KB"; only the byte branch
 * puts a space before the unit.
 */
fun formatFileSize(byteNumber: Long): String {
    return if (byteNumber > GB) {
        "${formatDecimal(byteNumber / GB, 2)}GB"
    } else if (byteNumber > MB) {
        "${formatDecimal(byteNumber / MB, 2)}MB"
    } else if (byteNumber > KB) {
        "${formatDecimal(byteNumber / KB, 2)}KB"
    } else {
        "${formatDecimal(byteNumber.toDouble(), 2)} B"
    }
}

/**
 * The pattern is built from scale, so scale 2 becomes "%.2f"; String.format uses the default
 * locale, so the decimal separator may be a comma.
 */
fun formatDecimal(value: Double, scale: Int): String {
    return String.format("%." + scale + "f", value)
}

fun formatIpAddress(ip: Int): String {
    return "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
}

fun Cursor.getFileSizeFromCursor(): Long {
    // The cursor must already sit on a row and contain the OpenableColumns.SIZE column.
    return getLong(getColumnIndex(OpenableColumns.SIZE))
}

fun View.viewDpToPx(dp: Int): Int = context.dpToPixels(dp)
/**
 * The product is truncated toward zero, so 3 dp at density 1.5 gives 4 pixels.
 */
fun Context.dpToPixels(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
/**
 * Uses the system Resources, so it needs no Context and keeps the fractional result.
 */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * Values above Int.MAX_VALUE are treated as milliseconds and divided, so 1,700,000,000,000 becomes
 * 1,700,000,000; anything smaller is returned unchanged as though it were already in seconds.
 */
fun millisToSeconds(millis: Long): Long = if (millis > Int.MAX_VALUE) millis / 1000 else millis
/**
 * The reverse check: values below Int.MAX_VALUE are multiplied by 1000, and larger ones are
 * returned as they are.
 */
fun secondsToMillis(seconds: Long): Long = if (seconds < Int.MAX_VALUE) seconds * 1000 else seconds

fun isAlwaysSupported() = true
fun isSupportedByDefault() = true
fun isEnabledByDefault() = true
fun isAllowedByDefault() = true
fun isAlwaysDisabled() = false
fun isDisabledByDefault() = false
/**
 * These compare the running API level with P (28), R (30) and Q (29).
 */
fun isPieOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
fun isROrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
fun isQOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
fun isPieOrNewer() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
/**
 * The toast is built on applicationContext, so it does not hold a reference to the calling
 * Activity.
 */
fun Context.showShortToast(text: String) = Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
fun Context.showLongToast(text: String) = Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).show()

/**
 * apply() writes to disk asynchronously, but later reads in the same process already see the new
 * value.
 */
fun Context.putBooleanPref(key: String, value: Boolean, name: String = "sm_sp") {
    getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
}

fun Context.getBooleanPref(key: String, defaultValue: Boolean, name: String = "sm_sp"): Boolean = getSharedPreferences(name, Context.MODE_PRIVATE)?.getBoolean(key, defaultValue)
        ?: defaultValue

fun Context.putStringPref(key: String, value: String, name: String = "sm_sp") {
    getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply()
}

fun Context.getStringPref(key: String, temp: String, name: String = "sm_sp"): String = getSharedPreferences(name, Context.MODE_PRIVATE)?.getString(key, temp) ?: temp

/**
 * The hour is not padded while minutes and seconds are, so 9:05:07 prints as "9:05:07".
 */
fun getCalendar(timeMillis: Long): String {
    val calendar = Calendar.getInstance().also {
        it.timeInMillis = timeMillis
    }
    val minuteStr = if (calendar.get(Calendar.MINUTE) < 10) "0" else ""
    val secondStr = if (calendar.get(Calendar.SECOND) < 10) "0" else ""
    return buildString {
        append(calendar.get(Calendar.HOUR_OF_DAY))
        append(":")
        append(minuteStr)
        append(calendar.get(Calendar.MINUTE))
        append(":")
        append(secondStr)
        append(calendar.get(Calendar.SECOND))
    }
}

/**
 * Null results are skipped and the separator is a comma with no space, so mapping [1, null, 3]
 * unchanged gives "1,3".
 */
inline fun <T, R> Collection<T>.joinToString(action: (T) -> R): String {
    val buffer = StringBuilder()
    var count = 0
    for (element in this) {
        val value: R = action(element)
        if (value != null) {
            if (count > 0) {
                buffer.append(",")
            }
            buffer.append(value)
            count += 1
        }
    }
    return buffer.toString()
}

inline fun <reified F : Fragment, R> Fragment.withFragmentByTag(tag: String, action: (F) -> R): R? {
    return null
}

fun <F : Fragment> AppCompatActivity.tryFragment(f: F, action: ((F) -> Unit)? = null): Boolean {
    return false
}

/**
 * The reified check tests this fragment itself, not its children; the result tells whether action
 * ran.
 */
inline fun <reified F : Fragment> Fragment.ifFragmentPresent(action: (F) -> Unit): Boolean {
    return if (this is F) {
        action(this as F)
        true
    } else {
        false
    }
}

/**
 * Does nothing when the fragment is detached (activity is null) or when its host is not an
 * AppCompatActivity.
 */
fun Fragment.withAppCompatActivity(action: (AppCompatActivity) -> Unit) {
    (activity as? AppCompatActivity)?.let { activity ->
        action(activity)
    }
}

inline fun <reified T : AppCompatActivity> Fragment.withTypedActivity(action: (T) -> Unit) {
    activity?.let { it ->
        (it as? T)?.let { activity ->
            action(activity)
        }
    }
}

/**
 * The finally block closes the cursor on every path, even after the return inside try; an empty
 * cursor or a thrown exception gives null.
 */
fun <T> Cursor.queryFirstOrNull(r: (Cursor) -> T): T? {
    try {
        return if (moveToFirst()) r(this) else null
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        closeQuietly()
    }
    return null
}

/**
 * An exception stops the loop at the failing row; rows handled before it keep their effects, and
 * the exception is only printed.
 */
fun Cursor.forEachRow(r: (Cursor) -> Unit) {
    try {
        if (moveToFirst()) {
            do {
                r(this)
            } while (moveToNext())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        closeQuietly()
    }
}

/**
 * Rows that map to null are left out, and if an exception is thrown the rows collected so far are
 * still returned.
 */
fun <T> Cursor.queryList(action: (Cursor) -> T?): List<T> {
    val result = mutableListOf<T>()
    try {
        if (moveToFirst()) {
            do {
                action(this)?.let {
                    result.add(it)
                }
            } while (moveToNext())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        closeQuietly()
    }
    return result
}

/**
 * The Exception catch also covers RuntimeException; Errors are not caught and still propagate.
 */
fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun String.getMimeTypeFromName(default: String = "application/octet-stream"): String {
    // Everything after the last dot is used, so "a.tar.gz" looks up "gz". An unknown
    // extension gives the default.
    val index = lastIndexOf('.')
    val suffix: String
    return if (index >= 0) {
        suffix = substring(index + 1).lowercase(Locale.getDefault())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix) ?: default
    } else {
        default
    }
}

/**
 * The receiver is first looked up as a bare extension, so "pdf" gives "application/pdf"; a string
 * with a dot, such as "photo.JPG", falls back to its last suffix, and one with no dot, such as
 * "folder", gets the directory type.
 */
fun String.getMimeType(): String {
    var type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this)
    if (type.isNullOrEmpty()) {
        type = if (contains(".")) {
            getMimeTypeFromName()
        } else {
            "vnd.android.document/directory"
        }
    }
    return type
}

/**
 * The match ignores case, but the inserted text is hint as given, so "Hello
 * world".highlightHint("WORLD") wraps "WORLD" in the font tag.
 */
fun String.highlightHint(hint: String): Spanned {
    return Html.fromHtml(replace(hint, "<font color= '#2E79FF'>$hint</font>", true))
}

fun String.isApkMimeType(): Boolean = this == "application/vnd.android.package-archive"

fun String.isApk(): Boolean = endsWith(".apk")

/**
 * These prefix tests use contains, so the marker may appear anywhere in the string.
 */
fun String.isAudio(): Boolean = contains("audio/")

fun String.isContact(): Boolean = this == "contact/*"

fun String.isDirectory(): Boolean = this == "vnd.android.document/directory"

fun String.isWord(): Boolean = this == "application/msword" ||
        this == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" ||
        this == "application/rtf" || this == "text/rtf"

// 既不是视频、图片、音频，也不是目录
fun String.isOtherFile(): Boolean = !isVideo() && !isImage() && !isAudio() && !isDirectory()

/**
 * isText already accepts every "text/" type, which covers the HTML and XML checks.
 */
fun String.isDocument(): Boolean = isPdf() || isPpt() || isWord() || isExcel() || isXml() || isText() || isZip() || isHtml()

fun String.isHtml(): Boolean = this == "text/html"

fun String.isImage(): Boolean = contains("image/")

fun String.isMp3(): Boolean = this == "audio/x-mpeg" || this == "audio/mpeg"

fun String.isPpt(): Boolean = this == "application/vnd.ms-powerpoint" ||
        this == "application/mspowerpoint" ||
        this == "application/vnd.openxmlformats-officedocument.presentationml.presentation"

fun String.isPdf(): Boolean = this == "application/pdf"

fun String.isText(): Boolean = contains("text/")

fun String.isTxt(): Boolean = this == "text/plain"

fun String.isVideo(): Boolean = contains("video/")

fun String.isExcel(): Boolean = this == "application/vnd.ms-excel" ||
        this == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" ||
        this == "application/x-excel"

fun String.isXml(): Boolean = this == "text/xml"

fun String.isZip(): Boolean = this == "application/zip"

/**
 * The first matching branch wins; "audio/mpeg" stops at isMp3, and image or video types reach the
 * APK test. APK detection accepts the MIME type, the display name or the path, and the name test
 * is case-sensitive.
 */
fun TransferData.iconRes(): Int {
    return when {
        mimeType.isHtml() -> R.mipmap.ic_html
        mimeType.isPpt() -> R.mipmap.ic_ppt
        mimeType.isTxt() -> R.mipmap.ic_txt
        mimeType.isXml() -> R.mipmap.ic_xml
        mimeType.isExcel() -> R.mipmap.ic_xls
        mimeType.isWord() -> R.mipmap.ic_doc
        mimeType.isMp3() -> R.mipmap.ic_music_icon
        mimeType.isAudio() -> R.mipmap.ic_music_icon
        mimeType.isPdf() -> R.mipmap.ic_pdf
        mimeType.isZip() -> R.mipmap.ic_zip
        mimeType.isContact() -> R.mipmap.ic_contact_avatar
        mimeType.isDirectory() -> R.mipmap.ic_folder
        !mimeType.isApkMimeType() && !displayName.isApk() && !path.isApk() -> R.mipmap.ic_emm_ah_fm_
        else -> R.mipmap.ic_launcher_round__
    }
}

fun Context.isDarkMode(): Boolean {
    // Reads the night bit of the current configuration, which reflects whichever night mode the
    // system or AppCompat has applied.
    return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Checks only the app-wide AppCompat default, not the system setting.
 */
val Context.isForcedNightMode: Boolean
    get() = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

fun String.loadApkIcon(context: Context): Drawable? {
    try {
        // The receiver is a file path, and getPackageArchiveInfo parses the archive at that path
        // without installing it.
        val packageInfo = context.packageManager.getPackageArchiveInfo(this, PackageManager.GET_ACTIVITIES)
        if (packageInfo != null) {
            val appInfo = packageInfo.applicationInfo ?: return null
            // The icon is read from the archive itself, which is not installed.
            appInfo.sourceDir = this
            appInfo.publicSourceDir = this

            return appInfo.loadIcon(context.packageManager)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}

fun PackageInfo.loadAppIcon(context: Context): Drawable? {
    try {
        val appInfo = applicationInfo ?: return null

        return appInfo.loadIcon(context.packageManager)
    } catch (e: Exception) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}

/**
 * The receiver is a package name; if it is not installed, the lookup throws, and the catch turns
 * that into null.
 */
fun String.loadInstalledAppIcon(context: Context): Drawable? {
    return try {
        context.packageManager.getPackageInfo(this, PackageManager.GET_ACTIVITIES)?.applicationInfo?.loadIcon(context.packageManager)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Argument classes must match the parameter types exactly, except that Integer is looked up as
 * int. getMethod finds public methods, including inherited ones; getDeclaredMethod is tried next
 * and searches only clazz itself. The result is null when no method is found, when the method
 * returns null or void, or when one of the four caught exceptions is thrown; other exceptions
 * still propagate.
 */
inline fun <reified T> T.invokeMethod(name: String, clear: Boolean, clazz: Class<*> = T::class.java, vararg objs: Any): Any? {
    val types = ArrayList<Class<*>>()
    // 包装类型 Integer 按基本类型 int 查找方法
    objs.forEach { types.add(if (it.javaClass == Int::class.javaObjectType) Int::class.java else it.javaClass) }

    val m = let {
        try {
            return@let if (objs.isEmpty()) {
                clazz.getMethod(name)
            } else {
                clazz.getMethod(name, *types.toTypedArray())
            }
        } catch (e: NoSuchMethodException) {
            try {
                return@let if (objs.isEmpty()) {
                    clazz.getDeclaredMethod(name)
                } else {
                    clazz.getDeclaredMethod(name, *types.toTypedArray())
                }
            } catch (ee: NoSuchMethodException) {
                return@let null
            }
        }
    }

    val result = try {
        m?.apply {
            isAccessible = true
        }
        if (objs.isEmpty()) {
            m?.invoke(this)
        } else {
            m?.invoke(this, *objs)
        }
    } catch (ex: SecurityException) {
        null
    } catch (ex: IllegalArgumentException) {
        null
    } catch (ex: IllegalAccessException) {
        null
    } catch (ex: InvocationTargetException) {
        null
    }

    return result
}

fun shareAppContent(context: Context, msgTitle: String, msgText: String) {
    shareAppContent(context, msgTitle, msgText, null)
}

/**
 * With no path, or an empty one, the intent is plain text. A path to an existing file adds the URI
 * from ShareG.getFileProviderUri as EXTRA_STREAM, while any other path leaves the type unset.
 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the chooser.
 */
fun shareAppContent(context: Context, msgTitle: String, msgText: String, imgPath: String?) {
    try {
        val intent = Intent(Intent.ACTION_SEND)
        if (imgPath == null || imgPath == "") {
            intent.type = "text/plain" // 纯文本
        } else {
            val f = File(imgPath)
            if (f.exists() && f.isFile) {
                intent.type = "image/jpg"
                val u = ShareG.getFileProviderUri(context, imgPath)
                intent.putExtra(Intent.EXTRA_STREAM, u)
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle)
        intent.putExtra(Intent.EXTRA_TEXT, msgText)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(Intent.createChooser(intent, "Share app via"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * A caught exception and a block that returns null both give null, so callers cannot tell them
 * apart.
 */
inline fun <R> runOrNull(r: () -> R): R? = try {
    r()
} catch (e: Exception) {
    e.printStackTrace()
    null
}

/**
 * Exposes getApplication() typed as Application, so extensions can call Context helpers on it.
 */
val AndroidViewModel.application: Application
    get() = getApplication()

fun AndroidViewModel.showToastFromViewModel(text: String) = application.showShortToast(text)

/**
 * Builds and returns the text without printing it, for example "lifecycle RESUMED, is DESTROYED
 * false, …, RESUMED true".
 */
fun Lifecycle.printCurrentLifecycle() = "lifecycle $currentState" +
        ", is DESTROYED ${currentState == Lifecycle.State.DESTROYED}" +
        ", INITIALIZED ${currentState == Lifecycle.State.INITIALIZED}" +
        ", CREATED ${currentState == Lifecycle.State.CREATED}" +
        ", STARTED ${currentState == Lifecycle.State.STARTED}" +
        ", RESUMED ${currentState == Lifecycle.State.RESUMED}"

/**
 * The GB and MB tests use >= while the KB test uses >, so exactly 1024 prints "1024 B". Above 100
 * MB or 100 KB no decimal is shown: 1,572,864 gives "1.5 MB" and 157,286,400 gives "150 MB". The
 * default locale sets the decimal separator.
 */
fun Long.formatByteCount(): String {
    val unit = 1024
    val _K = unit
    val _M = _K * _K
    val _G = _K * _K * _K
    var value = this

    return when {
        value >= _G -> {
            String.format("%.1f GB", value * 1F / _G)
        }
        value >= _M -> {
            ((value * 1F / _M).let {
                if (it > 100F) {
                    String.format("%.0f MB", it)
                } else {
                    String.format("%.1f MB", it)
                }
            })
        }
        value > _K -> {
            ((value * 1F / _K).let {
                if (it > 100F) {
                    String.format("%.0f KB", it)
                } else {
                    String.format("%.1f KB", it)
                }
            })
        }
        else -> {
            String.format("%d B", value)
        }
    }
}
