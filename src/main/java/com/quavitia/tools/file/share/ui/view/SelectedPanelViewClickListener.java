/*
 * View click listener that forwards each clicked view to the static SelectedListPanel.onViewClick
 * handler, separate from the item handler.
 */
package com.quavitia.tools.file.share.ui.view;

import android.view.View;

public final class SelectedPanelViewClickListener implements View.OnClickListener {

    public SelectedPanelViewClickListener() {
        super();
    }

    @Override
    public final void onClick(View v) {
        SelectedListPanel.onViewClick(v);
    }

    public SelectedPanelViewClickListener(int i) {
        super();
    }
}
