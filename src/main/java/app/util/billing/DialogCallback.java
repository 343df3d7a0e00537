package app.util.billing;

/**
 * Outcome of a reward video offered by an unlock dialog.
 */
public interface DialogCallback {
    void onAdClosed();

    void onRewardEarned();
}
