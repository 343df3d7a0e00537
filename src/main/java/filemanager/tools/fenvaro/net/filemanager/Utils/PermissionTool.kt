package filemanager.tools.fenvaro.net.filemanager.Utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import filemanager.tools.fenvaro.net.filemanager.R
import kotlinx.coroutines.delay
import unnamed.FileSharePermissionSelectDialog

object PermissionTool {

  /** What a request asks for: all files, or one kind of media. */
  enum class RequestType { ALL, IMAGE, VIDEO, AUDIO }

  /**
   * The outcome of a request. Already granted is told apart from granted after asking; a request
   * that could not be made (no activity, no launcher) is skipped.
   */
  abstract class PermissionCallback(@Suppress("UNUSED_PARAMETER") flags: Int = 0) {
    open fun onAlreadyGranted() {}
    open fun onGranted() {}
    open fun onDenied() {}
    open fun onRationaleNeeded() {}
    open fun onSkipped() {}
    open fun onDeniedForever() {}
    open fun onPermissionResult() {}
  }

  /** The request waiting for its answer; a later request replaces it. */
  private var permissionListener: PermissionCallback? = null
  private var pendingType: RequestType = RequestType.ALL
  private var tipActivity: Activity? = null
  private var requestActivity: Activity? = null
  private var deniedForever = false
  private var permissionLauncher: ActivityResultLauncher<String>? = null
  private var settingsLauncher: ActivityResultLauncher<Intent>? = null

  /** The runtime permission behind a media type on this Android version. */
  private fun permissionOf(type: RequestType): String = when {
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_EXTERNAL_STORAGE
    type == RequestType.IMAGE -> Manifest.permission.READ_MEDIA_IMAGES
    type == RequestType.VIDEO -> Manifest.permission.READ_MEDIA_VIDEO
    else -> Manifest.permission.READ_MEDIA_AUDIO
  }

  @JvmStatic
  fun hasPermission(context: Context?, type: RequestType): Boolean {
    if (context == null) return false
    if (type == RequestType.ALL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return Environment.isExternalStorageManager()
    }
    return ContextCompat.checkSelfPermission(context, permissionOf(type)) == PackageManager.PERMISSION_GRANTED
  }

  /** Any kind of media may be read. */
  @JvmStatic
  fun hasMediaPermission(context: Context?): Boolean =
    hasPermission(context, RequestType.IMAGE) || hasPermission(context, RequestType.VIDEO) || hasPermission(context, RequestType.AUDIO)

  /** The home screen shows its permission tip while all-files access is missing. */
  @JvmStatic
  fun shouldShowPermissionTip(context: Context?): Boolean = !hasPermission(context, RequestType.ALL)

