/*
 * Passes each dialog button click, with its dialog and its button index, to
 * OperatingHintDialog.onNoopClick; the int constructor ignores its argument.
 */
package com.quavitia.tools.locallan.views;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public DialogConfirmListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int noop) {
        OperatingHintDialog.onNoopClick(dialog, noop);
    }

    public DialogConfirmListener(int unused) {
    }
}
