/*
 * Checks and requests Android storage and media permissions, picking the permission name for the
 * running SDK level and reporting outcomes through a shared PermissionResultCallback.
 * registerLaunchers must run once with an activity before any request can launch, because each
 * request goes through one of the three registered launchers. The request methods store the
 * callback, the hint flag and the permission name in object fields, and the launcher result
 * handlers read those fields later, so each new request replaces what an earlier pending one
 * stored. A runtime result goes to onPermissionResult, which splits it into granted, denied with
 * no rationale and ordinary denial, and may show dialogs or open app settings on the way.
 * All-files access goes through a confirmation dialog and the system settings screen, and is
 * checked again when the user returns.
 */
package com.quavitia.tools.file.share.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.quavitia.tools.file.share.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.FileSharePermissionSelectDialog

/**
 * All state lives in this object, so it is shared by every activity in the process and lasts
 * beyond any single activity.
 */
object PermissionTool {

    /**
     * Retrieves the Android 13 API SDK Level.
     *
     * @return The API SDK Level for Android 13.
     */
    fun getAndroid13Sdk() = 33

    /**
     * Retrieves the Android 14 API SDK Level.
     *
     * @return The API SDK Level for Android 14.
     */
    fun getAndroid14Sdk() = 34

    /**
     * Retrieves the Android 11 API SDK Level.
     *
     * @return The API SDK Level for Android 11.
     */
    fun getAndroid11Sdk() = 30

    /**
     * Defines the type of permission to request.
     */
    enum class RequestType {
        /**
         * Request permission to access image files.
         */
        IMAGE,

        /**
         * Request permission to access video files.
         */
        VIDEO,

        /**
         * Request permission to access audio files.
         */
        AUDIO,

        /**
         * Request permission to access media files.
         */
        MEDIA,

        /**
         * Request permission to manage all files.
         */
        ALL
    }

    /**
     * Represents a callback interface for permission request results.
     */
    abstract class PermissionResultCallback {
        /**
         * Called when the permission request is granted.
         */
        open fun onGranted() {}

        /**
         * Called when the permission request is denied.
         */
        open fun onDenied() {}

        /**
         * Called when the permission request is denied permanently.
         */
        open fun onDeniedPermanently() {}

        /**
         * Called when the permission request is cancelled.
         */
        open fun onCancelled() {}

        /**
         * Called when partially granted permission is detected.
         * (e.g., partial media access on Android 14+ but not full access)
         */
        open fun onPartialGranted() {}
    }

    /**
     * The launcher result handlers report to whatever is stored here when the result arrives, not
     * to the callback that was current at launch time.
     */
    var resultCallback: PermissionResultCallback? = null
    /**
     * Set by requestPermission and read only when a request is denied with no rationale, to decide
     * whether an explanatory dialog is shown.
     */
    private var showPermissionHint = false
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    private var manageStorageLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Keeps registerLaunchers from registering a second set of launchers; only reset clears it.
     */
    private var launchersRegistered = false

    /**
     * The launcher result carries only a Boolean, so onPermissionResult uses this name to choose
     * its branch and its message.
     */
    private var currentPermission: String = ""

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent()
        // NEW_TASK lets the settings screen open in its own task even when it is started this way
        // from any activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    @JvmStatic
    fun registerLaunchers(activity: AppCompatActivity?) {
        // Each register method does nothing for a null activity, yet the flag below is still set,
        // so a later call with a real activity also returns here until reset runs.
        if (launchersRegistered) return

        // Register Manage External Storage launcher
        registerManageStorageLauncher(activity)

        // Register regular permission launcher
        registerPermissionLauncher(activity)
        
        // Register fallback launcher for selection dialog
        registerFallbackLauncher(activity)

        launchersRegistered = true
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.R)
    fun requestManageStorageAccess(activity: Activity?, result: PermissionResultCallback) {
        // With a null activity no dialog is shown and result is never called.
        activity?.let {
            showManageStorageDialog(it, result)
        }
    }

