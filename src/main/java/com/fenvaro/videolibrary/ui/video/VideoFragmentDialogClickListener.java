/*
 * Dialog click listener that passes the dialog and the clicked button or item value straight to
 * VideoFragment.onAudioPlayConfirm, adding no logic of its own.
 */
package com.fenvaro.videolibrary.ui.video;

import android.content.DialogInterface;

public final class VideoFragmentDialogClickListener implements DialogInterface.OnClickListener {
    public VideoFragmentDialogClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which value is passed through as is, whether it is a button constant or an item
        // position.
        VideoFragment.onAudioPlayConfirm(dialog, which);
    }

    public VideoFragmentDialogClickListener(int i) {}
}
