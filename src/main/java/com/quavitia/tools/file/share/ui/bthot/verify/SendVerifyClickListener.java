/*
 * Dialog click listener that passes the dialog and the clicked button to
 * SendVerifyActivity.onDismissClick; its int constructor behaves like the no-argument one.
 */
package com.quavitia.tools.file.share.ui.bthot.verify;

import android.content.DialogInterface;

public final class SendVerifyClickListener implements DialogInterface.OnClickListener{

    public SendVerifyClickListener(){
    }

    @Override
    public final void onClick(DialogInterface dialog,int which){
        SendVerifyActivity.onDismissClick(dialog,which);
    }

    public SendVerifyClickListener(int i){
    }
}
