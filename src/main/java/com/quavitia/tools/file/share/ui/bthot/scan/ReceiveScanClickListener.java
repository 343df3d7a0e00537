package com.quavitia.tools.file.share.ui.bthot.scan;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, as ReceiveScanActivity's cancel button does; the int constructor acts like
 * the no-argument one.
 */
public final class ReceiveScanClickListener implements DialogInterface.OnClickListener{

    public ReceiveScanClickListener(){
    }

    @Override
    public final void onClick(DialogInterface dialog,int which){
        dialog.dismiss();
    }

    public ReceiveScanClickListener(int i){
    }
}
