/*
 * Dialog click listener that passes the dialog and the pressed button index straight to
 * ActionKt.dismissDialogListener; the int constructor ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import android.content.DialogInterface;

public final class ActionDismissListener implements DialogInterface.OnClickListener {
    public ActionDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionKt.dismissDialogListener(dialog, which);
    }

    public ActionDismissListener(int i) {
    }
}
