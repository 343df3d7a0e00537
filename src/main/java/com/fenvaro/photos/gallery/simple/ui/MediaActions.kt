/*
 * Shows the delete and rename dialogs for media and albums and passes the outcome to
 * caller-supplied lambdas. confirmDelete either calls its action directly or routes the dialog
 * result to it. renameMedia prefills an input dialog and validates each entry against the target
 * directory. It reports only the final name and full path, leaving the actual rename to
 * renameAction.
 */
package com.fenvaro.photos.gallery.simple.ui

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.fenvaro.photos.gallery.base.ui.R
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import app.dialog.DeleteDialog
import app.dialog.InputDialog
import gallery.listeners2.InputCallback
import gallery.listeners2.PermissionListener
import app.gallery.utils.CommonUtils
import java.io.File
import org.apache.commons.io.FilenameUtils

fun confirmDelete(
    context: Context,
    isTrash: Boolean,
    deleteAction: (Boolean) -> Unit
) {
    // On Android 11 or later, a delete that is not from the trash runs at once with true and no
    // dialog appears.
    if (CommonUtils.isAndroid11OrLater() && !isTrash) {
        deleteAction(true)
    } else {
        DeleteDialog(isTrash, context).apply {
            setConfirmText(R.string.fenvaro_delete)
            listener = object : PermissionListener {
                // onResult forwards the dialog's success flag, while onConfirm always reports
                // true.
                override fun onResult(success: Boolean) = deleteAction(success)
                override fun onConfirm() = deleteAction(true)
            }
        }.show()
    }
}

fun renameMedia(
    context: Context,
    mediaObject: MediaObject,
    renameAction: (String, String) -> Unit
) {
    val dialog = InputDialog(context)
    var name: String? = null
    var ext: String? = null
    var path: String? = null
    // For a media item, name and extension are split from path, e.g. "IMG_1.jpg" gives "IMG_1" and
    // "jpg", while the directory comes from rawPath. An album uses rawName whole, with no
    // extension. Any other type leaves all three null, so nothing is prefilled and no input is
    // ever accepted.
    when (mediaObject) {
        is MediaItem -> {
            mediaObject.path?.run {
                name = FilenameUtils.getBaseName(this)
                ext = FilenameUtils.getExtension(this)
            }
            path = mediaObject.rawPath
        }
        is AlbumItem -> {
            name = mediaObject.rawName
            path = mediaObject.rawPath
        }
        else -> {}
    }
    name?.run(dialog::setInputText)
    dialog.setTitle(R.string.fenvaro_rename)
    dialog.callback = object : InputCallback {
        override fun isInputValid(input: String): Boolean {
            // The extension is re-appended, so the user edits only the base name: input "trip"
            // with ext "jpg" becomes "trip.jpg".
            val finalName = if (ext != null) {
                "$input.$ext"
            } else {
                input
            }
            return when {
                // Input is rejected if it is empty or starts with whitespace. Trailing whitespace
                // still passes.
                !TextUtils.isEmpty(input) && !Regex("^\\s{1,}").containsMatchIn(input) -> {
                    // A missing path rejects the input silently, without a toast.
                    if (path == null) {
                        false
                    } else if (File(FilenameUtils.getFullPath(path) + finalName).exists()) {
                        Toast.makeText(
                            context,
                            R.string.input_name_dialog_message_name_exists,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        false
                    } else {
                        true
                    }
                }
                else -> {
                    Toast.makeText(
                        context,
                        R.string.simple_gallery_filename_cannot_be_empty,
                        Toast.LENGTH_SHORT
                    ).show()
                    false
                }
            }
        }

        override fun onInputConfirmed(input: String) {
            val finalName = if (ext != null) {
                "$input.$ext"
            } else {
                input
            }
            if (path != null) {
                // renameAction receives the new file name and the new full path. Nothing is called
                // when path is null.
                renameAction(finalName, FilenameUtils.getFullPath(path) + finalName)
            }
        }
    }
    dialog.show()
}
