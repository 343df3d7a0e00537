/*
 * Click handler that passes each clicked view to SearchFragment.ignoreView; it keeps no fields, so
 * every instance behaves the same.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search;

import android.view.View;

public final class SearchFragmentClickListener
        implements View.OnClickListener {

    public SearchFragmentClickListener() {
    }

    @Override
    public final void onClick(View v) {
        SearchFragment.ignoreView(v);
    }

    public SearchFragmentClickListener(int i) {
    }
}
