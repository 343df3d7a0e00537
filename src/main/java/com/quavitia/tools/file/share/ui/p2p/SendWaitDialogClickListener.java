/*
 * Dialog button listener that forwards each click, with the dialog and pressed button index, to
 * the static SendWaitPPActivity.onDialogClick handler.
 */
package com.quavitia.tools.file.share.ui.p2p;

import android.content.DialogInterface;

public final class SendWaitDialogClickListener implements DialogInterface.OnClickListener {

    public SendWaitDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SendWaitPPActivity.onDialogClick(dialog, which);
    }

    public SendWaitDialogClickListener(int i) {
        super();
    }
}
