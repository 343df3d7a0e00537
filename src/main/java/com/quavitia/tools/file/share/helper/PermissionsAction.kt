/*
 * Extension helpers that check and request Android runtime permissions for camera, contacts,
 * location, background location and media, and report a few storage and server states. Most
 * request functions first check the current grant and run the callback at once if it is held.
 * Otherwise they build a PermissionX PermissionMediator with reason and go-to-settings dialogs,
 * and run the callback from its result. hasAllPermissions is the shared grant check behind the
 * has…Permission helpers. The plain-Activity location path is split in two:
 * requestLocationPermission sends a request with code 3432, and the activity's permission-result
 * handler must pass that result to resultForRequestLocation, which then calls granted.
 */
package com.quavitia.tools.file.share.helper

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quavitia.tools.file.share.R
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService
import com.quavitia.tools.file.share.util.log.logInfo
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.permissionx.guolindev.PermissionMediator
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback

fun isAlwaysTrue() = true

@Deprecated("")
fun Context.isStorageAvailable(): Boolean {
    return PermissionTool.hasAllMediaPermissions(this)
}

fun Context.isContextValid(): Boolean {
    return true
}

/**
 * Opens this app's system details screen through a package: URI. The outcome comes back to the
 * activity's onActivityResult under requestCode, not to this function.
 */
fun Activity.openAppSettingsForResult(requestCode: Int) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", packageName, null)
    }
    startActivityForResult(intent, requestCode)
}

@Deprecated("")
fun prepare() {

}

private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
fun Context.hasCameraPermission(): Boolean {
    return hasAllPermissions(*CAMERA_PERMISSIONS)
}
fun FragmentActivity.requestCamera(reasonTitle: String, call: () -> Unit) {
    Log.d("xiaoming","requestCamera")
    // When the permission is already granted, no dialog is shown and call runs synchronously.
    if (hasCameraPermission()) {
        call()
        return
    }
    PermissionMediator(this).permissions(*CAMERA_PERMISSIONS).apply {
        // Shown when the user has denied once and a rationale is due; reasonTitle becomes the
        // dialog's message.
        explainReasonCallback = ExplainReasonCallback { scope, permissions ->
            scope.showRequestReasonDialog(permissions, reasonTitle, getString(R.string.ok_s_m), getString(R.string.cancel_sm))
        }

        // Shown for permissions denied permanently, and offers to jump to the app's settings
        // screen.
        forwardToSettingsCallback = ForwardToSettingsCallback { scope, deniedList ->
            scope.showForwardToSettingsDialog(deniedList, getString(R.string.hint_go_to_setting), getString(R.string.ok_s_m), getString(R.string.cancel_sm))
        }
    }.request { allUnAuthorized, grantedList, deniedList ->
        if (allUnAuthorized) {
            // Only the all-granted case runs call; a denial ends silently with no callback.
            call()
        }
    }
}