  /**
   * Registers the result launchers (only possible before the activity is started) and asks for
   * all-files access when it is missing.
   */
  @JvmStatic
  fun requestStartupPermissions(activity: AppCompatActivity) {
    permissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
      deliver(granted)
    }
    @Suppress("UNCHECKED_CAST")
    settingsLauncher = activity.registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(), PermissionResultCallback() as ActivityResultCallback<ActivityResult>
    )
    if (!hasPermission(activity, RequestType.ALL)) {
      requestTipPermission(activity)
    }
  }

  /** Asks for all-files access through the tip dialog first. */
  @JvmStatic
  fun requestTipPermission(activity: Activity) {
    requestPermission(activity, RequestType.ALL, true, object : PermissionCallback(0) {
      override fun onRationaleNeeded() {
        showPermissionDeniedDialog(activity, R.string.request_permission)
      }
    })
  }

  @JvmStatic
  fun requestImagePermission(activity: Activity?, callback: PermissionCallback) {
    requestPermission(activity, RequestType.IMAGE, false, callback)
  }

  @JvmStatic
  fun requestVideoPermission(activity: Activity?, callback: PermissionCallback) {
    requestPermission(activity, RequestType.VIDEO, false, callback)
  }

  /**
   * With showRationale, a request that needs explaining (all-files access, or a permission the
   * user refused before) goes to onRationaleNeeded instead of asking at once. A refusal the
   * system will no longer ask about ends in onDeniedForever.
   */
  @JvmStatic
  fun requestPermission(activity: Activity?, type: RequestType, showRationale: Boolean, callback: PermissionCallback) {
    if (hasPermission(activity, type)) {
      callback.onAlreadyGranted()
      return
    }
    if (activity == null) {
      callback.onSkipped()
      return
    }
    permissionListener = callback
    pendingType = type
    requestActivity = activity
    deniedForever = false
    val needsSettings = type == RequestType.ALL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    if (showRationale && (needsSettings || ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionOf(type)))) {
      callback.onRationaleNeeded()
      return
    }
    if (needsSettings) {
      openSettings(activity)
    } else {
      askRuntime(activity)
    }
  }

  private fun askRuntime(activity: Activity) {
    val launcher = permissionLauncher
    if (launcher != null) launcher.launch(permissionOf(pendingType))
    else ActivityCompat.requestPermissions(activity, arrayOf(permissionOf(pendingType)), 0)
  }

  /**
   * A dialog telling why the permission is needed; OK asks again, or leads to the settings screen
   * where the system no longer asks (all-files access, a refusal for good).
   */
  @JvmStatic
  fun showPermissionDeniedDialog(activity: Activity, resId: Int) {
    tipActivity = activity
    AlertDialog.Builder(activity)
      .setTitle(R.string.request_permission)
      .setMessage(resId)
      .setPositiveButton(android.R.string.ok, PermissionDialogClickListener())
      .setNegativeButton(android.R.string.cancel, PermissionDialogClickListener())
      .show()
  }

  @JvmStatic
  fun handleDialogClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    val activity = tipActivity
    tipActivity = null
    if (which == DialogInterface.BUTTON_POSITIVE && activity != null) {
      val needsSettings = pendingType == RequestType.ALL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
      if (needsSettings || deniedForever) openSettings(activity) else askRuntime(activity)
    } else {
      permissionListener?.onSkipped()
      permissionListener = null
    }
  }

  /** Back from the settings screen: the grant is read from the system. */
  @JvmStatic
  fun handleActivityResult(result: ActivityResult) {
    deliver(hasPermission(settingsContext, pendingType))
  }

  private var settingsContext: Context? = null

  private fun openSettings(activity: Activity) {
    settingsContext = activity.applicationContext
    val intent = if (pendingType == RequestType.ALL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
    } else {
      Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
    }
    val launcher = settingsLauncher
    if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
  }

  private fun deliver(granted: Boolean) {
    val callback = permissionListener ?: return
    permissionListener = null
    val activity = requestActivity
    requestActivity = null
    if (granted) callback.onGranted()
    else if (activity != null && pendingType != RequestType.ALL &&
      !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionOf(pendingType))) {
      deniedForever = true
      callback.onDeniedForever()
    } else callback.onDenied()
    callback.onPermissionResult()
  }

  /**
   * Maps the dialog's three choices to a full request, partial media selection, or no action.
   */
  class PermissionDialogCallback(
    private val activity: AppCompatActivity
  ) : FileSharePermissionSelectDialog.FileSharePermissionSelectListener {
    override fun onAllowAllClicked() {
      requestAllPermissions(activity)
    }

    override fun onChooseMediaClicked() {
      // Android 14 offers the partial selection when the user-selected permission is asked with the
      // visual media ones; older versions know no such permission and ask for their media ones.
      val media = listOf(permissionOf(RequestType.IMAGE), permissionOf(RequestType.VIDEO)).distinct()
      val partial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) listOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) else emptyList()
      ActivityCompat.requestPermissions(activity, (media + partial).toTypedArray(), 0)
    }

    override fun onDenyOthersClicked() {
      // Do nothing
    }
  }

  @JvmStatic
  fun requestAllPermissions(activity: Activity) {
    requestPermission(activity, RequestType.ALL, false, permissionListener ?: object : PermissionCallback(0) {})
  }

  private suspend fun afterPermissionResult() {
    delay(100)
    permissionListener?.onPermissionResult()
  }
}
