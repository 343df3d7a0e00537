package com.quavitia.tools.file.share.ui.transfer;

import android.view.View;

/**
 * View click listener whose onClick has an empty body, so every click on a view using it does
 * nothing.
 */
public final class TransferViewClickListener implements View.OnClickListener {

    public TransferViewClickListener() {
        super();
    }

    @Override
    public final void onClick(View v) {
    }

    public TransferViewClickListener(int i) {
        super();
    }
}
