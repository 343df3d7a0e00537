/*
 * Sorts requested permission names into normal and special sets and wraps them, with the host
 * activity or fragment, in the library's request builder. The constructor used fixes the host, and
 * createRequest reads the device SDK level and the app's target SDK to decide whether background
 * location stays special. createRequestForPermissions is a vararg entry point that forwards to
 * createRequest.
 */
package permission

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.dialog.allSpecialPermissions

class PermissionBuilder {
    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    fun createRequest(permissions: List<String>) : com.permissionx.guolindev.request.PermissionBuilder {
        // Sets drop any permission listed more than once.
        val normalPermissions = mutableSetOf<String>()
        val specialPermissions = mutableSetOf<String>()
        val sdkInt = Build.VERSION.SDK_INT
        // A null activity means the fragment constructor was used, so fragment is non-null here;
        // requireContext throws if the fragment is not attached yet.
        val targetSdkVersion =
            activity?.applicationInfo?.targetSdkVersion ?: fragment!!.requireContext().applicationInfo.targetSdkVersion
        for (permission in permissions) {
            if (allSpecialPermissions.contains(permission)) {
                specialPermissions.add(permission)
            } else {
                normalPermissions.add(permission)
            }
        }
        // On Android 10, and on Android 11 for apps targeting below it, background location is requested like a normal permission
        if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // For example, SDK 30 with target 29 moves it to the normal set, while SDK 30 with
            // target 30 keeps it special.
            if (sdkInt == Build.VERSION_CODES.Q || (sdkInt == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R)) {
                specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
        return com.permissionx.guolindev.request.PermissionBuilder(activity, fragment, normalPermissions, specialPermissions)
    }

    fun createRequestForPermissions(vararg permissions: String): com.permissionx.guolindev.request.PermissionBuilder {
        return createRequest(permissions.toList())
    }
}
