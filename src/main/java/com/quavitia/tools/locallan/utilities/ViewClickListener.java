/*
 * On each click, asks LocalLanPopupHelper's shared instance to dismiss the popup for the clicked
 * view; the int constructor ignores its argument.
 */
package com.quavitia.tools.locallan.utilities;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public ViewClickListener() {
    }

    @Override
    public final void onClick(View view) {
        LocalLanPopupHelper.INSTANCE.dismissPopup(view);
    }

    public ViewClickListener(int unused) {
    }
}
