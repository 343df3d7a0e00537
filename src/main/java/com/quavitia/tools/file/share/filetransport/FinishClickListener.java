/*
 * Finishes the stored FileTransportActivity whenever the attached View is clicked.
 */
package com.quavitia.tools.file.share.filetransport;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    /**
     * Kept for the listener's lifetime so the click can close that particular activity.
     */
    public final FileTransportActivity activity;

    public FinishClickListener(FileTransportActivity fileTransportActivity) {
        this.activity = fileTransportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
