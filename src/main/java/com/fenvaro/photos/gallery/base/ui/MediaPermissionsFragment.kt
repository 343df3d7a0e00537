package com.fenvaro.photos.gallery.base.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.common2.PermissionUtils

/**
 * A gallery screen that needs the storage (media) permissions: on its first view it asks for
 * them unless shouldCheckPermissions() says the user refused before; the answer goes to
 * onPermissionGranted / onPermissionDenied, and a refusal to showAppPermissionDialog
 * (isGotoSettings when the system no longer shows its own prompt). Partial access (Android 14
 * "selected photos") is shown through showPermissionTips; requestPermissions(true) asks for more.
 */
abstract class MediaPermissionsFragment : Fragment() {

    private var granted = false
    private var requestingMore = false

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult()
        }

    abstract fun shouldCheckPermissions(): Boolean

    abstract fun onPermissionGranted()

    abstract fun onPermissionDenied()

    abstract fun showAppPermissionDialog(isGotoSettings: Boolean)

    open fun showPermissionTips(isShowTips: Boolean) {}

    /** True when every media permission is granted (not only the user-selected photos). */
    fun hasAllMediaAccess(): Boolean =
        PermissionUtils.hasStoragePermissions(requireContext(), false)

    /** Asks the system for the media permissions; more = the user asked for more than partial access. */
    fun requestPermissions(more: Boolean) {
        requestingMore = more
        permissionLauncher.launch(PermissionUtils.getStoragePermissions())
    }

    fun openAppSettings() {
        PermissionUtils.openAppSettings(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (PermissionUtils.hasStoragePermissions(requireContext())) {
            granted = true
            showPermissionTips(!hasAllMediaAccess())
        } else if (shouldCheckPermissions()) {
            requestPermissions(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the system settings: a permission given there counts like one from the prompt.
        if (!granted && PermissionUtils.hasStoragePermissions(requireContext())) {
            onPermissionsResult()
        }
    }

    private fun onPermissionsResult() {
        val context = context ?: return
        if (PermissionUtils.hasStoragePermissions(context)) {
            if (!granted || requestingMore) {
                granted = true
                onPermissionGranted()
            }
            showPermissionTips(!hasAllMediaAccess())
        } else {
            onPermissionDenied()
            showAppPermissionDialog(PermissionUtils.shouldShowRationale(requireActivity()))
        }
        requestingMore = false
    }
}
