/*
 * Click handler that forwards each clicked view to TimeLocationFragment.ignoreView; it holds no
 * state, so instances are interchangeable whichever constructor built them.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time;

import android.view.View;

public final class TimeLocationFragmentClickListener
        implements View.OnClickListener {

    public TimeLocationFragmentClickListener() {
    }

    @Override
    public final void onClick(View v) {
        TimeLocationFragment.ignoreView(v);
    }

    public TimeLocationFragmentClickListener(int i) {
    }
}
