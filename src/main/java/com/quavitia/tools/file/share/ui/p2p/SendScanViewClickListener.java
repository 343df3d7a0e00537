/*
 * View click listener that forwards each clicked view to the static
 * SendScanPPActivity2.onViewClick, so all handling lives there.
 */
package com.quavitia.tools.file.share.ui.p2p;

import android.view.View;

public final class SendScanViewClickListener implements View.OnClickListener {

    public SendScanViewClickListener() {
        super();
    }

    @Override
    public final void onClick(View it) {
        SendScanPPActivity2.onViewClick(it);
    }

    public SendScanViewClickListener(int i) {
        super();
    }
}
