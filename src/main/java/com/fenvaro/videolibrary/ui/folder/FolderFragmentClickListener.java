/*
 * Dialog click listener that passes the dialog and the clicked button or item value straight to
 * FolderFragment.dismissDialog, adding no logic of its own.
 */
package com.fenvaro.videolibrary.ui.folder;

import android.content.DialogInterface;

public final class FolderFragmentClickListener implements DialogInterface.OnClickListener {
    public FolderFragmentClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which value is passed through as is, whether it is a button constant or an item
        // position.
        FolderFragment.dismissDialog(dialog, which);
    }

    public FolderFragmentClickListener(int i) {}
}
