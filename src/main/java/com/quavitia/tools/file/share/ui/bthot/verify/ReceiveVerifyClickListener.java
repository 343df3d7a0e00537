package com.quavitia.tools.file.share.ui.bthot.verify;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, as ReceiveVerifyActivity.onCancelClicked does; the int constructor acts
 * like the no-argument one.
 */
public final class ReceiveVerifyClickListener implements DialogInterface.OnClickListener{

    public ReceiveVerifyClickListener(){
    }

    @Override
    public final void onClick(DialogInterface dialog,int which){

        dialog.dismiss();
    }

    public ReceiveVerifyClickListener(int i){
    }
}
