/*
 * Closes the dialog on any button click, whatever index is passed; the int constructor ignores its
 * argument.
 */
package com.quavitia.tools.locallan.views;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int noop) {
        dialog.dismiss();
    }

    public DismissClickListener(int unused) {
    }
}
