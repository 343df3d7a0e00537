/* Stand-in for the Google User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform,
 * not served here). An outside service: the consent status is always "not required", so ads may be requested.
 * Only the members this program calls. */
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
