/*
 * Dialog click listener that passes the dialog and the clicked button or item value straight to
 * ToggleVideoFragment.dismissDialog, adding no logic of its own.
 */
package com.fenvaro.videolibrary.ui.toggle;

import android.content.DialogInterface;

public final class ToggleVideoFragmentDialogClickListener implements DialogInterface.OnClickListener {
    public ToggleVideoFragmentDialogClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which value is passed through as is, whether it is a button constant or an item
        // position.
        ToggleVideoFragment.dismissDialog(dialog, which);
    }

    public ToggleVideoFragmentDialogClickListener(int i) {}
}
