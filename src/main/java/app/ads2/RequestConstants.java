/*
 * Exposes a single fixed integer constant for other code to reference.
 */
package app.ads2;

public final class RequestConstants {

    public static final int REQUEST_CODE = 4628;
}
