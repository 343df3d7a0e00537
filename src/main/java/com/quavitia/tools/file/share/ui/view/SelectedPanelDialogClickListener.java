/*
 * Dialog button listener that forwards each click, with the dialog and pressed button index, to
 * the static SelectedListPanel.onDialogClick handler.
 */
package com.quavitia.tools.file.share.ui.view;

import android.content.DialogInterface;

public final class SelectedPanelDialogClickListener implements DialogInterface.OnClickListener {

    public SelectedPanelDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SelectedListPanel.onDialogClick(dialog, which);
    }

    public SelectedPanelDialogClickListener(int i) {
        super();
    }
}
