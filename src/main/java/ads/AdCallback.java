package ads;

import id.AdsHolder;

/**
 * Outcome of a banner or native ad load. The holder comes with onAdLoaded(holder); the no-argument
 * onAdLoaded is the network's own "loaded" signal. shouldAttachView decides whether the rule puts
 * the ad view into its container.
 */
public interface AdCallback {
    void onAdLoaded(AdsHolder holder);

    void onAdFailed(String errorMsg);

    default void onAdLoaded() {
    }

    default boolean shouldAttachView() {
        return true;
    }

    default void onAdHidden() {
    }
}
