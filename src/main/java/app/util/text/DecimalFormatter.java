/*
 * Formats a float with exactly two decimal places between a prefix and a suffix, using a
 * DecimalFormat created once per instance.
 */
package app.util.text;

import java.text.DecimalFormat;

import app.widget.counter.TextFormatter;

public class DecimalFormatter implements TextFormatter {
    public final DecimalFormat decimalFormat;

    public DecimalFormatter() {
        decimalFormat = new DecimalFormat("#.00");
    }

    @Override
    public String format(String prefix, String suffix, float value) {
        // Zero is special-cased to "0" because the "#.00" pattern has no required integer digit;
        // 3.14159 gives "3.14".
        return value == 0 ? prefix + "0" + suffix : new StringBuilder().append(prefix).append(decimalFormat.format(value)).append(suffix).toString();
    }
}
