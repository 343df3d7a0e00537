/*
 * Forwards each dialog click to HintDialog.ignoreFourthClick with the dialog and button index
 * unchanged; the int constructor ignores its argument.
 */
package com.quavitia.tools.file.share.dialog;

import android.content.DialogInterface;

public final class HintSecondClickListener implements DialogInterface.OnClickListener {
    public HintSecondClickListener() {}

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        HintDialog.ignoreFourthClick(dialogInterface, i);
    }

    public HintSecondClickListener(int i) {}
}
