/*
 * Dialog click listener that passes the dialog and the clicked button or item value straight to
 * FolderClickHandler.dismissDialog, adding no logic of its own.
 */
package com.fenvaro.videolibrary.ui.folder;

import android.content.DialogInterface;

public final class FolderFolderClickListener implements DialogInterface.OnClickListener {
    public FolderFolderClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which value is passed through as is, whether it is a button constant or an item
        // position.
        FolderClickHandler.dismissDialog(dialog, which);
    }

    public FolderFolderClickListener(int i) {}
}
