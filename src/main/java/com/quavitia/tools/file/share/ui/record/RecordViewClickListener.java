/*
 * View click listener that forwards each clicked view to the static RecordActivity.onViewClick; it
 * keeps no state of its own.
 */
package com.quavitia.tools.file.share.ui.record;

import android.view.View;

public final class RecordViewClickListener implements View.OnClickListener {

    public RecordViewClickListener() {
        super();
    }

    @Override
    public final void onClick(View it) {
        RecordActivity.onViewClick(it);
    }

    public RecordViewClickListener(int i) {
        super();
    }
}
