/*
 * Starts casting a media file from its path. The audio, image and video entry points differ only
 * in the CastType they pass, and image also requires a non-null path. gotoCastPage resets the
 * current control, sets the cast type and media bean, then shows the cast dialog. When the
 * dialog's callback runs, it opens a controller if a device is already known, or device search if
 * not. After the search screen returns RESULT_OK, the dialog is shown again and the matching
 * controller opens.
 */
package com.fenvaro.ui.cast

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import app.cast.CastManager
import com.fenvaro.cast_component.data.enums.CastType
import com.fenvaro.ui.cast.manager.CastControlManager
import com.fenvaro.ui.cast.ui.activity.controller.ImageControllerActivity
import com.fenvaro.ui.cast.ui.activity.controller.MediaControllerActivity
import com.fenvaro.ui.cast.ui.activity.search.SearchDeviceActivity
import ui.cast.showCastDialog
import media.MediaBeanManager
import app.media.ResultLauncher

object SimpleCast {

    fun gotoAudioCast(
        activity: AppCompatActivity,
        registerActivityForResult: ResultLauncher<Intent, ActivityResult>,
        path: String?,
        darkTheme: Boolean? = null,
    ) {
        gotoCastPage(activity, registerActivityForResult, CastType.AUDIO, path, darkTheme)
    }

    fun gotoImageCast(
        activity: AppCompatActivity,
        registerActivityForResult: ResultLauncher<Intent, ActivityResult>,
        path: String,
        darkTheme: Boolean? = null,
    ) {
        gotoCastPage(activity, registerActivityForResult, CastType.IMAGE, path, darkTheme)
    }

    fun gotoVideoCast(
        activity: AppCompatActivity,
        registerActivityForResult: ResultLauncher<Intent, ActivityResult>,
        path: String?,
        darkTheme: Boolean? = null,
    ) {
        gotoCastPage(activity, registerActivityForResult, CastType.VIDEO, path, darkTheme)
    }

    private fun gotoCastPage(
        activity: AppCompatActivity,
        launcher: ResultLauncher<Intent, ActivityResult>,
        castType: CastType,
        path: String?,
        darkTheme: Boolean? = null,
    ) {
        // A null or empty path only shows a toast and leaves all cast state unchanged.
        if (!path.isNullOrEmpty()) {
            // Any running control session is stopped before the new type and media bean replace
            // the shared state.
            CastControlManager.stopControl(false)
            CastManager.setCastType(castType)
            MediaBeanManager.setCurrentMediaBean(MediaBeanManager.createMediaBean(activity, path))
            showCastDialog(activity) {
                // The bean is checked again when the dialog callback runs, and a null bean cancels
                // the cast silently.
                if (MediaBeanManager.currentMediaBean == null) return@showCastDialog
                if (CastManager.getDevice() == null) {
                    gotoSearchDevicePage(activity, launcher, darkTheme)
                } else {
                    // The type is read back from CastManager here, not taken from the castType
                    // parameter.
                    if (CastManager.getCastType() == CastType.IMAGE) {
                        ImageControllerActivity.start(activity)
                    } else {
                        MediaControllerActivity.start(activity, darkTheme)
                    }
                }
            }
        } else {
            Toast.makeText(activity, "Cast: The selected media file path is empty!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun gotoSearchDevicePage(
        activity: AppCompatActivity,
        launcher: ResultLauncher<Intent, ActivityResult>,
        darkTheme: Boolean? = null,
    ) {
        val intent = Intent(activity, SearchDeviceActivity::class.java)
        // The media data set above is kept while searching for a device.
        intent.putExtra("clear_media_data", false)
        if (darkTheme != null) {
            // With no theme given, the key is left out and not set to false.
            intent.putExtra("theme_dark", darkTheme)
        }
        // Any result other than RESULT_OK ends the flow without opening a controller.
        launcher.launch(intent) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                showCastDialog(activity) {
                    Toast.makeText(activity, R.string.cast2_screen_projection_connect_sucess, Toast.LENGTH_SHORT).show()
                    if (CastManager.getCastType() == CastType.IMAGE) {
                        ImageControllerActivity.start(activity)
                    } else {
                        // Unlike the image branch, the media controller opens only while a current
                        // media bean exists.
                        if (MediaBeanManager.currentMediaBean != null) {
                            MediaControllerActivity.start(activity, darkTheme)
                        }
                    }
                }
            }
        }
    }
}
