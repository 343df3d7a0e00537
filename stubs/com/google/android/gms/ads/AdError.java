/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
 * An outside ad network: loads report no ad, shows do nothing. Only the members this program calls. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
