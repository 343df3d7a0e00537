/*
 * Passes each click on its dialog, with the dialog and clicked index, to the static
 * VideoPlayerActivity.onDialogItemClick; the int constructor ignores its argument.
 */
package com.fenvaro.videoplayer;

import android.content.DialogInterface;

public final class VideoPlayerDialogItemClickListener implements DialogInterface.OnClickListener {
    public VideoPlayerDialogItemClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        VideoPlayerActivity.onDialogItemClick(dialogInterface, i);
    }

    public VideoPlayerDialogItemClickListener(int i) {
    }
}
