/*
 * Dialog button listener that forwards each click, with its dialog and button index, to the static
 * ReceiveScanPPActivity.onDialogClick.
 */
package com.quavitia.tools.file.share.ui.p2p;

import android.content.DialogInterface;

public final class ReceiveScanDialogClickListener implements DialogInterface.OnClickListener {

    public ReceiveScanDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReceiveScanPPActivity.onDialogClick(dialog, which);
    }

    /**
     * The int argument is ignored, so this matches the no-argument constructor.
     */
    public ReceiveScanDialogClickListener(int i) {
        super();
    }
}
