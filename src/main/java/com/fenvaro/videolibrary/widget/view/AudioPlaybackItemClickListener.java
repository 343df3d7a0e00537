/*
 * Passes each dialog click, with the dialog and clicked index, to the static
 * AudioPlayBackItemView.dismissDialog; the int constructor ignores its argument.
 */
package com.fenvaro.videolibrary.widget.view;

import android.content.DialogInterface;

public final class AudioPlaybackItemClickListener implements DialogInterface.OnClickListener {
    public AudioPlaybackItemClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AudioPlayBackItemView.dismissDialog(dialogInterface, i);
    }

    public AudioPlaybackItemClickListener(int i) {
    }
}
