/*
 * Appends an exception's message to a builder and returns its full text.
 */
package util.errors;

public final class ExceptionFormatter {

    public static String appendMessage(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }
}
