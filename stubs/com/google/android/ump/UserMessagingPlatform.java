/* Stand-in for the Google User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform,
 * not served here). An outside service: the consent status is always "not required", so ads may be requested.
 * Only the members this program calls. */
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) consentInformation = new ConsentInformation();
        return consentInformation;
    }
}