private val CONTACTS_PERMISSIONS = arrayOf(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
fun Context.hasContactsPermission(): Boolean {
    return hasAllPermissions(*CONTACTS_PERMISSIONS)
}
fun Fragment.requestContacts(call: () -> Unit) {
    // A fragment that is not attached to an activity returns without calling call.
    val ctx = activity ?: return
    logInfo("requestContacts() ${ctx.hasContactsPermission()}")
    if (ctx.hasContactsPermission()) {
        call()
        return
    }
    PermissionMediator(this).permissions(*CONTACTS_PERMISSIONS).apply {
        // Instead of showing a dialog, a permanent denial jumps straight to app settings with
        // request code 1. That screen's result does not come back here, so call is never run from
        // it.
        forwardToSettingsCallback = ForwardToSettingsCallback { scope, deniedList ->
            ctx.openAppSettingsForResult(1)
        }
    }.request { allUnAuthorized, grantedList, deniedList ->
        logInfo("requestContacts() ${ctx.hasContactsPermission()} $allUnAuthorized")
        // Rechecks both contact permissions rather than trusting the callback flag, so call runs
        // only if read and write are both held at this moment.
        if (ctx.hasContactsPermission()) {
            call()
        }
    }
}

fun Fragment.requestStorage(call: () -> Unit) {
    if (isROrLater()) {
        call()
    } else {
        call()
    }
}

private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
fun Context.isLocationGranted(): Boolean {
    // Only fine location counts here, so a coarse-only grant returns false even though
    // LOCATION_PERMISSIONS asks for both.
    return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}

fun FragmentActivity.requestLocation(call: () -> Unit, lose: (() -> Unit)? = null) {
    if (isStorageReady()) {
        call()
        return
    }

    PermissionMediator(this).permissions(*LOCATION_PERMISSIONS).apply {
        explainReasonCallback = ExplainReasonCallback { scope, permissions ->
            scope.showRequestReasonDialog(
                permissions, getString(R.string.permissions_location_msg_again_d),
                getString(R.string.ok_s_m),
                getString(R.string.cancel_sm)
            )
        }

        forwardToSettingsCallback = ForwardToSettingsCallback { scope, deniedList ->
            scope.showForwardToSettingsDialog(
                deniedList,
                getString(R.string.hint_go_to_setting),
                getString(R.string.ok_s_m),
                getString(R.string.cancel_sm)
            )
        }

    }.request { allUnAuthorized, grantedList, deniedList ->
        if (allUnAuthorized) {
            call()
        } else {
            // lose, if given, runs when either of the two location permissions is denied.
            lose?.invoke()
        }
    }
}

fun Context.isStorageReady(): Boolean {
    return true
}

fun FragmentActivity.requestImageAndAudio(call: () -> Unit) {
    // The requests are chained: the audio request starts only from the image request's onGranted,
    // and call runs only after both are granted. A denial at either step stops the chain without
    // any callback.
    PermissionTool.requestMediaPermission(this, PermissionTool.RequestType.IMAGE, true, object : PermissionTool.PermissionResultCallback() {
        override fun onGranted() {
            PermissionTool.requestMediaPermission(this@requestImageAndAudio, PermissionTool.RequestType.AUDIO, true, object : PermissionTool.PermissionResultCallback() {
                override fun onGranted() {
                    call()
                }
            })
        }
    })
}
@RequiresApi(Build.VERSION_CODES.Q)
private val BACKGROUND_LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
/**
 * If the permission is already held, the request is skipped and call runs at once, the same as in
 * the pre-API-29 case.
 */
fun FragmentActivity.requestBackgroundLocation(call: () -> Unit, lose: (() -> Unit)? = null) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || hasAllPermissions(*BACKGROUND_LOCATION_PERMISSIONS)) {
        call()
        return
    }
    // ACCESS_BACKGROUND_LOCATION exists from API 29 on. Below that nothing is requested, and
    // call runs at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        PermissionMediator(this).permissions(*BACKGROUND_LOCATION_PERMISSIONS).apply {
            explainReasonCallback = ExplainReasonCallback { scope, permissions ->
                scope.showRequestReasonDialog(
                    permissions, getString(R.string.permissions_location_msg_again_d),
                    getString(R.string.ok_s_m),
                    getString(R.string.cancel_sm)
                )
            }

            forwardToSettingsCallback = ForwardToSettingsCallback { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.hint_go_to_setting),
                    getString(R.string.ok_s_m),
                    getString(R.string.cancel_sm)
                )
            }

        }.request { allUnAuthorized, grantedList, deniedList ->
            if (allUnAuthorized) {
                // call runs only when background location is granted; otherwise the optional lose
                // runs.
                call()
            } else {
                lose?.invoke()
            }
        }
    }
}

/**
 * Returns true for a mounted volume even when it is read-only: MEDIA_MOUNTED_READ_ONLY counts
 * here, unlike in isExternalStorageMounted.
 */
fun isExternalStorageAvailable(): Boolean {
    return Environment.getExternalStorageState() in listOf(
        Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY
    )
}

fun isExternalStorageMounted(): Boolean {
    return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}

fun Context.isFtpReady(): Boolean {
    // Read before the && chain, so the server status is fetched on every call regardless of the
    // other checks.
    val isFtpOpen = FTPServerService.isServerRunning()
    return isStorageReady()
            && isFtpOpen
            && isLocationEnabled()
}

private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
fun Context.hasAllPermissions(vararg per: String): Boolean {
    var isGranted = true
    // Once a permission is found missing, isGranted stays false and PermissionX is not asked about
    // the rest; an empty list returns true. Example: CAMERA granted, READ_CONTACTS denied and
    // WRITE_CONTACTS unchecked gives true, then false, then false.
    per.forEach {
        isGranted = if (isGranted) PermissionX.isGranted(this, it) else false
    }
    return isGranted
}

// Handles the result of requestLocationPermission (request code 3432)
fun Activity.resultForRequestLocation(requestCode: Int, grantResults: IntArray, granted: () -> Unit) {
    // Other request codes are ignored, so this can be called from a shared result handler.
    if (requestCode == 3432) {
        try {
            // An empty grantResults, as when the request was interrupted, makes this index throw.
            // The catch below only prints it, so nothing else happens.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                granted()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Reached on a denial when no rationale is due, which after a denial means the
                // user chose not to be asked again. Only then does this dialog offer the settings
                // screen; if a rationale is due, the denial is ignored.
                AlertDialog.Builder(this).setTitle(R.string.location_service).setMessage(R.string.location_explain).setPositiveButton(
                    android.R.string.ok
                ) { _, _ ->
                    if (!isLocationGranted()) {
                        // Fine location is rechecked when OK is tapped, so settings opens only if
                        // the permission is still not granted.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", packageName, null)
                        }
                        startActivity(intent)
                    }
                }.setNegativeButton(
                    android.R.string.cancel
                ) { _, _ -> }.create().show()
            }
        } catch (e: Exception) {
            // Any exception, including the out-of-bounds read above, is printed and swallowed, and
            // granted is not called.
            e.printStackTrace()
        }
    }
}

fun Activity.requestLocationPermission(granted: () -> Unit) {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        // The result arrives in the activity's onRequestPermissionsResult, not here. granted runs
        // later only if that result is routed to resultForRequestLocation with the same callback.
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 3432)
    } else {
        granted()
    }
}
