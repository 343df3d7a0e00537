/*
 * Forwards each dialog click to HintDialog.ignoreThirdClick with the dialog and button index
 * unchanged; the int constructor ignores its argument.
 */
package com.quavitia.tools.file.share.dialog;

import android.content.DialogInterface;

public final class HintFourthClickListener implements DialogInterface.OnClickListener {
    public HintFourthClickListener() {}

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        HintDialog.ignoreThirdClick(dialogInterface, i);
    }

    public HintFourthClickListener(int i) {}
}
