/*
 * Runtime permission helpers built around the storage permission set that getStoragePermissions
 * picks for the running Android version. hasStoragePermissions and checkCameraPermission only
 * check; requestStoragePermissions asks for missing storage permissions first and only then,
 * through requestMediaLocationPermission, for media location, so a full grant can take two request
 * rounds. shouldShowRationale depends on GallerySettings having recorded a storage request, while
 * showPermissionDialog and openAppSettings are standalone UI steps that check nothing themselves.
 */
package app.common2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.dialog.ControlDialog
import app.gallery.utils.CommonUtils
import app.settings.GallerySettings
import com.fenvaro.photos.gallery.base.ui.R
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import gallery.listeners2.PermissionListener

object PermissionUtils {


    /**
     * Android 14 adds READ_MEDIA_VISUAL_USER_SELECTED for partial photo access, 13 splits reading
     * into images and video, 11 and 12 ask for read only, and anything older also asks for write
     * access.
     */
    fun getStoragePermissions(): Array<String> {
        return when {
            CommonUtils.isAndroid14OrLater() -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }
            CommonUtils.isAndroid13OrLater() -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            }
            CommonUtils.isAndroid11OrLater() -> {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            else -> {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * True when ContextCompat.checkSelfPermission gives PERMISSION_GRANTED for every storage permission. With checkSelect on
     * Android 14+, a granted READ_MEDIA_VISUAL_USER_SELECTED alone is enough.
     */
    fun hasStoragePermissions(context: Context, checkSelect: Boolean = true): Boolean {
        val needPermissions: MutableList<String> = ArrayList()
        val storagePermissions: Array<String> = getStoragePermissions()
        for (string in storagePermissions) {
            if (ContextCompat.checkSelfPermission(context, string) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(string)
            }
        }
        // With checkSelect false, every listed permission must be granted. Example on Android 14:
        // images and video denied but user-selected granted gives true with checkSelect and false
        // without it.
        if (checkSelect && CommonUtils.isAndroid14OrLater() && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            needPermissions.clear()
        }
        return needPermissions.size == 0
    }

    /**
     * Only checks, never requests: action runs synchronously and true is returned only when CAMERA
     * is already granted; otherwise nothing runs and false is returned.
     */
    fun checkCameraPermission(context: Context, action: () -> Unit): Boolean {
        val needPermissions: MutableList<String> = ArrayList()
        val cameraPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)
        for (string in cameraPermissions) {
            if (ContextCompat.checkSelfPermission(context, string) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(string)
            }
        }
        if (needPermissions.size == 0) {
            action()
        }
        return needPermissions.size == 0
    }

    /**
     * If any permission is missing, it hands the missing ones to ActivityCompat.requestPermissions with 18 and returns false.
     * Only when all are granted does it continue to the media location step.
     */
    fun requestStoragePermissions(activity: Activity): Boolean {
        val needPermissions: MutableList<String> = ArrayList()
        val storagePermissions: Array<String> = getStoragePermissions()
        for (string in storagePermissions) {
            if (ContextCompat.checkSelfPermission(activity, string) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(string)
            }
        }
        // The request is asynchronous: the user's answer reaches the activity's permission result
        // callback under request code 18, and this call has already returned false, so moving on
        // to media location needs another call once that result arrives.
        if (needPermissions.size > 0) {
            ActivityCompat.requestPermissions(
                activity,
                needPermissions.toTypedArray(),
                18
            )
            return false
        }
        return requestMediaLocationPermission(activity)
    }

    fun requestMediaLocationPermission(activity: Activity): Boolean {
        // ACCESS_MEDIA_LOCATION exists only from Android 10 (Q), so older versions report success
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true
        }
        val needPermissions: List<String> = ArrayList<String>().apply {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                add(Manifest.permission.ACCESS_MEDIA_LOCATION)
            }
        }
        // When ACCESS_MEDIA_LOCATION is not granted, this path calls ActivityCompat.requestPermissions with 19 and
        // returns false.
        if (needPermissions.size > 0) {
            ActivityCompat.requestPermissions(
                activity,
                needPermissions.toTypedArray(),
                19
            )
            return false
        }
        return true
    }

    /**
     * Only onConfirm runs the action; onResult ignores the outcome.
     */
    class PermissionCallback(private val action: () -> Unit) : PermissionListener {
        override fun onConfirm() {
            action()
        }

        override fun onResult(granted: Boolean) {

        }
    }


    /**
     * The dialog cannot be cancelled. The action runs only through the listener's
     * onConfirm.
     */
    fun showPermissionDialog(
        context: Context,
        @StringRes text: Int = R.string.fenvaro_permission_read_external_storage,
        action: () -> Unit
    ) {
        val dialog = ControlDialog(context)
        dialog.setContentText(text)
        dialog.setCancelable(false)
        dialog.listener = PermissionCallback(action)
        dialog.show()
    }

    /**
     * Opens the system details screen for this app, addressed by a package: URI, through
     * startActivityForResult with code 20; it yields no grant result itself, so any change has to
     * be read by checking permissions again afterwards.
     */
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivityForResult(intent, 20)
    }

    /**
     * Returns false until settings record an earlier storage request. After that, it returns true
     * only when every storage permission is denied and ActivityCompat.shouldShowRequestPermissionRationale is false for each one.
     */
    fun shouldShowRationale(activity: Activity): Boolean {
        // A denied permission with no rationale also describes one that was never asked for. This
        // guard keeps that first-run state from reading as true; after a real request, the same
        // state means the system prompt will not appear again.
        if (!GallerySettings.getInstance(activity).isStoragePermissionRequested()) {
            return false
        }
        val permissions: Array<String> = getStoragePermissions()
        var count = 0
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            ) {
                count += 1
            }
        }
        // Every permission must qualify. Example on Android 13: images and video both denied
        // without rationale give a count of 2 of 2, so true; if video is granted, the count is 1
        // of 2, so false.
        if (count > 0 && permissions.size == count) {
            return true
        }
        return false
    }

}
