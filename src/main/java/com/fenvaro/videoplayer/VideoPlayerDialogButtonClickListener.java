/*
 * Passes each click on the dialog it is set on, with the dialog and index, to the static
 * VideoPlayerActivity.onDialogButtonClick; the int constructor ignores its argument.
 */
package com.fenvaro.videoplayer;

import android.content.DialogInterface;

public final class VideoPlayerDialogButtonClickListener implements DialogInterface.OnClickListener {
    public VideoPlayerDialogButtonClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        VideoPlayerActivity.onDialogButtonClick(dialogInterface, i);
    }

    public VideoPlayerDialogButtonClickListener(int i) {
    }
}
