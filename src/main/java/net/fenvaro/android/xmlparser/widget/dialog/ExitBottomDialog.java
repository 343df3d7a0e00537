/*
 * Shows a bottom-sheet style exit dialog that asks the user to rate the app with five stars,
 * promotes gift apps, can host a shared exit banner ad and lets the user leave the hosting
 * activity. newInstance packs two flags that onCreate reads into rated and showExitAd, and
 * onViewCreated then builds either the rating screen or, when already rated, the gift grid through
 * showCancelButton. Every button and star routes through the single onClick, which uses the star
 * index stored as the rate button's tag to decide between a local rating and an app store rating.
 * A package-scoped broadcast receiver, registered in onViewCreated and unregistered in onDestroy,
 * lets other code dismiss the dialog.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.promotion.ads.widget.view.MarqueeButton;

import app.common2.AppUtils;
import common.FeatureConfig;

import ads.AdCallback;

import id.AdsHolder;

import adapter.GiftAdapter;

import app.util.billing.AdImageLoader;
import app.util.billing.GiftHelper;
import app.util.billing.GiftItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.gift.GiftConfig;
import net.fenvaro.promotionsdk.R;

public class ExitBottomDialog extends DialogFragment implements View.OnClickListener {

    public static final String CLASS_NAME = "net.fenvaro.android.xmlparser.widget.dialog.ExitBottomDialog";
    public static final String ARG_IS_RATED = "is_rated";
    public static final String ARG_SHOW = "show";
    public static final String DISMISS_RATE_ACTION = "DISMISS_RATE";
    /**
     * Closes the dialog when the package-scoped dismiss action arrives; set in onViewCreated and
     * cleared in onDestroy after unregistering.
     */
    public BroadcastReceiver dismissReceiver;
    /**
     * Default shared preferences, assigned in onViewCreated; the rate branch of onClick writes the
     * APP_RATE flag here.
     */
    public SharedPreferences preferences;
    public ConstraintLayout layoutExit;
    public Group rateGroup;
    public ConstraintLayout giftLayout;
    public ConstraintLayout ratedGiftLayout;
    public MarqueeButton rateButton;
    /**
     * Five star views in display order, created only on the unrated path of onViewCreated; their
     * list index is the score stored in the rate button tag.
     */
    public List<View> starViews;
    /**
     * Maps a star index from 0 to 4 to the matching rating drawable, so onClick can look up the
     * image by the same index it stores.
     */
    public SparseIntArray ratingImages;
    public LottieAnimationView animationView;
    public ImageSwitcher starSwitcher;
    public ArrayList<GiftItem> giftList;
    /**
     * First entry of giftList, promoted in the gift card; stays null when there are no gifts.
     */
    public GiftItem primaryGift;
    /**
     * Orientation at view creation, compared in onConfigurationChanged to dismiss on rotation.
     */
    public int orientation;
    /**
     * True once a rating was given, or when the caller says so; switches the rate button into a
     * plain dismiss button.
     */
    public boolean rated = false;
    /**
     * Whether the exit button may show an interstitial before finishing the activity.
     */
    public boolean showExitAd = false;

    /**
     * Stores both flags as fragment arguments, which onCreate copies into rated and showExitAd.
     */
    public static ExitBottomDialog newInstance(boolean isRate, boolean show) {
        ExitBottomDialog exitBottomDialog = new ExitBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_RATED, isRate);
        bundle.putBoolean(ARG_SHOW, show);
        exitBottomDialog.setArguments(bundle);
        return exitBottomDialog;
    }

    /**
     * Callback target for the icon loader; a null bitmap leaves the current image in place.
     */
    public static void setGiftIcon(AppCompatImageView imageView, String url, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Switches to the post-rating state: hides the gift card and rating group, shows the gift
     * grid, and restyles the rate button as an enabled Cancel button, whose later clicks only
     * dismiss once rated is true.
     */
    private void showCancelButton() {
        giftLayout.setVisibility(View.INVISIBLE);
        rateGroup.setVisibility(View.INVISIBLE);
        ratedGiftLayout.setVisibility(View.VISIBLE);
        rateButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.drawable_bg_exit_activity_exit_btn));
        rateButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.promotion_exit_dialog_text_color_secondary));
        rateButton.setText(android.R.string.cancel);
        rateButton.setContentDescription(getString(android.R.string.cancel));
        rateButton.setEnabled(true);
    }

    /**
     * Moves the banner container held by AdsHelper into this dialog; returns early if the fragment
     * has no context or the banner has no children.
     */
    public final void insertAdView(Application application) {
        if (getContext() == null) {
            return;
        }
        AdsHelper adsHelper = AdsHelper.getInstance(application);
        final FrameLayout frameLayout = adsHelper.exitBannerLayout;
        if (frameLayout == null || frameLayout.getChildCount() == 0) {
            return;
        }
        // A view can have only one parent, so the shared banner is detached from any earlier host
        // before addView, which would otherwise throw.
        if (frameLayout.getParent() != null) {
            ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
        }
        // Full width between the parent edges and anchored just above the rate layout.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.bottomToTop = R.id.layout_rate;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutExit.addView(frameLayout, params);
        layoutExit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.promotion_exit_dialog_background_color));
    }

    /**
     * Factory for the ImageSwitcher; each child fills the switcher so swapped rating images line
     * up.
     */
    public final View createStarImageView() {
        AppCompatImageView imageView = new AppCompatImageView(requireContext());
        imageView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    /**
     * Opens the store page of a gift tapped in the grid, first flagging that the app is being left
     * on purpose.
     */
    public final void openGiftDownload(GiftItem gift) {
        GiftHelper.setLeavingApp(true);
        // The referrer value is percent-encoded so its inner equals and ampersand signs stay
        // inside the referrer parameter.
        final String referrer = "&referrer=utm_source%3Dcoocent_exit_bottom_ad_" + GiftHelper.getUtmSourceSuffix() + "%26utm_medium%3Dclick_download";
        GiftHelper.openGooglePlay(requireActivity(), gift.getPackageName(), referrer);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Star branch: only reachable before rating, since star listeners are set only on the
        // unrated path.
        if (id == R.id.iv_1_star
                || id == R.id.iv_2_star
                || id == R.id.iv_3_star
                || id == R.id.iv_4_star
                || id == R.id.iv_5_star) {
            rateButton.setEnabled(true);
            // A tap cuts the intro animation short and hides it.
            if (animationView.isAnimating()) {
                animationView.setVisibility(View.INVISIBLE);
                animationView.cancelAnimation();
            }
            // Selects every star up to the tapped one; tapping the third star gives index 2 and
            // selects indices 0, 1 and 2, then shows the 3-star image.
            int selectPosition = starViews.indexOf(view);
            for (int i = 0; i < starViews.size(); i++) {
                starViews.get(i).setSelected(i <= selectPosition);
            }
            starSwitcher.setImageResource(ratingImages.get(selectPosition));
            // The chosen index is kept on the rate button and read back in the btn_rate branch.
            rateButton.setTag(selectPosition);
        } else if (id == R.id.layout_gift || id == R.id.btn_install) {
            if (primaryGift != null) {
                GiftHelper.setLeavingApp(true);
                final String referrer = "&referrer=utm_source%3Dcoocent_exit_bottom_ad_" + GiftHelper.getUtmSourceSuffix() + "%26utm_medium%3Dclick_download";
                GiftHelper.openGooglePlay(requireActivity(), primaryGift.getPackageName(), referrer);
            }
        } else if (id == R.id.btn_rate) {
            if (!rated) {
                // With no star chosen the tag is null, no rating is stored, and the code falls
                // straight through to the gift check.
                if (rateButton.getTag() != null) {
                    int score = (int) rateButton.getTag();
                    // Indices 0 to 3, one to four stars, are only recorded locally with a
                    // confirmation toast; index 4, five stars, opens the app store rating flow
                    // instead.
                    if (score < starViews.size() - 1) {
                        rated = true;
                        Toast.makeText(requireContext(), R.string.rate_submitted, Toast.LENGTH_SHORT).show();
                        preferences.edit().putBoolean("APP_RATE", true).apply();
                    } else if (score == starViews.size() - 1) {
                        GiftHelper.setLeavingApp(true);
                        rated = true;
                        AppUtils.rateApp(requireActivity());
                        Toast.makeText(requireContext(), R.string.fenvaro_rate_feedback_message, Toast.LENGTH_SHORT).show();
                        preferences.edit().putBoolean("APP_RATE", true).apply();
                    }
                }
                // Without gifts to show, or for a paid user, rating also closes the dialog and
                // finishes the activity; otherwise the gift grid replaces the rating view.
                if (giftList == null
                        || giftList.isEmpty()
                        || GiftHelper.isPaidUser(requireContext())) {
                    dismissAllowingStateLoss();
                    requireActivity().finish();
                } else {
                    showCancelButton();
                }
            } else {
                dismissAllowingStateLoss();
            }
        } else if (id == R.id.layout_content) {
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_exit) {
            // Dismisses first, then tries the interstitial; when it is shown the activity is left
            // running, and it is finished only when no ad could be shown.
            dismissAllowingStateLoss();
            AdsHelper adsHelper = AdsHelper.getInstance(requireActivity().getApplication());
            if (showExitAd && adsHelper.isAdLoaded(102)) {
                boolean showSuccess = adsHelper.showInterstitial(requireActivity());
                GiftHelper.setInterstitialShown(showSuccess);
                if (showSuccess) {
                    return;
                }
            }
            requireActivity().finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation dismisses the dialog rather than relaying it out for the new orientation.
        if (newConfig.orientation != orientation) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated from saved state is dismissed at once instead of being shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            rated = bundle.getBoolean(ARG_IS_RATED);
            showExitAd = bundle.getBoolean(ARG_SHOW);
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Promotion_Dialog_Bottom_Exit);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tapping outside cancels the dialog, and the navigation bar takes the dialog background
        // color.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                int color = ContextCompat.getColor(dialog.getContext(), R.color.promotion_exit_dialog_background_color);
                window.setNavigationBarColor(ColorUtils.setAlphaComponent(color, 51));
                window.setNavigationBarColor(color);
            }
        }
        return inflater.inflate(R.layout.layout_dialog_bottom_exit_rate, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through the activity, guarded so a detached fragment or an already cleared
        // receiver is skipped.
        if (dismissReceiver != null
                && getActivity() != null) {
            getActivity().unregisterReceiver(dismissReceiver);
            dismissReceiver = null;
        }
        // Removing all children also detaches any inserted banner, leaving the shared container
        // free for the next insertAdView.
        if (layoutExit != null) {
            layoutExit.removeAllViews();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout contentLayout = view.findViewById(R.id.layout_content);
        layoutExit = view.findViewById(R.id.layout_exit);
        rateGroup = view.findViewById(R.id.group_rate);
        final Group starGroup = view.findViewById(R.id.group_star);
        starSwitcher = view.findViewById(R.id.is_star);
        final AppCompatImageView starView1 = view.findViewById(R.id.iv_1_star);
        final AppCompatImageView starView2 = view.findViewById(R.id.iv_2_star);
        final AppCompatImageView starView3 = view.findViewById(R.id.iv_3_star);
        final AppCompatImageView starView4 = view.findViewById(R.id.iv_4_star);
        final AppCompatImageView starView5 = view.findViewById(R.id.iv_5_star);
        animationView = view.findViewById(R.id.animation_view);
        giftLayout = view.findViewById(R.id.layout_gift);
        AppCompatTextView titleView = view.findViewById(R.id.tv_title);
        AppCompatTextView descView = view.findViewById(R.id.tv_description);
        final AppCompatImageView iconView = view.findViewById(R.id.iv_icon);
        MarqueeButton installButton = view.findViewById(R.id.btn_install);
        rateButton = view.findViewById(R.id.btn_rate);
        MarqueeButton exitButton = view.findViewById(R.id.btn_exit);
        ratedGiftLayout = view.findViewById(R.id.layout_rated_gift);
        RecyclerView rvGift = view.findViewById(R.id.rv_gift);
        Configuration configuration = getResources().getConfiguration();
        orientation = configuration.orientation;
        final boolean isPaidUser = GiftHelper.isPaidUser(requireContext());
        final Application application = requireActivity().getApplication();
        // Banner work is skipped entirely when ads are disabled or the user has paid.
        if (!GiftHelper.isAdsDisabled(requireContext())
                && !isPaidUser) {
            AdsHelper adsHelper = AdsHelper.getInstance(application);
            // Reuses an already loaded banner; otherwise requests one and inserts it when loading
            // succeeds.
            if (adsHelper.exitBannerLayout != null) {
                insertAdView(application);
            } else {
                String adPlacement = "";
                if (application instanceof AbstractApplication) {
                    adPlacement = ((AbstractApplication) application).getAdPlacement();
                }
                AdsHelper.Companion.getInstance(application).loadExitBanner(requireActivity(), adPlacement, -1, new AdCallback() {
                    @Override
                    public void onAdLoaded(AdsHolder data) {
                        // Posts to the main looper so the view changes in insertAdView run on the
                        // UI thread whatever thread the callback uses.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            AdsHelper adsHelper = AdsHelper.getInstance(application);
                            if (adsHelper.exitBannerLayout != null) {
                                insertAdView(application);
                            }
                        });
                    }

                    @Override
                    public void onAdFailed(@NonNull String errorMessage) {
                        // On failure the banner is destroyed so the next dialog starts a fresh
                        // load.
                        AdsHelper.getInstance(application).destroyExitBanner();
                    }
                });
            }
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        giftList = GiftHelper.exitGifts;
        // The switcher starts on the 5-star image and animates between rating images as stars are
        // tapped.
        starSwitcher.setFactory(this::createStarImageView);
        starSwitcher.setImageResource(R.drawable.ic_rating_5_star);
        starSwitcher.setInAnimation(requireContext(), R.anim.anim_exit_dialog_enter_switch_image);
        starSwitcher.setOutAnimation(requireContext(), R.anim.anim_exit_dialog_exit_switch_image);
        // Already rated: only the gift grid and Cancel button are set up, so starViews and
        // ratingImages stay null.
        if (rated) {
            showCancelButton();
        } else {
            rateGroup.setVisibility(View.VISIBLE);
            ratedGiftLayout.setVisibility(View.GONE);
            // In right-to-left layouts the animation is mirrored horizontally.
            if (FeatureConfig.isRtl(requireContext())) {
                animationView.setScaleX(-1);
            }
            // The gift card is shown only for non-paid users with at least one gift.
            giftLayout.setVisibility(!isPaidUser && giftList != null && !giftList.isEmpty()
                    ? View.VISIBLE
                    : View.GONE);
            starViews = new ArrayList<>(
                    Arrays.asList(starView1, starView2, starView3, starView4, starView5));
            ratingImages = new SparseIntArray();
            ratingImages.put(0, R.drawable.ic_rating_1_star);
            ratingImages.put(1, R.drawable.ic_rating_2_star);
            ratingImages.put(2, R.drawable.ic_rating_3_star);
            ratingImages.put(3, R.drawable.ic_rating_4_star);
            ratingImages.put(4, R.drawable.ic_rating_5_star);
            // Rate Gift
            if (giftList != null && !giftList.isEmpty()) {
                primaryGift = giftList.get(0);
                GiftConfig.setTitle(titleView,
                        GiftConfig.getTitleMap(requireContext()),
                        primaryGift.getKey(),
                        primaryGift.getTitle());
                GiftConfig.setDescription(descView, GiftConfig.getDescriptionMap(requireContext()),
                        primaryGift.getTitle(), primaryGift.getSubtitle());
                AdImageLoader imageLoader = new AdImageLoader();
                // A cached icon is returned at once and set directly; otherwise the callback sets
                // the icon when loading finishes.
                Bitmap iconCache = imageLoader.loadIcon(
                        GiftHelper.iconCacheDir, primaryGift,
                        (url, bitmap) -> setGiftIcon(iconView, url, bitmap));
                if (iconCache != null) {
                    iconView.setImageBitmap(iconCache);
                }
            }
            // When the intro animation ends it is hidden and the stars are revealed.
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationView.setVisibility(View.INVISIBLE);
                    starGroup.setVisibility(View.VISIBLE);
                }
            });
            for (View starView : starViews) {
                starView.setOnClickListener(this);
            }
            giftLayout.setOnClickListener(this);
            installButton.setOnClickListener(this);
        }
        rvGift.setHasFixedSize(true);
        // Four-column grid with vertical scrolling disabled, so the grid shows its items without
        // scrolling.
        rvGift.setLayoutManager(new GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        GiftAdapter rateAdapter = new GiftAdapter(
                requireContext(),
                giftList,
                R.layout.item_exit_fullscreen_gift,
                8,
                false,
                true);
        rvGift.setAdapter(rateAdapter);
        rateAdapter.setOnGiftRateItemOnClickListener(ExitBottomDialog.this::openGiftDownload);
        contentLayout.setOnClickListener(this);
        layoutExit.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        // Lets other components close this dialog via a package-scoped broadcast
        final String dismissAction = requireContext().getPackageName()
                + "."
                + DISMISS_RATE_ACTION;
        dismissReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), dismissAction)) {
                    dismissAllowingStateLoss();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(dismissAction);
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered to it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(dismissReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(dismissReceiver, intentFilter);
        }
    }
}
