/*
 * Dialog click listener that forwards the dialog and the clicked button index to
 * PermissionTool.handleDialogClick; the int constructor ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import android.content.DialogInterface;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public PermissionDialogClickListener() {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionTool.handleDialogClick(dialogInterface, i);
    }

    public PermissionDialogClickListener(int i) {}
}
