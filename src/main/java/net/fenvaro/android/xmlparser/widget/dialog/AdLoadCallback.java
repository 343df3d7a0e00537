/*
 * Reacts to the result of loading a rewarded ad on behalf of a loading dialog that it holds only
 * weakly. In both cases it first closes that dialog. If the activity still exists and the shared
 * dismissed flag is false, a failure shows a toast and reopens the reward dialog, and a success
 * shows the rewarded ad through the ads helper. The ad's own callbacks reopen the reward dialog
 * when the ad closes and add ten coins to the stored balance when the reward is earned.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.util.billing.DialogCallback;
import app.util.billing.PrefsHelper;

import ads.AdConfig;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import ads.AdCallback2;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import net.fenvaro.promotionsdk.R;

public class AdLoadCallback implements ads.AdLoadCallback<Unit> {
    private final WeakReference<CommonDialog> dialogRef;
    private final WeakReference<FragmentActivity> activityRef;
    /**
     * Shared with the caller; once it is true, either outcome only closes the loading dialog and
     * shows nothing else.
     */
    private final AtomicBoolean dismissed;
    private final AdConfig adConfig;
    private final String placement;
    private final boolean retry;
    private final DialogCallback callback;
    /**
     * Balance captured at construction; the reward is added to this snapshot, not to whatever
     * value is stored when the reward arrives.
     */
    private final int coins;
    private final Context context;

    public AdLoadCallback(WeakReference<CommonDialog> dialogRef, WeakReference<FragmentActivity> activityRef,
                          AtomicBoolean dismissed, AdConfig adConfig, String placement, boolean retry,
                          DialogCallback callback, int coins, Context context) {
        this.dialogRef = dialogRef;
        this.activityRef = activityRef;
        this.dismissed = dismissed;
        this.adConfig = adConfig;
        this.placement = placement;
        this.retry = retry;
        this.callback = callback;
        this.coins = coins;
        this.context = context;
    }

    @Override
    public void onAdFailed(@NonNull String error) {
        CommonDialog dialog = dialogRef.get();
        if (dialog != null) {
            // Allowing state loss keeps the dismissal from throwing when the load finishes after
            // the activity has saved its state.
            dialog.dismissAllowingStateLoss();
        }
        FragmentActivity activity = activityRef.get();
        if (activity != null && !dismissed.get()) {
            Toast.makeText(activity, activity.getString(R.string.fenvaro_fail_to_load), Toast.LENGTH_SHORT).show();
            DialogHelper.showRewardDialog(activity, adConfig, placement, retry, callback);
        }
    }

    @Override
    public void onAdLoaded(@Nullable Unit result) {
        CommonDialog dialog = dialogRef.get();
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        FragmentActivity activity = activityRef.get();
        if (activity != null && !dismissed.get()) {
            AdsHelper.getInstance(activity.getApplication()).showRewardedAd(activity, placement, new AdCallback2() {
                @Override
                public void onAdClosed() {
                    if (callback != null) callback.onAdClosed();
                    // Read the weak reference again, because the activity may have been destroyed
                    // while the ad was on screen.
                    FragmentActivity current = activityRef.get();
                    if (current != null) {
                        DialogHelper.showRewardDialog(current, adConfig, placement, retry, callback);
                    }
                }

                @Override
                public void onRewardEarned() {
                    // For example, a captured balance of 40 stores 50 under "ads_coins".
                    int newCoins = coins + 10;
                    PrefsHelper.putPref(context, "ads_coins", newCoins);
                    if (callback != null) callback.onRewardEarned();
                }

                @Override
                public void onAdShown() {

                }
            });
        }
    }
}
