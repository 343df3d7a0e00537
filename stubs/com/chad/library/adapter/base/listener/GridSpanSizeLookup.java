// Stand-in for com.chad.library.adapter.base.listener.GridSpanSizeLookup (BaseRecyclerViewAdapterHelper
// 3.x, served only by JitPack, not by any registry here): the span of a row in a grid.
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.GridLayoutManager;

public interface GridSpanSizeLookup {
    int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);
}
