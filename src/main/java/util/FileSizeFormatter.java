/*
 * Divides a byte count by 1024 until it is below 1024 or the unit reaches TB, and format prints it
 * with one decimal in the default locale.
 */
package util;

import java.util.Locale;

import model.SizeValue;

/**
 * Byte counts for display in steps of 1024: "1.5 KB", or split into number and unit.
 */
public final class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeFormatter() {
    }

    public static SizeValue toSizeValue(long size) {
        float value = size;
        int unit = 0;
        // For 1536 bytes: 1536 / 1024 = 1.5 with unit KB, printed "1.5 KB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new SizeValue(value, UNITS[unit]);
    }

    public static String format(long size) {
        SizeValue sizeValue = toSizeValue(size);
        return String.format(Locale.getDefault(), "%.1f %s", sizeValue.value, sizeValue.suffix);
    }
}
