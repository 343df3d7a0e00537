/*
 * Grid span lookup that computes nothing itself: it passes the grid layout manager, i and the item
 * count unchanged to NodeAdapter.getSpanSize and returns that result.
 */
package com.quavitia.tools.file.share.ui.show.adapter.node;

import adapter.listeners.SpanSizeLookup;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NodeSpanSizeLookup implements SpanSizeLookup {

    public NodeSpanSizeLookup() {
        super();
    }

    @Override
    public final int getSpanSize(GridLayoutManager gridLayoutManager, int i, int itemCount) {
        return NodeAdapter.getSpanSize(gridLayoutManager, i, itemCount);
    }

    public NodeSpanSizeLookup(int i) {
        super();
    }
}
