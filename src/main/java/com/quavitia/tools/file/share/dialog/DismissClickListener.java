/*
 * Dismisses the dialog on any button click, whichever button index arrives; the int constructor
 * ignores its argument and builds the same stateless listener.
 */
package com.quavitia.tools.file.share.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener() {}

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public DismissClickListener(int i) {}
}
