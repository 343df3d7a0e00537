/*
 * Finds the app's installed APK through applicationInfo.publicSourceDir. If that file exists,
 * returns its URI from ShareG.getFileProviderUri paired with its length in bytes; otherwise, or
 * when the path is null, returns null.
 */
package com.quavitia.tools.file.share.ui.invite

import android.content.Context
import android.net.Uri
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import kotlinx.coroutines.withContext
import java.io.File

object InviteApkLoader {
    suspend fun loadApk(context: Context): Pair<Uri, Long>? = withContext(CoroutinesHelper.mainDispatcher) {
        context.applicationInfo?.publicSourceDir?.let {
            val file = File(it)
            if (file.exists()) {
                val uri: Uri = ShareG.getFileProviderUri(context, it)
                uri to file.length()
            } else null
        }
    }
}
