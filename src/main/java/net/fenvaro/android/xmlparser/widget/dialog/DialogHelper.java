/*
 * Shows the UnlockDialog with the stored coin count and the unlock cost. If the user chooses to
 * watch a video, it opens a waiting CommonDialog and starts loading a rewarded ad through
 * AdsHelper. The AtomicBoolean that is new for each load is handed to both the waiting dialog's
 * cancel callback and AdLoadCallback. AdLoadCallback holds the waiting dialog and the activity
 * through weak references, so a pending load does not keep them reachable.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdConfig;
import app.util.billing.DialogCallback;
import app.util.billing.PrefsHelper;
import app.util.billing.UnlockDialog;
import net.fenvaro.promotionsdk.R;

/**
 * The reward dialog: unlock with the stored coins ("ads_coins"), or watch a video for more. While
 * the video loads a waiting dialog shows; AdLoadCallback takes the result.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void showRewardDialog(FragmentActivity activity, AdConfig adConfig, String placement,
                                        boolean retry, DialogCallback callback) {
        // Without adConfig the default is 5 coins and the cost is 0; the stored value is narrowed
        // to int.
        int coins = (int) PrefsHelper.getPref(activity, "ads_coins",
                adConfig == null ? 5 : adConfig.getDefaultCoins());
        int cost = adConfig == null ? 0 : adConfig.getUnlockCost();
        UnlockDialog dialog = new UnlockDialog(activity, coins, cost, adConfig);
        dialog.setListener(new UnlockDialog.UnlockDialogListener() {
            @Override
            public void onWatchVideo(Dialog d) {
                // The unlock dialog closes before the waiting dialog opens.
                d.dismiss();
                loadRewardVideo(activity, adConfig, placement, retry, callback, coins);
            }

            @Override
            public void onRemoveAds(Dialog d) {
                // Removing ads and closing only dismiss the dialog here.
                d.dismiss();
            }

            @Override
            public void onClose(Dialog d) {
                d.dismiss();
            }
        });
        dialog.show();
    }

    private static void loadRewardVideo(FragmentActivity activity, AdConfig adConfig, String placement,
                                        boolean retry, DialogCallback callback, int coins) {
        AtomicBoolean dismissed = new AtomicBoolean(false);
        CommonDialog waiting = CommonDialog.newInstance(activity.getString(R.string.fenvaro_loading));
        waiting.setCancelCallback(new CancelFlagCallback(dismissed));
        // Shown through the activity's fragment manager under the tag "reward_loading".
        waiting.show(activity.getSupportFragmentManager(), "reward_loading");
        AdsHelper.getInstance(activity.getApplication()).loadRewardedAd(activity,
                new AdLoadCallback(new WeakReference<>(waiting), new WeakReference<>(activity), dismissed,
                        adConfig, placement, retry, callback, coins, activity.getApplicationContext()));
    }
}
