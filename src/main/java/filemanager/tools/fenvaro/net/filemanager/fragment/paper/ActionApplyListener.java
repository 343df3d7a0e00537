/*
 * Dialog click listener that hands the dialog and the clicked button index unchanged to
 * ActionKt.dismissDialogClick; the int constructor ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import android.content.DialogInterface;

public final class ActionApplyListener implements DialogInterface.OnClickListener {
    public ActionApplyListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionKt.dismissDialogClick(dialog, which);
    }

    public ActionApplyListener(int i) {
    }
}
