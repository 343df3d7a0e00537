/*
 * Opens a TransferData item according to its concrete type: contacts, videos, audio and documents
 * through an implicit ACTION_VIEW intent, folders in FolderViewActivity, and APKs through
 * InstallApkHelper. External intents are started only after the package manager reports a matching
 * activity, and start failures become a short toast.
 */
package com.quavitia.tools.file.share.ui.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import ads.launchWithAd
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.ContactInfo
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.helper.showShortToast
import com.quavitia.tools.file.share.util.log.logInfo

object ViewHelper {

    /**
     * True when at least one activity in the default category resolves the intent, which is the
     * set an implicit startActivity picks from.
     */
    private fun canHandleIntent(context: Context, intent: Intent): Boolean {
        val list = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.size > 0
    }

    /**
     * Dispatches on the runtime type of data; types not listed fall through without any action.
     * act may be any Context, not only an Activity.
     */
    fun openIt(act: Context, data: TransferData) {

        when (data) {
            is ContactInfo -> {
                val intent = Intent(Intent.ACTION_VIEW)
                // Needed because act may be a non-Activity Context, from which Android only allows
                // starting an activity in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = data.thumbnailUri
                try {
                    if (canHandleIntent(act, intent)) {
                        act.startActivity(intent)
                    } else {
                        logInfo(data.toLogString() + " is No found activity")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    act.showShortToast("Open failed.")
                }
            }
            is FolderInfo -> {
                // Activities are routed through launchWithAd; any other context starts the
                // folder view directly.
                if (act is Activity) {
                    act.launchWithAd {
                        FolderViewActivity.start(act, data)
                    }
                } else {
                    FolderViewActivity.start(act, data)
                }
            }
            is ApkInfo -> {
                // An APK install is only attempted from an Activity; with any other Context this
                // branch does nothing.
                if (act is Activity) {
                    // A missing file URI ends openIt silently.
                    val uri = data.fileUri ?: return
                    try {
                        InstallApkHelper(act, uri).installApkSafely()

                    } catch (e: Exception) {
                        e.printStackTrace()
                        act.showShortToast("Install failed.")
                    }
                }
            }
            is VideoInfo, is AudioInfo, is DocumentInfo -> {
                val intent = Intent()
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }.apply { action = Intent.ACTION_VIEW }

                val uri = data.fileUri
                    ?: return

                // Passing the MIME type lets the resolver choose an app for that kind of file
                // rather than matching on the URI alone.
                intent.setDataAndType(uri, data.mimeType)
                try {
                    if ((canHandleIntent(act, intent))) {
                        act.startActivity(intent)
                    } else {
                        logInfo(data.toLogString() + " is No found activity")
                    }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    act.showShortToast("Open failed.")
                } catch (e: Exception) {
                    e.printStackTrace()
                    act.showShortToast("Open failed.")
                }
            }
        }
    }
}
