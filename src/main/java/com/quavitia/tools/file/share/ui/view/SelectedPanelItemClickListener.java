/*
 * View click listener for panel items that forwards each clicked view to the static
 * SelectedListPanel.onItemClick handler.
 */
package com.quavitia.tools.file.share.ui.view;

import android.view.View;

public final class SelectedPanelItemClickListener implements View.OnClickListener {

    public SelectedPanelItemClickListener() {
        super();
    }

    @Override
    public final void onClick(View v) {
        SelectedListPanel.onItemClick(v);
    }

    public SelectedPanelItemClickListener(int i) {
        super();
    }
}
