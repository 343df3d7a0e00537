/*
 * Dialog button listener that forwards each click, with the dialog and pressed button index, to
 * the static SendScanPPActivity.onDialogClick handler.
 */
package com.quavitia.tools.file.share.ui.p2p;

import android.content.DialogInterface;

public final class SendScanDialogClickListener implements DialogInterface.OnClickListener {

    public SendScanDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SendScanPPActivity.onDialogClick(dialog, which);
    }

    public SendScanDialogClickListener(int i) {
        super();
    }
}
