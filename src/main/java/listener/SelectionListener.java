/*
 * Receives selection changes and clears as start and end offsets.
 */
package listener;

public interface SelectionListener {
    void onSelectionChanged(int selStart, int selEnd);

    void onSelectionCleared(int selStart, int selEnd);
}
