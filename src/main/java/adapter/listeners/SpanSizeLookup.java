/*
 * Callback that returns how many grid spans an item takes, given the GridLayoutManager, its view
 * type and its position.
 */
package adapter.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.annotation.NonNull;

public interface SpanSizeLookup {
    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
}
