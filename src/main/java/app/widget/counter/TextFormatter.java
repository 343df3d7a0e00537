package app.widget.counter;

/**
 * Turns a float counter value into text with the given prefix and suffix.
 */
public interface TextFormatter {
    /**
     * @param prefix prefix
     * @param suffix suffix
     * @param value  target-value which will add `prefix` and `suffix`
     */
    String format(String prefix, String suffix, float value);
}
