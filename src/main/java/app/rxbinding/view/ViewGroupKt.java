package app.rxbinding.view;

import android.view.ViewGroup;

/**
 * Thin entry point; all behaviour lives in ViewGroupHierarchyChangeOnSubscribe.
 */
public final class ViewGroupKt {
    @yy.k_2
    @e.j_2
    public static final qs.g0_2<ViewGroupHierarchyChangeEvent> childChangeEvents(@yy.k_2 ViewGroup $this$childChangeEvents) {
        return ViewGroupHierarchyChangeOnSubscribe.childChangeEvents($this$childChangeEvents);
    }
}
