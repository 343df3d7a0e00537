/*
 * Formats a float with thousands grouping and exactly two decimal places between a prefix and a
 * suffix, using one DecimalFormat per instance.
 */
package app.util.text;

import java.text.DecimalFormat;

import app.widget.counter.TextFormatter;

public class GroupingFormatter implements TextFormatter {
    public final DecimalFormat decimalFormat;

    public GroupingFormatter() {
        // The DecimalFormat uses the default locale's symbols, so 1234567.5 gives "1,234,567.50"
        // where that locale's grouping mark is a comma.
        decimalFormat = new DecimalFormat("##,###,###.00");
    }

    @Override
    public String format(String prefix, String suffix, float value) {
        return new StringBuilder().append(prefix)
                .append(decimalFormat.format(value))
                .append(suffix)
                .toString();
    }
}
