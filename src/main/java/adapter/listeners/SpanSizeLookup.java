package adapter.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import e.n0_2;

/**
 * Returns how many grid spans the item at this position covers.
 */
public interface SpanSizeLookup {
    int getSpanSize(@n0_2 GridLayoutManager gridLayoutManager, int viewType, int position);
}
