/*
 * Gathers four int span constants; MAX_SPAN, ROW_SPAN and MIN_SPAN have static getters, while
 * DEFAULT_SPAN is read only through its field.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

public final class SpanConstants {
    public static final int MAX_SPAN = 11;
    public static final int DEFAULT_SPAN = 12;
    public static final int MIN_SPAN = 3;
    public static final int ROW_SPAN = 4;

    public static final int getMaxSpan() {
        return MAX_SPAN;
    }

    public static final int getRowSpan() {
        return ROW_SPAN;
    }

    public static final int getMinSpan() {
        return MIN_SPAN;
    }
}
