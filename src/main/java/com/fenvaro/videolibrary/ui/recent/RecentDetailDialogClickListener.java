/*
 * Dialog click listener that passes the dialog and the clicked button or item value straight to
 * RecentDetailActivity.dismissDialog, adding no logic of its own.
 */
package com.fenvaro.videolibrary.ui.recent;

import android.content.DialogInterface;

public final class RecentDetailDialogClickListener implements DialogInterface.OnClickListener {
    public RecentDetailDialogClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which value is passed through as is, whether it is a button constant or an item
        // position.
        RecentDetailActivity.dismissDialog(dialog, which);
    }

    public RecentDetailDialogClickListener(int i) {}
}
