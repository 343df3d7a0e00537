/*
 * Callback for the result of a consent information update.
 */
package com.fenvaro.promotion.ads.helper;

/**
 * Result of AdsHelper.requestConsentInfoUpdate.
 */
public interface ConsentListener {
    void onConsentInfoUpdateSuccess();

    void onConsentInfoUpdateFailure(String message);
}
