/*
 * Joins a prefix, a long's decimal digits and a suffix; for example, "x=", 42 and ")" give
 * "x=42)".
 */
package app.event;

public final class ConcatHelper {

    public static String concat(String firstHalf, long videoDuration, String secondHalf) {
        StringBuilder builder = new StringBuilder(firstHalf);
        builder.append(videoDuration);
        builder.append(secondHalf);
        return builder.toString();
    }
}
