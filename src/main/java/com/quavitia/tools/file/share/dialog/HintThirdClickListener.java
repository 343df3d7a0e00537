/*
 * Forwards each dialog click to HintDialog.ignoreSecondClick with the dialog and button index
 * unchanged; the int constructor ignores its argument.
 */
package com.quavitia.tools.file.share.dialog;

import android.content.DialogInterface;

public final class HintThirdClickListener implements DialogInterface.OnClickListener {
    public HintThirdClickListener() {}

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        HintDialog.ignoreSecondClick(dialogInterface, i);
    }

    public HintThirdClickListener(int i) {}
}
