package ads;

/**
 * Events of a full-screen ad while it is shown (interstitial, app-open, rewarded).
 */
public interface AdCallback2 {
    default void onAdShown() {
    }

    default void onAdClosed() {
    }

    default void onAdFailed(String error) {
    }

    default void onRewardEarned() {
    }
}
