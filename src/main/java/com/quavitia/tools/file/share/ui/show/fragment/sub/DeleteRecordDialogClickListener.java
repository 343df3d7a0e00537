/*
 * Dialog button listener that forwards each click, with the dialog and pressed button index, to
 * the static NodeSubFragment$deleteRecord$1$1.onDialogClick handler.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub;

import android.content.DialogInterface;

public final class DeleteRecordDialogClickListener implements DialogInterface.OnClickListener {

    public DeleteRecordDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NodeSubFragment$deleteRecord$1$1.onDialogClick(dialog, which);
    }

    public DeleteRecordDialogClickListener(int i) {
        super();
    }
}
