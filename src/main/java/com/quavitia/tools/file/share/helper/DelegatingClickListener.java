/*
 * Forwards each dialog button click to PermissionsActionKt.onDialogCancelled with the dialog and
 * button index; the int constructor ignores its argument.
 */
package com.quavitia.tools.file.share.helper;

import android.content.DialogInterface;

public final class DelegatingClickListener implements DialogInterface.OnClickListener {
    public DelegatingClickListener() {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionsActionKt.onDialogCancelled(dialogInterface, i);
    }

    public DelegatingClickListener(int i) {}
}
