/*
 * Dialog click listener that passes the dialog and the clicked button or item value straight to
 * FolderMenuActions.dismissDialog, adding no logic of its own.
 */
package com.fenvaro.videolibrary.ui.toggle;

import android.content.DialogInterface;

public final class ToggleFolderMenuClickListener implements DialogInterface.OnClickListener {
    public ToggleFolderMenuClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which value is passed through as is, whether it is a button constant or an item
        // position.
        FolderMenuActions.dismissDialog(dialog, which);
    }

    public ToggleFolderMenuClickListener(int i) {}
}
