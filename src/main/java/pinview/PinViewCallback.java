/*
 * Optional PIN view settings and a success hook; the defaults are a light theme, length -1 and no
 * hint.
 */
package pinview;

public interface PinViewCallback {
    default void setPinSuccess(String pinText) {

    }

    default boolean isDark() {
        return false;
    }

    default int getMaxLength() {
        return -1;
    }

    default String getHint() {
        return null;
    }
}
