package app.privacy

import android.content.Context
import app.dialog.ControlDialog
import com.fenvaro.photos.gallery.common.lib.R

/**
 * Asks before items go into the private album; confirming reaches the listener's onConfirm.
 */
class PrivateDialog(context: Context) : ControlDialog(context) {
    init {
        setTitle(com.fenvaro.photos.gallery.data.R.string.cloud_share_private)
        setContentText(R.string.cgallery_if_move2Private)
        setConfirmText(com.fenvaro.photos.gallery.data.R.string.cloud_share_private)
    }
}
