package com.quavitia.tools.file.share.ui.bthot.verify;

import android.content.DialogInterface;

/**
 * Forwards dialog clicks to ReceiveVerifyActivity.onCancelClicked; the int constructor acts like
 * the no-argument one.
 */
public final class ReceiveVerifyClickListener implements DialogInterface.OnClickListener{

    public ReceiveVerifyClickListener(){
    }

    @Override
    public final void onClick(DialogInterface dialog,int which){

        ReceiveVerifyActivity.onCancelClicked(dialog,which);
    }

    public ReceiveVerifyClickListener(int i){
    }
}
