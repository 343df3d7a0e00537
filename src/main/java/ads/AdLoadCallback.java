package ads;

/**
 * Outcome of a full-screen ad load (interstitial, app-open, rewarded).
 */
public interface AdLoadCallback<T> {
    void onAdLoaded(T result);

    void onAdFailed(String error);
}
