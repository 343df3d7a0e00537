/*
 * Formats a float with US number conventions between a prefix and a suffix, getting a fresh
 * NumberFormat on each call.
 */
package app.util.text;

import java.text.NumberFormat;
import java.util.Locale;

import app.widget.counter.TextFormatter;

public class LocaleFormatter implements TextFormatter {
    public LocaleFormatter() {
    }

    @Override
    public String format(String prefix, String suffix, float value) {
        // The US number instance groups by thousands with commas and rounds to three fraction
        // digits, so 1234.5678 gives "1,234.568".
        return new StringBuilder().append(prefix)
                .append(NumberFormat.getNumberInstance(Locale.US).format(value))
                .append(suffix)
                .toString();
    }

    public LocaleFormatter(int i) {
    }
}
