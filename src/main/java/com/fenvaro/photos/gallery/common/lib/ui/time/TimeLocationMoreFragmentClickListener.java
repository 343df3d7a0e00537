/*
 * Click handler that forwards every clicked view to TimeLocationMoreFragment.ignoreView; it keeps
 * no fields, so either constructor yields an instance with identical behaviour.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time;

import android.view.View;

public final class TimeLocationMoreFragmentClickListener
        implements View.OnClickListener {

    public TimeLocationMoreFragmentClickListener() {
    }

    @Override
    public final void onClick(View v) {
        TimeLocationMoreFragment.ignoreView(v);
    }

    public TimeLocationMoreFragmentClickListener(int i) {
    }
}
