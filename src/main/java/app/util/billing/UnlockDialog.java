/*
 * Offers, in a dialog, to spend coins to unlock or remove ads, or to watch a video, and hands each
 * choice to an UnlockDialogListener. onCreate inflates unlock_ads when an AdConfig was given and
 * remove_ads otherwise. bindViews fills texts and icons from the config, falling back to string
 * and drawable resources. The spend button is enabled only when coins reach requiredCoins, and its
 * click first deducts the config's unlock cost from the stored ads_coins count. setListener must
 * be called before any button is tapped, since every click handler calls the listener directly.
 */
package app.util.billing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdConfig;
import net.fenvaro.promotionsdk.R;

public class UnlockDialog extends Dialog {
    public RelativeLayout removeAdsLayout;
    public RelativeLayout watchVideoLayout;
    public TextView description1;
    public TextView description2;
    public TextView description3;
    public ImageView removeAdsIcon;
    public ImageView watchVideoIcon;
    public TextView removeAdsLabel;
    public TextView watchVideoLabel;

    public Context context;
    public UnlockDialogListener listener;
    /**
     * Price compared against coins in bindViews and inserted into the fallback description
     * strings.
     */
    public int requiredCoins;
    public int coins;
    public TextView coinsText;
    public ImageView closeButton;
    /**
     * Null selects the remove-ads layout and its strings; non-null selects the unlock variant and
     * its overrides.
     */
    public AdConfig unlockConfig;

    public UnlockDialog(final Context context, final int coins, final int requiredCoins, AdConfig config) {
        super(context);
        this.context = context;
        this.coins = coins;
        this.requiredCoins = requiredCoins;
        this.unlockConfig = config;
    }

    @Override
    public void show() {
        super.show();
    }

    public void dismissDialog(boolean coinsEnough) {
        if (coinsEnough) {
            dismiss();
        } else {
            dismiss();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Must run after setContentView, since it looks up views in the inflated tree. Each config
     * field replaces its default only when it is non-null and non-empty, or non-zero for icons.
     * With no config, texts and icons stay as inflated, except where the coin check below sets
     * them.
     */
    public final void bindViews(View view) {
        removeAdsLayout = (RelativeLayout) view.findViewById(R.id.rl_remove_ads);
        watchVideoLayout = (RelativeLayout) view.findViewById(R.id.rl_watch_video);
        description1 = (TextView) view.findViewById(R.id.tv_description_1);
        description2 = (TextView) view.findViewById(R.id.tv_description_2);
        description3 = (TextView) view.findViewById(R.id.line3);
        removeAdsIcon = (ImageView) view.findViewById(R.id.iv_remove_ads);
        watchVideoIcon = (ImageView) view.findViewById(R.id.iv_watch_video);
        removeAdsLabel = (TextView) view.findViewById(R.id.tv_remove_ads);
        watchVideoLabel = (TextView) view.findViewById(R.id.tv_watch_video);

        if (unlockConfig != null) {
            if (unlockConfig.getDescription1() != null && !unlockConfig.getDescription1().isEmpty()) {
                description1.setText(unlockConfig.getDescription1());
            } else {
                // The resource string is a format pattern, and requiredCoins fills its
                // placeholder.
                String des1 = String.format(context.getResources().getString(R.string.unlock_tip1), requiredCoins);
                description1.setText(des1);
            }

            if (unlockConfig.getDescription2() != null && !unlockConfig.getDescription2().isEmpty()) {
                description2.setText(unlockConfig.getDescription2());
            } else {
                String des2 = String.format(context.getResources().getString(R.string.unlock_tip2), requiredCoins);
                description2.setText(des2);
            }

            // The third line is optional: without config text it is hidden instead of being left
            // empty.
            if (unlockConfig.getDescription3() != null && !unlockConfig.getDescription3().isEmpty()) {
                description3.setText(unlockConfig.getDescription3());
                description3.setVisibility(View.VISIBLE);
            } else {
                description3.setVisibility(View.GONE);
            }

            if (unlockConfig.getUnlockIcon() != 0) {
                removeAdsIcon.setImageDrawable(getContext().getResources().getDrawable(unlockConfig.getUnlockIcon()));
            } else {
                removeAdsIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.unlock_theme_icon01));
            }

            if (unlockConfig.getVideoIcon() != 0) {
                watchVideoIcon.setImageDrawable(getContext().getResources().getDrawable(unlockConfig.getVideoIcon()));
            } else {
                watchVideoIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.remove_ads_icon02));
            }

