package com.quavitia.tools.file.share.ui.bthot.scan;

import android.content.DialogInterface;

/**
 * Forwards dialog clicks to ReceiveScanActivity; the int constructor acts like the no-argument
 * one.
 */
public final class ReceiveScanClickListener implements DialogInterface.OnClickListener{

    public ReceiveScanClickListener(){
    }

    @Override
    public final void onClick(DialogInterface dialog,int which){
        ReceiveScanActivity.dismissDialogClick(dialog,which);
    }

    public ReceiveScanClickListener(int i){
    }
}
