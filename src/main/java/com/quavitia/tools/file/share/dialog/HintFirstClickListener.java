/*
 * Forwards each dialog click to HintDialog.ignoreFirstClick with the dialog and button index
 * unchanged; the int constructor ignores its argument.
 */
package com.quavitia.tools.file.share.dialog;

import android.content.DialogInterface;

public final class HintFirstClickListener implements DialogInterface.OnClickListener {
    public HintFirstClickListener() {}

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        HintDialog.ignoreFirstClick(dialogInterface, i);
    }

    public HintFirstClickListener(int i) {}
}
