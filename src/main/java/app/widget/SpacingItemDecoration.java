/*
 * Sets RecyclerView grid item offsets by column, splitting the horizontal spacing so every column
 * keeps the same width.
 */
package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final int spanCount;
    public final boolean includeEdge;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing, int spanCount, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int column = childAdapterPosition % this.spanCount;
        // With edges, the outer sides also get a full gap: spacing 30 and 3 spans give left/right
        // of 30/10, 20/20 and 10/30, and first-row items get top spacing.
        if (this.includeEdge) {
            int spacing = this.horizontalSpacing;
            int count = this.spanCount;
            rect.left = spacing - ((column * spacing) / count);
            rect.right = ((column + 1) * spacing) / count;
            if (childAdapterPosition < count) {
                rect.top = this.verticalSpacing;
            }
            rect.bottom = this.verticalSpacing;
            return;
        }
        // Without edges, the outer sides get none: spacing 30 and 3 spans give 0/20, 10/10 and
        // 20/0; rows after the first get top spacing, and bottom is not set.
        int spacing = this.horizontalSpacing;
        int count = this.spanCount;
        rect.left = (column * spacing) / count;
        rect.right = spacing - (((column + 1) * spacing) / count);
        if (childAdapterPosition >= count) {
            rect.top = this.verticalSpacing;
        }
    }
}
