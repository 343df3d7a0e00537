/*
 * Passes each click on its dialog, with the dialog and index, to the static
 * VideoPlayerActivity.onDialogClick; the int constructor ignores its argument.
 */
package com.fenvaro.videoplayer;

import android.content.DialogInterface;

public final class VideoPlayerDialogClickListener implements DialogInterface.OnClickListener {
    public VideoPlayerDialogClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        VideoPlayerActivity.onDialogClick(dialogInterface, i);
    }

    public VideoPlayerDialogClickListener(int i) {
    }
}
