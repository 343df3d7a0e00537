/*
 * Dialog click listener that passes the dialog and the clicked button to
 * SendScanActivity.dismissDialogClick; its int constructor behaves like the no-argument one.
 */
package com.quavitia.tools.file.share.ui.bthot.scan;

import android.content.DialogInterface;

public final class SendScanClickListener implements DialogInterface.OnClickListener{

    public SendScanClickListener(){
    }

    @Override
    public final void onClick(DialogInterface dialog,int which){
        SendScanActivity.dismissDialogClick(dialog,which);
    }

    public SendScanClickListener(int i){
    }
}
