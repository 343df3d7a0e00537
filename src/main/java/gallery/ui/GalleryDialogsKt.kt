/*
 * Helpers that show a dialog and run the caller's action when the user confirms.
 * showCreateAlbumDialog first checks free internal storage and stops with a toast if it is too
 * low. The recover, decrypt and private dialogs attach a PermissionListener whose onConfirm runs
 * the action while onResult does nothing.
 */
package gallery.ui

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.widget.Toast
import app.dialog.ControlDialog
import app.dialog.InputDialog
import app.privacy.PrivateDialog
import com.fenvaro.photos.gallery.common.lib.R
import gallery.listeners2.InputCallback
import gallery.listeners2.PermissionListener

fun showCreateAlbumDialog(
    context: Context,
    createAlbumAction: (album: String) -> Unit
) {
    // Free internal storage, roughly in MB; refuse below 20.
    val availableInternal = StatFs(Environment.getDataDirectory().path)
    // Both factors are widened to Long before multiplying, so large partitions do not overflow
    // Int. For example, 4096-byte blocks times 10000 free blocks gives 40960000 bytes, then /1020
    // gives 40156, then /1024 gives 39, which passes.
    val sizeInternal =
        availableInternal.blockSize.toLong() * availableInternal.availableBlocks.toLong() / 1020 / 1024
    // Below the limit only the toast is shown and no dialog opens.
    if (sizeInternal < 20L) {
        Toast.makeText(
            context, R.string.fenvaro_low_internal_storage,
            Toast.LENGTH_SHORT
        ).show()
        return
    }

    val dialog = InputDialog(context).apply {
        setTitle(R.string.cgallery_create_album)
        setHint(R.string.other_project_music_eq_lbl_alert_input_album_name)
        callback = object : InputCallback {
            override fun onInputConfirmed(input: String) {
                createAlbumAction.invoke(input)
            }

            // Accepts every input, including an empty string, so createAlbumAction must cope with
            // blank names.
            override fun isInputValid(input: String): Boolean {
                return true
            }
        }
    }
    dialog.show()
}

fun Context.showRecoverDialog(
    recoverAction: () -> Unit
) {
    val dialog = ControlDialog(this).apply {
        // Title and confirm button use the same string.
        setTitle(R.string.photos_photofragment_components_photobar_action_restore_from_trash)
        setContentText(R.string.cgallery_if_recover)
        setConfirmText(R.string.photos_photofragment_components_photobar_action_restore_from_trash)
        listener = object : PermissionListener {
            override fun onResult(granted: Boolean) {

            }

            // Only confirming runs the action; closing the dialog any other way does nothing here.
            override fun onConfirm() {
                recoverAction.invoke()
            }
        }
    }
    dialog.show()
}

fun Context.showDecryptDialog(
    decryptAction: () -> Unit
) {
    val dialog = ControlDialog(this).apply {
        setTitle(R.string.cgallery_private_decryption)
        setContentText(R.string.cgallery_if_decryption)
        setConfirmText(R.string.cgallery_private_decryption)
        listener = object : PermissionListener {
            // The result callback is left empty, so the granted flag is ignored.
            override fun onResult(granted: Boolean) {

            }

            override fun onConfirm() {
                decryptAction.invoke()
            }
        }
    }
    dialog.show()
}

fun Context.showPrivateDialog(
    privateAction: () -> Unit
) {
    // Title and text come from PrivateDialog itself, and only the listener is set here.
    val privateDialog = PrivateDialog(this).apply {
        listener = object : PermissionListener {
            override fun onResult(granted: Boolean) {

            }

            override fun onConfirm() {
                privateAction.invoke()
            }
        }
    }
    privateDialog.show()
}
