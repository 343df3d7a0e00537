/*
 * Adapts the dialog click callback by forwarding each click, with its dialog and chosen index, to
 * Util.onDialogClick; the int constructor ignores its argument.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public DialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Util.onDialogClick(dialog, which);
    }

    public DialogClickListener(int i) {
    }
}
