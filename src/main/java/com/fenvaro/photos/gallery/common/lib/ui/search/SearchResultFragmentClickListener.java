/*
 * Click handler that hands each clicked view to SearchResultFragment.ignoreView; it stores
 * nothing, so any instance can be reused for several views.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search;

import android.view.View;

public final class SearchResultFragmentClickListener
        implements View.OnClickListener {

    public SearchResultFragmentClickListener() {
    }

    @Override
    public final void onClick(View v) {
        SearchResultFragment.ignoreView(v);
    }

    public SearchResultFragmentClickListener(int i) {
    }
}
