package callback;

/** What a storage list tells its screen (StorageFragment) as the user works in it. */
public interface FileListCallback {
    /** The selection changed: all items, selected items, favourite state of the selection. */
    void onSelectionChanged(int allCount, int selectedCount, int favoriteState);

    /** Multi-select was entered. */
    void onAdapterUpdated();

    /** The menu must be rebuilt. */
    void onMenuChanged();

    /** Files changed; the list is reloaded. */
    void onActionDone(Integer action);

    /** Multi-select was left. */
    void onExitMultiSelect();

    /** Items went to the clipboard; a target folder is to be chosen. */
    default void onSelectTarget() {
    }
}
