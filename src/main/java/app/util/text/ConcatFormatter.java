/*
 * Formats a float by joining the prefix, Java's default float text and the suffix, with no
 * rounding.
 */
package app.util.text;

import app.widget.counter.TextFormatter;

public class ConcatFormatter implements TextFormatter {
    public ConcatFormatter() {
    }

    @Override
    public String format(String prefix, String suffix, float value) {
        return prefix + value + suffix;
    }

    public ConcatFormatter(int i) {
    }
}
