/*
 * Dialog click listener that passes the dialog and the clicked button or item value straight to
 * ToggleFragment.dismissDialog, adding no logic of its own.
 */
package com.fenvaro.videolibrary.ui.toggle;

import android.content.DialogInterface;

public final class ToggleFragmentDialogClickListener implements DialogInterface.OnClickListener {
    public ToggleFragmentDialogClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which value is passed through as is, whether it is a button constant or an item
        // position.
        ToggleFragment.dismissDialog(dialog, which);
    }

    public ToggleFragmentDialogClickListener(int i) {}
}
