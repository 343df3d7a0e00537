/*
 * A FileFilter that can be handed to File.listFiles to drop entries that should not be listed.
 */
package com.fenvaro.videostore.repository

import android.text.TextUtils
import java.io.File
import java.io.FileFilter

// Accepts non-empty, visible files other than ".nomedia"
class MediaFileFilter : FileFilter {
    override fun accept(pathname: File?): Boolean {
        // Null is rejected first. A missing file has length 0, so it is rejected too.
        return pathname != null && pathname.length() > 0
                && !pathname.isHidden && !TextUtils.equals(
            ".nomedia",
            pathname.name
        )
    }
}
