package adapter.listeners;

/**
 * Called when the list is scrolled to its top and earlier items should load.
 */
public interface OnUpFetchListener {
    void onUpFetch();
}
