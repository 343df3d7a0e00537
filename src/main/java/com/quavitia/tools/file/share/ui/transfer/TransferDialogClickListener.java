/*
 * Dialog button listener that forwards each click, with the dialog and pressed button index, to
 * the static TransferActivity.onDialogClick handler.
 */
package com.quavitia.tools.file.share.ui.transfer;

import android.content.DialogInterface;

public final class TransferDialogClickListener implements DialogInterface.OnClickListener {

    public TransferDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TransferActivity.onDialogClick(dialog, which);
    }

    public TransferDialogClickListener(int i) {
        super();
    }
}
