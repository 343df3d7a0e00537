/* Stand-in for the Google User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform,
 * not served here). An outside service: the consent status is always "not required", so ads may be requested.
 * Only the members this program calls. */
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(int errorCode, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
