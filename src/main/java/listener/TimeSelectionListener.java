package listener;

/** Told the sleep time the user chose (milliseconds, 0: off), or that the choice was cancelled. */
public interface TimeSelectionListener {
    void onTimeSelected(long time);

    void onCancel();
}
