package filemanager.tools.fenvaro.net.filemanager.Utils

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.delay
import unnamed.PermissionSelectDialog

object PermissionTool {

  /**
   * Maps the dialog's three choices to a full request, partial media selection, or no action.
   */
  class PermissionDialogCallback(
    private val activity: AppCompatActivity
  ) : PermissionSelectDialog.FileSharePermissionSelectListener {
    override fun onAllowAllClicked() {
      requestAllPermissions(activity)
    }

    override fun onChooseMediaClicked() {
      // Does nothing when no launcher is set.
      permissionLauncher?.launch(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    override fun onDenyOthersClicked() {
      // Do nothing
    }
  }

  private suspend fun afterPermissionResult() {
    delay(100)
    permissionListener?.onPermissionResult()
  }
}
