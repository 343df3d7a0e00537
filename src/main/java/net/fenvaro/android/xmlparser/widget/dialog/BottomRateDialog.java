/*
 * Shows a dialog in a bottom exit style that asks for a star rating and fills one promotional slot
 * with either a native ad or a gift card for another app. onViewCreated looks up the views, reads
 * the default preferences and the gift list, and wires the stars through setupStarRating. It then
 * chooses what fills the slot from the purchase state, the gift-only setting, whether the shared
 * native ad layout has children, and whether any gift app is still not installed. Every tap goes
 * through onClick: one to three stars only mark a choice for the rate button, four or five stars
 * open the review flow at once, and exit or back also finishes the host activity. The dialog
 * dismisses itself when it is recreated from saved state or when the orientation changes.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.promotion.ads.widget.view.MarqueeButton;

import app.common2.AppUtils;
import common.FeatureConfig;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.fenvaro.android.xmlparser.gift.GiftConfig;
import net.fenvaro.promotionsdk.R;

import app.util.billing.AdImageLoader;
import app.util.billing.GiftHelper;
import app.util.billing.GiftItem;

public class BottomRateDialog extends DialogFragment implements View.OnClickListener {
    public static final String CLASS_NAME = "net.fenvaro.android.xmlparser.widget.dialog.BottomRateDialog";

    public LottieAnimationView animationView;

    /**
     * Maps star index 0 to 4 to the drawable for that rating.
     */
    public SparseIntArray ratingIcons;

    /**
     * Five star views in order; a view's index is the rating stored on the rate button, so 0 means
     * one star.
     */
    public List<View> starViews;

    public ConstraintLayout giftLayout;
    public AppCompatTextView adTagView;
    public Group rateGroup;
    public MarqueeButton rateButton;
    public SharedPreferences prefs;
    public ArrayList<GiftItem> gifts;
    /**
     * The gift that the card and the install button open; it stays null until bindGift runs, and
     * until then those taps do nothing.
     */
    public GiftItem currentGift;
    /**
     * Orientation recorded when the view is created, compared in onConfigurationChanged.
     */
    public int orientation;

    public static LottieAnimationView getAnimationView(BottomRateDialog dialog) {
        return dialog.animationView;
    }

    /**
     * Fills the gift card from the gift list and sets its click handlers; with a null or empty
     * list it returns before changing anything.
     */
    public final void bindGift(@NonNull AppCompatTextView tvTitle,
                          @NonNull AppCompatTextView tvDescription,
                          @NonNull AppCompatImageView ivIcon,
                          @NonNull MarqueeButton btnInstall) {
        if (gifts == null || gifts.isEmpty()) return;
        // Hide the gift card when every promoted app is already installed
        boolean loop = false;
        for (GiftItem gift : gifts) {
            loop = AppUtils.isAppInstalled(requireActivity(), gift.getPackageName());
            if (!loop) {
                break;
            }
        }
        if (loop) {
            giftLayout.setVisibility(View.GONE);
            adTagView.setVisibility(View.GONE);
        } else {
            giftLayout.setVisibility(View.VISIBLE);
            adTagView.setVisibility(View.VISIBLE);
        }

        // Always the first entry of the list; the install check above decides only the visibility.
        currentGift = gifts.get(0);

        GiftConfig.setTitle(tvTitle, GiftConfig.getTitleConfig(requireContext()), currentGift.getKey(), currentGift.getTitle());
        GiftConfig.setDescription(tvDescription, GiftConfig.getDescriptionConfig(requireContext()), currentGift.getTitle(), currentGift.getSubtitle());

        // Uses the returned bitmap if there is one, and the lambda handles any bitmap passed back
        // through the callback.
        Bitmap bitmap = new AdImageLoader().loadIcon(GiftHelper.iconCacheDir,
                currentGift, (url, image) -> setBitmapIfPresent(ivIcon, url, image));

        if (bitmap != null) {
            ivIcon.setImageBitmap(bitmap);
        }
        giftLayout.setOnClickListener(this);

        btnInstall.setOnClickListener(this);
    }

    /**
     * Ignores the url and leaves the current image in place when the bitmap is null.
     */
    public static void setBitmapIfPresent(@NonNull AppCompatImageView imageView,
                                           String url, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public static BottomRateDialog newInstance() {
        return new BottomRateDialog();
    }

    /**
     * Moves the shared native ad view into this dialog's ad container; with closeBtnVisible false
     * it also clears the background behind the ad and applies the dialog's text colours.
     */
    public final void attachAdLayout(@NonNull FrameLayout adLayout, @NonNull FrameLayout flContainerAds, boolean closeBtnVisible) {
        // A view can have only one parent, so it is detached from any earlier host first; this
        // clears every child of the old parent, not just the ad.
        if (adLayout.getParent() != null) {
            ((ViewGroup) adLayout.getParent()).removeAllViews();
        }
        flContainerAds.removeAllViews();
        flContainerAds.addView(adLayout);
        if (!closeBtnVisible) {
            // The ad layout must contain this view and the two text views below, or the calls that
            // follow would throw.
            View nativeLayout = adLayout.findViewById(R.id.native_ads_layout);
            if (nativeLayout.getParent() != null) {
                if (nativeLayout.getParent() instanceof ViewGroup) {
                    ((ViewGroup) nativeLayout.getParent()).setBackgroundColor(Color.TRANSPARENT);
                }
            }
            TextView tvHeadline = adLayout.findViewById(R.id.ads_headline_text_view);
            TextView tvBody = adLayout.findViewById(R.id.ads_body_text_view);
            int primaryColor = ContextCompat.getColor(requireContext(), R.color.promotion_exit_dialog_text_color_primary);
            int secondaryColor = ContextCompat.getColor(requireContext(), R.color.promotion_exit_dialog_text_color_secondary);
            tvHeadline.setTextColor(primaryColor);
            tvBody.setTextColor(secondaryColor);
        }
    }

    /**
     * Shows the rating group, mirrors the animation for right-to-left layouts, and copies the star
     * list so that later indexOf lookups follow this order.
     */
    public final void setupStarRating(@NonNull Group groupStar, @NonNull List<View> ratings) {
        rateGroup.setVisibility(View.VISIBLE);
        if (FeatureConfig.isRtl(requireContext())) {
            animationView.setScaleX(-1f);
        }
        starViews = new ArrayList<>(ratings);

        ratingIcons = new SparseIntArray();
        ratingIcons.put(0, R.drawable.ic_rating_1_star);
        ratingIcons.put(1, R.drawable.ic_rating_2_star);
        ratingIcons.put(2, R.drawable.ic_rating_3_star);
        ratingIcons.put(3, R.drawable.ic_rating_4_star);
        ratingIcons.put(4, R.drawable.ic_rating_5_star);

        // When the hint animation ends, it is hidden and the star group is shown; onClick hides
        // the animation early if a star is tapped while it runs.
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getAnimationView(BottomRateDialog.this).setVisibility(View.INVISIBLE);
                groupStar.setVisibility(View.VISIBLE);
            }
        });

        for (View ratingView : starViews) {
            ratingView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; an id not listed below falls through and does nothing.
        int id = v.getId();
        if (id == R.id.iv_1_star
                || id == R.id.iv_2_star
                || id == R.id.iv_3_star) {
            rateButton.setEnabled(true);
            if (animationView.isAnimating()) {
                animationView.setVisibility(View.INVISIBLE);
                animationView.cancelAnimation();
            }
            // Index in star order, so tapping the third star gives 2 and selects stars 0 to 2.
            int rating = starViews.indexOf(v);
            for (int i = 0; i < starViews.size(); i++) {
                starViews.get(i).setSelected(i <= rating);
            }
            // The tag records the low rating that was chosen; btn_rate checks it before closing.
            rateButton.setTag(rating);
        } else if (id == R.id.iv_4_star
                || id == R.id.iv_5_star) {
            GiftHelper.setLeavingApp(true);
            if (FeatureConfig.isInAppReviewEnabled(requireActivity().getApplication())) {
                AppUtils.launchReview(requireActivity());
            } else {
                AppUtils.openStorePage(requireActivity(), requireContext().getPackageName());
            }
            Toast.makeText(requireContext(), R.string.fenvaro_rate_feedback_message, Toast.LENGTH_SHORT).show();
            // Written under the same APP_RATE key that the rate button sets for a low rating.
            prefs.edit().putBoolean("APP_RATE", true).apply();
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_rate) {
            if (rateButton.getTag() != null) {
                // One to three stars are recorded without opening the store
                if ((int) rateButton.getTag() < starViews.size() - 2) {
                    Toast.makeText(requireContext(), R.string.rate_submitted, Toast.LENGTH_SHORT).show();
                    prefs.edit().putBoolean("APP_RATE", true).apply();
                }
                dismissAllowingStateLoss();
            } else {
                // No star has been chosen yet, so the dialog stays open and a prompt toast is
                // shown.
                Toast.makeText(requireContext(), R.string.dialog_fivestar_sub, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.layout_gift
                || id == R.id.btn_install) {
            if (currentGift != null) {
                GiftHelper.setLeavingApp(true);
                // The referrer is passed pre-encoded, with %3D and %26 standing for = and & inside
                // one parameter value.
                GiftHelper.openMarket(requireActivity(), currentGift.getPackageName(),
                        "&referrer=utm_source%3Dacmeapps_exit_bottom_ad_" + GiftHelper.getReferrerTag() + "%26utm_medium%3Dclick_download");
            }
        } else if (id == R.id.btn_exit) {
            dismissAllowingStateLoss();
            // Exit closes the dialog and also finishes the host activity.
            requireActivity().finish();
        } else if (id == R.id.layout_content) {
            // Tapping the outer content area closes only the dialog.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes rather than laying out again when rotated, by comparing with the orientation
        // saved in onViewCreated.
        if (newConfig.orientation != orientation) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restored from saved state, the dialog closes itself at once instead of rebuilding,
        // so the style is set only for a fresh show.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        } else {
            setStyle(STYLE_NORMAL, R.style.Promotion_Dialog_Bottom_Exit);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The anonymous dialog makes the back key finish the host activity as well, like the exit
        // button.
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                dismissAllowingStateLoss();
                requireActivity().finish();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Configures the window before inflating: taps outside cancel the dialog, and the
        // navigation bar takes the dialog's background colour.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            if (window != null) {
                int navigationBarColor = ContextCompat.getColor(getDialog().getContext(), R.color.promotion_exit_dialog_background_color);
                // An alpha of 51 out of 255 is 20 percent opacity.
                int navigationBarColor_shade = ColorUtils.setAlphaComponent(navigationBarColor, 51);
                window.setNavigationBarColor(navigationBarColor_shade);
                window.setNavigationBarColor(navigationBarColor);
            }
        }
        return inflater.inflate(R.layout.layout_dialog_bottom_rate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orientation = getResources().getConfiguration().orientation;

        FrameLayout flContainerContent = view.findViewById(R.id.layout_content);
        FrameLayout flContainerAds = view.findViewById(R.id.ads_content_layout);
        adTagView = view.findViewById(R.id.ad_tag_text_view);
        rateGroup = view.findViewById(R.id.group_rate);
        Group groupStars = view.findViewById(R.id.group_star);

        AppCompatImageView star1_ImageView = view.findViewById(R.id.iv_1_star);
        AppCompatImageView star2_ImageView = view.findViewById(R.id.iv_2_star);
        AppCompatImageView star3_ImageView = view.findViewById(R.id.iv_3_star);
        AppCompatImageView star4_ImageView = view.findViewById(R.id.iv_4_star);
        AppCompatImageView star5_ImageView = view.findViewById(R.id.iv_5_star);

        animationView = view.findViewById(R.id.animation_view);

        giftLayout = view.findViewById(R.id.layout_gift);
        AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
        AppCompatTextView tvDescription = view.findViewById(R.id.tv_description);
        AppCompatImageView ivIcon = view.findViewById(R.id.iv_icon);

        rateButton = view.findViewById(R.id.btn_rate);
        MarqueeButton btnExit = view.findViewById(R.id.btn_exit);
        MarqueeButton btnInstall = view.findViewById(R.id.btn_install);

        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        boolean hasPurchased = GiftHelper.isPurchased(requireContext());
        // Read from GiftHelper's static field and may be null; bindGift and the checks below
        // handle null and empty lists.
        gifts = GiftHelper.giftItems;

        // The order in this list sets the rating index that onClick uses.
        setupStarRating(groupStars, Arrays.asList(star1_ImageView, star2_ImageView, star3_ImageView, star4_ImageView, star5_ImageView));

        // Buyers see neither an ad nor a gift, only the rating part.
        if (hasPurchased) {
            giftLayout.setVisibility(View.GONE);
            flContainerAds.setVisibility(View.GONE);
            adTagView.setVisibility(View.GONE);
        } else if (GiftHelper.isGiftOnly(requireContext())) {
            flContainerAds.setVisibility(View.GONE);
            if (gifts == null || gifts.isEmpty()) {
                giftLayout.setVisibility(View.GONE);
                adTagView.setVisibility(View.GONE);
            } else {
                bindGift(tvTitle, tvDescription, ivIcon, btnInstall);
            }
        } else {
            FrameLayout flAdLayout = AdsHelper.getInstance(requireActivity().getApplication()).nativeAdLayout;
            // Ads count as available only when the shared native layout exists and already holds
            // at least one child view.
            boolean showAds = !(flAdLayout == null || flAdLayout.getChildCount() <= 0);
            boolean showGifts = false;
            if (gifts != null && !gifts.isEmpty()) {
                for (GiftItem gift : gifts) {
                    showGifts = AppUtils.isAppInstalled(requireActivity(), gift.getPackageName());
                    if (!showGifts) {
                        break;
                    }
                }
                // The loop ends true only when every gift app is installed, so negating it shows
                // the card if at least one is missing. For example, with three gifts where the
                // second is not installed, the loop breaks with false, which gives true. A null or
                // empty list keeps false.
                showGifts = !showGifts;
            }
            if (showGifts && showAds) {
                // Both are available: the native ad wins about seven times in ten
                Random random = new Random(System.currentTimeMillis());
                // nextInt(10) plus 1 ranges from 1 to 10; the values 4 through 10 choose the ad.
                if (random.nextInt(10) + 1 > 3) {
                    // Passing true keeps the ad's own background and text colours.
                    attachAdLayout(flAdLayout, flContainerAds, true);
                    giftLayout.setVisibility(View.GONE);
                } else {
                    flContainerAds.setVisibility(View.GONE);
                    bindGift(tvTitle, tvDescription, ivIcon, btnInstall);
                }
            } else if (showAds) {
                attachAdLayout(flAdLayout, flContainerAds, true);
                giftLayout.setVisibility(View.GONE);
            } else if (showGifts) {
                flContainerAds.setVisibility(View.GONE);
                bindGift(tvTitle, tvDescription, ivIcon, btnInstall);
            } else {
                // Nothing to promote, so the whole promotional area, including the ad tag, is
                // hidden.
                giftLayout.setVisibility(View.GONE);
                flContainerAds.setVisibility(View.GONE);
                adTagView.setVisibility(View.GONE);
            }
        }

        // Listeners are attached after every branch has set visibility; the exit layout and the
        // content area share this single onClick.
        view.findViewById(R.id.layout_exit).setOnClickListener(this);
        flContainerContent.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        btnExit.setOnClickListener(this);
    }


}
