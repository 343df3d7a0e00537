/*
 * Captures one child row's item, its group, the group's child list and both positions at bind
 * time. On click it forwards them with the clicked view to RubbishCleanAdapter.handleChildClick,
 * which toggles the child's selection.
 */
package app.clean.ui;

import android.view.View;

import model.CleanCategory;
import model.CleanItem;

import java.util.List;

public final class ChildClickListener implements View.OnClickListener {
    public ChildClickListener(RubbishCleanAdapter rubbishCleanAdapter, CleanItem item, CleanCategory categoryInfo, List list, int n, int n2) {
        this.adapter = rubbishCleanAdapter;
        this.item = item;
        this.group = categoryInfo;
        this.children = list;
        this.groupPosition = n;
        this.childPosition = n2;
    }

    @Override
    public final void onClick(View v) {
        RubbishCleanAdapter.handleChildClick(this.adapter, this.item, this.group, this.children, this.groupPosition, this.childPosition, v);
    }

    public final RubbishCleanAdapter adapter;
    public final CleanItem item;
    public final CleanCategory group;
    /**
     * Raw list of the group's children; toggleChild casts each element to CleanItem.
     */
    public final List children;
    public final int groupPosition;
    public final int childPosition;
}
