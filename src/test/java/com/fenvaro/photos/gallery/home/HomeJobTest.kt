package com.fenvaro.photos.gallery.home

import android.Manifest
import android.os.Looper
import android.provider.MediaStore
import app.settings.GallerySettings
import com.fenvaro.photos.gallery.data.FakeMediaStore
import com.fenvaro.photos.lib.gallery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J-gallery-4: the gallery home (CGallery.startHomeActivity) with its photos and albums tabs asks
 * for storage access when it lacks it, and a refusal is kept so it does not ask again by itself.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {

    private val storagePermissions = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )

    @Test
    fun cameraHomeAsksForStorageAndKeepsARefusal() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val context = RuntimeEnvironment.getApplication()
        GallerySettings.getInstance(context).setPermissionDenied(false)

        val controller = Robolectric.buildActivity(LibCameraHomeActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))

        // The user refuses: the refusal is kept and the permission dialog explains why.
        shadowOf(activity).denyPermissions(*storagePermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { -1 })
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(GallerySettings.getInstance(context).shouldCheckPermissions())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Tabs: photos and albums.
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.home_tab)
        assertEquals(2, tabs.tabCount)
    }
}