    @JvmStatic
    fun reset() {
        // Clearing the flag lets the next registerLaunchers call register all three launchers
        // again on a new activity.
        launchersRegistered = false
        fallbackPermissionLauncher?.unregister()
        permissionLauncher?.unregister()
        manageStorageLauncher?.unregister()
    }

    @JvmStatic
    fun requestPermission(
        activity: Activity?,
        permission: String,
        showHint: Boolean,
        result: PermissionResultCallback
    ) {
        activity?.let {
            // These are stored before launching because the result arrives later in the
            // permissionLauncher handler, which reads them from the object; if the launcher was
            // never registered, nothing launches and no callback runs.
            resultCallback = result
            showPermissionHint = showHint
            currentPermission = permission
            permissionLauncher?.launch(permission)
        }
    }

    @JvmStatic
    fun hasManageStoragePermission(): Boolean {
        // isExternalStorageManager exists only from API 30, so on older devices all-files access
        // is always reported as not held.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            false
        }
    }

    @JvmStatic
    fun requestPermissionDirect(activity: Activity?, permission: String) {
        if (activity != null && !hasPermission(activity, permission)) {
            // Request code 0 sends the outcome to the activity's own onRequestPermissionsResult,
            // never to resultCallback.
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 0)
        }
    }

    @JvmStatic
    @SuppressLint("InlinedApi", "NewApi")
    fun requestMediaPermission(
        activity: Activity?,
        type: RequestType,
        showHint: Boolean,
        result: PermissionResultCallback
    ) {
        // Example: on API 33 IMAGE maps to READ_MEDIA_IMAGES, while MEDIA maps to an empty name,
        // so the whole body is skipped and result is never called; on API 30 to 32 every type maps
        // to READ_EXTERNAL_STORAGE.
        val permission = getPermissionName(type)

        if (permission.isNotEmpty()) {
            when (type) {
                RequestType.ALL -> {
                    // On 33+ ALL goes through the settings dialog unless already granted. Below that,
                    // getPermissionName gives a normal runtime permission, which is requested
                    // through the launcher.
                    if (Build.VERSION.SDK_INT >= getAndroid13Sdk()) {
                        if (hasManageStoragePermission()) {
                            result.onGranted()
                        } else {
                            // The callback is stored in resultCallback only when the user presses
                            // OK in the dialog.
                            requestManageStorageAccess(activity, result)
                        }
                    } else {
                        if (hasPermission(activity, permission)) {
                            result.onGranted()
                        } else {
                            requestPermission(activity, permission, showHint, result)
                        }
                    }
                }

                else -> {
                    // A permission that is already held is reported at once, so onGranted can run
                    // before this method returns.
                    if (hasPermission(activity, permission)) {
                        result.onGranted()
                    } else {
                        requestPermission(activity, permission, showHint, result)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun requestImagePermission(activity: Activity?, result: PermissionResultCallback) {
        // Check for partial access first (Android 14+ only)
        if (isPartialMediaGranted(activity)) {
            // Reported as soon as user-selected access is held, without checking for a full grant
            // or prompting; below API 34 this branch is never taken.
            result.onPartialGranted()
        } else {
            requestMediaPermission(activity, RequestType.IMAGE, true, result)
        }
    }

    @JvmStatic
    fun requestVideoPermission(activity: Activity?, result: PermissionResultCallback) {
        // Check for partial access first (Android 14+ only)
        if (isPartialMediaGranted(activity)) {
            result.onPartialGranted()
        } else {
            requestMediaPermission(activity, RequestType.VIDEO, true, result)
        }
    }

    /**
     * True only on API 34 and above, with a context, when READ_MEDIA_VISUAL_USER_SELECTED is
     * granted.
     */
    fun isPartialMediaGranted(context: Context?): Boolean {
        return context != null && Build.VERSION.SDK_INT >= getAndroid14Sdk() &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
                PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean {
        // A null context counts as not granted.
        context ?: return false
        return when (permission) {
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO -> {
                // On API 34 and above, a check for READ_MEDIA_IMAGES actually checks
                // READ_MEDIA_VISUAL_USER_SELECTED, while VIDEO and AUDIO are checked under their
                // own names.
                if (Build.VERSION.SDK_INT >= getAndroid14Sdk() && permission == Manifest.permission.READ_MEDIA_IMAGES) {
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
                } else {
                    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                }
            }

            else -> {
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    @JvmStatic
    @SuppressLint("InlinedApi")
    fun hasAllMediaPermissions(context: Context?): Boolean {
        context ?: return false
        // Because && binds tighter than ||, this is true when audio, images and video are all
        // held, or when audio and user-selected access are held; the images check itself already
        // reads user-selected access here.
        return if (Build.VERSION.SDK_INT >= getAndroid14Sdk()) {
            hasPermission(context, Manifest.permission.READ_MEDIA_AUDIO) &&
                    hasPermission(context, Manifest.permission.READ_MEDIA_IMAGES) &&
                    hasPermission(context, Manifest.permission.READ_MEDIA_VIDEO) ||
                    hasPermission(context, Manifest.permission.READ_MEDIA_AUDIO) &&
                    hasPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        } else if (Build.VERSION.SDK_INT >= getAndroid13Sdk()) {
            hasPermission(context, Manifest.permission.READ_MEDIA_IMAGES) &&
                    hasPermission(context, Manifest.permission.READ_MEDIA_AUDIO) &&
                    hasPermission(context, Manifest.permission.READ_MEDIA_VIDEO)
        } else if (Build.VERSION.SDK_INT >= getAndroid11Sdk()) {
            // From API 30 to 32 the read permission decides; below API 30 only the write
            // permission is checked.
            hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    @JvmStatic
    @SuppressLint("InlinedApi")
    fun hasAnyMediaPermission(context: Context?): Boolean {
        // Any single grant is enough; each name goes through hasPermission, so on API 34 and above
        // the images name again reads user-selected access.
        return hasPermission(context, Manifest.permission.READ_MEDIA_VIDEO) ||
                hasPermission(context, Manifest.permission.READ_MEDIA_IMAGES) ||
                hasPermission(context, Manifest.permission.READ_MEDIA_AUDIO) ||
                hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                hasPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    @JvmStatic
    fun hasPartialMediaAccess(context: Context?): Boolean {
        context ?: return false
        // A full image or video grant takes priority. Example: on API 34 with IMAGES and VIDEO
        // denied but user-selected access granted, the first test fails, the second passes, and
        // the result is true.
        return if (Build.VERSION.SDK_INT >= getAndroid13Sdk() &&
            (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO)
                    == PackageManager.PERMISSION_GRANTED)
        ) {
            false
        } else if (Build.VERSION.SDK_INT >= getAndroid14Sdk() &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            // The result of this check is not used
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            false
        }
    }

    @JvmStatic
    fun isPermissionGranted(context: Context?, type: RequestType): Boolean {
        val permission = getPermissionName(type)
        // MEDIA on API 33 and above yields an empty name and falls through to false, as does a
        // null context.
        if (context != null && permission.isNotEmpty()) {
            return when (type) {
                RequestType.ALL -> {
                    // On API 33 and above, ALL is judged by all-files access rather than by a
                    // runtime grant of the mapped name.
                    if (Build.VERSION.SDK_INT >= getAndroid13Sdk()) {
                        hasManageStoragePermission()
                    } else {
                        hasPermission(context, permission)
                    }
                }

                else -> hasPermission(context, permission)
            }
        }
        return false
    }

    @SuppressLint("InlinedApi")
    fun getPermissionName(type: RequestType): String {
        // Below API 33 the type is ignored and only the SDK level picks the name.
        return when  {
            Build.VERSION.SDK_INT >= getAndroid13Sdk() -> {
                when (type) {
                    RequestType.IMAGE -> Manifest.permission.READ_MEDIA_IMAGES
                    RequestType.VIDEO -> Manifest.permission.READ_MEDIA_VIDEO
                    RequestType.AUDIO -> Manifest.permission.READ_MEDIA_AUDIO
                    RequestType.ALL -> Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    RequestType.MEDIA -> ""
                }
            }

            Build.VERSION.SDK_INT >= getAndroid11Sdk() -> {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }

            else -> {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }
    }

    fun registerManageStorageLauncher(activity: AppCompatActivity?) {
        activity?.let {
            // The result code is ignored; the permission is read again on return, so leaving
            // settings without turning access on reports onDenied.
            manageStorageLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (hasManageStoragePermission()) {
                    resultCallback?.onGranted()
                } else {
                    resultCallback?.onDenied()
                }
            }
        }
    }

    /**
     * Used only from the selection dialog's choose-media path, to request
     * READ_MEDIA_VISUAL_USER_SELECTED.
     */
    private var fallbackPermissionLauncher: ActivityResultLauncher<String>? = null
    
    fun registerFallbackLauncher(activity: AppCompatActivity?) {
        activity?.let {
            fallbackPermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                onFallbackPermissionResult(activity, isGranted)
            }
        }
    }

    private fun onFallbackPermissionResult(activity: AppCompatActivity, isGranted: Boolean) {
        // Reports partial access rather than onGranted, because only user-selected access was
        // requested here.
        if (isGranted) {
            // User has granted from "Choose media" option
            resultCallback?.onPartialGranted()
        } else {
            // Permission denied: open the app settings so the user can grant it manually
            openAppSettings(activity)
        }
    }

    @JvmStatic
    fun registerPermissionLauncher(activity: AppCompatActivity?) {
        val localActivity = activity ?: return

        // Both arguments passed on are the activity captured at registration, so the handler
        // always refers to the activity that registered the launcher.
        permissionLauncher = localActivity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            val safeActivity = activity
            onPermissionResult(safeActivity, localActivity, isGranted)
        }
    }

    private fun onPermissionResult(
        activity: AppCompatActivity?,
        activityNonNull: AppCompatActivity,
        isGranted: Boolean
    ) {
        val safeActivity = activityNonNull // Use non-null activity
        if (isGranted) {
            // If Images was granted, also request Videos, and the other way round
            if (Build.VERSION.SDK_INT >= getAndroid13Sdk()) {
                // The follow-up goes through requestPermissionDirect, so its outcome never reaches
                // resultCallback, and onGranted below fires regardless of it.
                if (currentPermission == Manifest.permission.READ_MEDIA_IMAGES) {
                    requestPermissionDirect(activity, Manifest.permission.READ_MEDIA_VIDEO)
                } else if (currentPermission == Manifest.permission.READ_MEDIA_VIDEO) {
                    requestPermissionDirect(activity, Manifest.permission.READ_MEDIA_IMAGES)
                }

                // Notify after a short delay
                CoroutineScope(Dispatchers.Main).launch {
                    // onGranted runs in a new main-thread coroutine 100 ms later, after the
                    // follow-up request has been started; the scope is not tied to any lifecycle.
                    delay(100)
                    resultCallback?.onGranted()
                }
            } else {
                resultCallback?.onGranted()
            }
        } else if (!safeActivity.shouldShowRequestPermissionRationale(currentPermission)) {
            // On API 34 and above, for images or video, when user-selected access also has no
            // rationale, only the settings dialog is shown and the method returns without calling
            // any callback.
            if ((currentPermission == Manifest.permission.READ_MEDIA_IMAGES ||
                        currentPermission == Manifest.permission.READ_MEDIA_VIDEO) &&
                Build.VERSION.SDK_INT >= getAndroid14Sdk() &&
                !safeActivity.shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            ) {
                showPermissionDialog(safeActivity, R.string.select_permission_title)
                return
            }

            if (currentPermission == Manifest.permission.READ_MEDIA_IMAGES ||
                currentPermission == Manifest.permission.READ_MEDIA_VIDEO
            ) {
                // On Android 14+ selected media access counts as partial access
                if (Build.VERSION.SDK_INT >= getAndroid14Sdk()) {
                    // Selected-only access after a denial still counts as usable access.
                    val hasSelectedAccess = ContextCompat.checkSelfPermission(
                        safeActivity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED

                    if (hasSelectedAccess) {
                        resultCallback?.onPartialGranted()
                        return
                    }

                    // No resultCallback runs here; the listener either opens settings, starts the
                    // fallback launcher, or does nothing.
                    val dialog = FileSharePermissionSelectDialog(safeActivity)
                    dialog.listener = PermissionDialogListener(safeActivity)
                    dialog.show()
                    return
                }
            }

            if (showPermissionHint) {
                // Example: READ_MEDIA_AUDIO picks no_permission_audio, while READ_EXTERNAL_STORAGE
                // or any other name falls to no_permission_storage.
                val messageRes = when (currentPermission) {
                    Manifest.permission.READ_MEDIA_IMAGES -> com.quavitia.tools.file.share.R.string.no_permission_image
                    Manifest.permission.READ_MEDIA_VIDEO -> com.quavitia.tools.file.share.R.string.no_permission_video
                    Manifest.permission.READ_MEDIA_AUDIO -> com.quavitia.tools.file.share.R.string.no_permission_audio
                    else -> com.quavitia.tools.file.share.R.string.no_permission_storage
                }
                showPermissionDialog(safeActivity, messageRes)
            }
            // Reported whether or not the hint dialog was shown.
            resultCallback?.onDeniedPermanently()
        } else {
            // Ordinary denial, where a rationale could still be shown and the permission can be
            // asked for again.
            if (currentPermission == Manifest.permission.READ_MEDIA_IMAGES ||
                currentPermission == Manifest.permission.READ_MEDIA_VIDEO
            ) {
                if (Build.VERSION.SDK_INT >= getAndroid14Sdk()) {
                    val hasSelectedAccess = ContextCompat.checkSelfPermission(
                        safeActivity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED

                    if (hasSelectedAccess) {
                        resultCallback?.onPartialGranted()
                        return
                    }

                    // On API 34 and above images and video end here; older levels and other
                    // permissions reach the final onDenied.
                    resultCallback?.onDenied()
                    return
                }
            }
            resultCallback?.onDenied()
        }
    }

    /**
     * A cancel goes straight to the passed result, while OK stores it in resultCallback so the
     * settings launcher handler can report to it later.
     */
    fun showManageStorageDialog(context: Context, result: PermissionResultCallback) {
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(com.quavitia.tools.file.share.R.string.request_permission)
            .setMessage(com.quavitia.tools.file.share.R.string.request_file_sm_)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                resultCallback = result
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                // If manageStorageLauncher was never registered nothing is launched and no
                // callback follows.
                manageStorageLauncher?.launch(intent)
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                result.onCancelled()
            }.create()

        alertDialog.show()
    }

    @JvmStatic
    fun showPermissionDialog(activity: AppCompatActivity?, stringRes: Int) {
        activity?.let {
            val alertDialog = AlertDialog.Builder(it)
                .setTitle(com.quavitia.tools.file.share.R.string.request_permission)
                .setMessage(stringRes)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    PermissionTool.openAppSettings(it)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }.create()

            alertDialog.show()
        }
    }

    /**
     * Answers the buttons of the selection dialog shown for images or video on API 34 and above,
     * and holds the activity needed to open settings.
     */
    private class PermissionDialogListener(
        private val activity: AppCompatActivity
    ) : FileSharePermissionSelectDialog.FileSharePermissionSelectListener {
        override fun onAllowAllClicked() {
            PermissionTool.openAppSettings(activity)
        }

        override fun onChooseMediaClicked() {
            // The outcome arrives in onFallbackPermissionResult.
            fallbackPermissionLauncher?.launch(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }

        /**
         * Deny only closes the choice; no callback runs.
         */
        override fun onDenyOthersClicked() {
        }

    }
}
