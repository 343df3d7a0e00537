package common;

/** What a sectioned file list (file.adapter.FileListAdapter) tells its screen. */
public interface ActionListener {
    /** The selection changed; the menu may need rebuilding. */
    default void onSelectionChanged() {
    }

    /** All items, selected items and the selected size. */
    void onSelectionCountChanged(int allCount, int selectedCount, int selectedSize);

    default void onEnterMultiMode() {
    }

    default void onExitMultiMode() {
    }

    /** Files were deleted; the value is the adapter's result (null when none). */
    void onDeleteFinished(Integer result);
}
