/*
 * Called by SearchResultAdapter with no arguments after it removes an item and refreshes the list.
 */
package file.adapter;

public interface OnDeleteListener {

    void onDelete();
}
