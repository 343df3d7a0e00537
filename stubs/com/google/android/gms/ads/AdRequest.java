/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
 * An outside ad network: loads report no ad, shows do nothing. Only the members this program calls. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
