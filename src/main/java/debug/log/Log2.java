/*
 * Logging entry points that do nothing: each log method has an empty body, DEBUG is false, and
 * logNumber returns -1.
 */
package debug.log;

import java.util.concurrent.atomic.AtomicInteger;

public final class Log2 {

    // 超过此长度的日志标签将被截断
    public static final int MAX_TAG_LENGTH = 127;
    public static final boolean DEBUG = false;
    public static final AtomicInteger counter = null;

    public static int logNumber(String tag) {
        return -1;
    }

    public static void logVerbose(String tag) {
    }

    public static void logInfo(String tag, Object v) {
    }

    public static void logWarning(String tag, Object v, Object s) {
    }

    public static void logError(String tag, Object v, Object e, Object s) {
    }

    public static void logCount(String tag, int count) {
    }

    public static void flush() {
    }

    /**
     * A tag longer than MAX_TAG_LENGTH is cut to MAX_TAG_LENGTH - 1 characters, so a 200-character
     * tag becomes 126 characters while a 127-character tag is kept; a null tag throws
     * NullPointerException.
     */
    public static String truncateTag(String tag) {
        return (tag.length() > MAX_TAG_LENGTH) ? tag.substring(0, MAX_TAG_LENGTH - 1) : tag;
    }

}