            if (unlockConfig.getUnlockLabel() != null && !unlockConfig.getUnlockLabel().isEmpty()) {
                removeAdsLabel.setText(unlockConfig.getUnlockLabel());
            } else {
                removeAdsLabel.setText(getContext().getResources().getString(R.string.fenvaro_unlock_label));
            }

            if (unlockConfig.getVideoLabel() != null && !unlockConfig.getVideoLabel().isEmpty()) {
                watchVideoLabel.setText(unlockConfig.getVideoLabel());
            } else {
                watchVideoLabel.setText(getContext().getResources().getString(R.string.get_coins));

            }
        }

        coinsText = (TextView) view.findViewById(R.id.tv_coins);
        // Example: with 12 coins, the text reads the my_coins string followed by " : 12".
        coinsText.setText(context.getResources().getString(R.string.my_coins) + " : " + coins);

        closeButton = (ImageView) view.findViewById(R.id.iv_close);

        // Equal counts qualify, so 10 coins against a requiredCoins of 10 enables the button. When
        // there are enough coins, the second description is rewritten as a question ending in "
        // ?", replacing the text set above.
        if (coins >= requiredCoins) {
            if (unlockConfig != null) {
                removeAdsLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.unlock_adsbutton01_selector));
                if (unlockConfig.getDescription2() != null && !unlockConfig.getDescription2().isEmpty()) {
                    description2.setText(unlockConfig.getDescription2() + " ?");
                } else {
                    description2.setText(context.getResources().getString(R.string.fenvaro_unlock_label) + " ?");
                }
            } else {
                removeAdsLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.remove_adsbutton01_selector));
                description2.setText(context.getResources().getString(R.string.remove_ads_tip2));
            }
            removeAdsLayout.setEnabled(true);
        } else {
            // With too few coins, the label is set again, the off background is shown, and the
            // layout is disabled so it does not take clicks.
            if (unlockConfig != null) {
                if (unlockConfig.getUnlockLabel() != null && !unlockConfig.getUnlockLabel().isEmpty()) {
                    removeAdsLabel.setText(unlockConfig.getUnlockLabel());
                } else {
                    removeAdsLabel.setText(getContext().getResources().getString(R.string.fenvaro_unlock_label));
                }
            } else {
                removeAdsLabel.setText(getContext().getResources().getString(R.string.fenvaro_remove_all_ads));
            }
            removeAdsLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.remove_ads_button01_off));
            removeAdsLayout.setEnabled(false);

        }

        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( unlockConfig != null ) {
                    // The stored count falls back to the config's default coins when ads_coins was
                    // never saved, and the cast unboxes the returned Integer. Example: 8 stored
                    // with an unlock cost of 10 gives -2, which is clamped to 0 and saved.
                    int total = (int) PrefsHelper.getPref(context, "ads_coins",
                            unlockConfig == null ? 5 : unlockConfig.getDefaultCoins());
                    total -= unlockConfig.getUnlockCost();
                    if ( total < 0 ) {
                        total = 0;
                    }
                    PrefsHelper.putPref(context, "ads_coins", total);
                }
                // The listener is called whether or not coins were deducted; without a config,
                // nothing is deducted.
                listener.onRemoveAds(UnlockDialog.this);
            }
        });

        watchVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWatchVideo(UnlockDialog.this);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose(UnlockDialog.this);
            }
        });

        // Stretches the dialog to the full screen width in pixels; the height keeps the window's
        // existing value.
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(attrs);
    }

    public void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (unlockConfig != null) {
            view = inflater.inflate(R.layout.unlock_ads, null);
        } else {
            view = inflater.inflate(R.layout.remove_ads, null);
        }
        setContentView(view);
        bindViews(view);
    }

    public void setListener(UnlockDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The layout is built when the dialog is first created, so the values passed to the
     * constructor are in place before bindViews reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateLayout();
    }

    /**
     * Each callback receives this dialog so the handler can dismiss it; the dialog's own click
     * handlers never dismiss it.
     */
    public interface UnlockDialogListener {
        void onWatchVideo(Dialog dialog);

        void onRemoveAds(Dialog dialog);

        void onClose(Dialog dialog);
    }
}
