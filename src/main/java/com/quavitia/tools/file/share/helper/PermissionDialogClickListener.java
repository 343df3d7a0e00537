/*
 * Forwards each dialog button click to PermissionTool.dismissDialogListener with the dialog and
 * button index; the int constructor ignores its argument.
 */
package com.quavitia.tools.file.share.helper;

import android.content.DialogInterface;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public PermissionDialogClickListener() {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionTool.dismissDialogListener(dialogInterface, i);
    }

    public PermissionDialogClickListener(int i) {}
}
