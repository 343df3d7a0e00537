/*
 * Dialog button listener that forwards each click, with the dialog and pressed button index, to
 * the static SelectedListDialog.onDialogClick.
 */
package com.quavitia.tools.file.share.ui.show.dialog;

import android.content.DialogInterface;

public final class SelectedListDialogClickListener implements DialogInterface.OnClickListener {

    public SelectedListDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SelectedListDialog.onDialogClick(dialog, which);
    }

    public SelectedListDialogClickListener(int i) {
        super();
    }
}
