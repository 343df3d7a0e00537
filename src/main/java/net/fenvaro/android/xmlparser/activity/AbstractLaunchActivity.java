/*
 * Runs a launch screen that either shows a terms-of-service panel or goes straight to a timed
 * wait, then opens the subclass's main activity, possibly with a launch ad. onCreate reads ad and
 * launch state from the application and then calls startLaunchFlow; accepting the terms in onClick
 * requests consent and starts the same countdown. A CountDownTimer polls AdsHelper every 50 ms. It
 * leaves through proceedAfterAd as soon as the mode's ad is ready or nothing is pending, or it
 * leaves when time runs out. The countdownStarted flag lets onPause cancel the timer and onResume
 * restart it with a short duration.
 */
package net.fenvaro.android.xmlparser.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.promotion.ads.helper.ConsentListener;

import feature.FeatureConfig;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appinfo.ApkInfo;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.promotionsdk.R;

import app.util.billing.GiftHelper;

import app.util.window.WindowCutoutHelper;

public abstract class AbstractLaunchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the running timer. onPause sets it to null so that onResume knows it must start a
     * fresh one.
     */
    public CountDownTimer countDownTimer;
    public RelativeLayout containerLayout;
    public ScrollView termsScrollView;
    public TextView termsTextView;
    public Button startButton;
    public Button exitButton;

    /**
     * Set whenever a countdown starts; onPause and onResume touch the timer only when it is true.
     */
    public boolean countdownStarted = false;
    /**
     * One-time guard, so onWindowFocusChanged requests ads only on the first focus.
     */
    public boolean adRequested = false;

    /**
     * While this is true, onWindowFocusChanged makes no ad request; on the terms path the consent
     * callback requests ads instead.
     */
    public boolean needsConsent = false;

    public boolean adsDisabled = false;
    /**
     * Set when ad initialization starts in showAdIfAvailable, not when an ad has finished loading;
     * isAdAvailableToShow returns it as its final answer.
     */
    public boolean adLoaded = false;

    /**
     * Total wait in ms. onCreate lowers it to skipThresholdMillis when the application reports
     * that ads are disabled.
     */
    public long countdownMillis = 8000L;
    /**
     * Minimum number of ms that must pass before onTick may leave early. It is also the duration
     * used when onResume restarts the timer.
     */
    public long skipThresholdMillis = 200L;

    /**
     * Values for getLaunchMode: mode 1 waits for an open ad, mode 2 for an interstitial and mode 3
     * for either. Any other value, such as 0, shows no ad.
     */
    public static final int LAUNCH_AD_NONE = 0;
    public static final int LAUNCH_AD_FIRST = 1;
    public static final int LAUNCH_AD_SECOND = 2;
    public static final int LAUNCH_AD_THIRD = 3;

    /**
     * Overridable switch. When it returns false, the open ad is neither loaded nor shown;
     * interstitial checks do not consult it.
     */
    public boolean isAdEnabled() {
        return true;
    }

    public int getLaunchMode() {
        return LAUNCH_AD_THIRD;
    }

    /**
     * Shows the terms panel when GiftHelper reports that it is still needed. Otherwise it shows
     * the loading bar, unless ads are disabled, and starts the full countdown. initView must
     * follow setContentView because it looks up views in that layout. The entry animation plays
     * only if the container was not already visible.
     */
    public final void startLaunchFlow() {
        needsConsent = GiftHelper.needShowTermsOfService(this);
        if (needsConsent) {
            setContentView(getLayoutResId());
            initView();
            if (containerLayout.getVisibility() != View.VISIBLE) {
                containerLayout.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
                containerLayout.startAnimation(animation);
            }
        } else {
            if (!adsDisabled) {
                showLoadingView();
            }
            startCountdown(countdownMillis);
            countdownStarted = true;
        }
    }

    /**
     * Does nothing when ads are disabled or AdsHelper says ads cannot be requested yet. Otherwise
     * it initializes ads, marks adLoaded, starts an open-ad load and preloads the other ads.
     */
    public final void showAdIfAvailable() {
        if (!adsDisabled) {
            if (AdsHelper.getInstance(getApplication()).canRequestAds(this)) {
                AdsHelper.Companion.getInstance(getApplication()).initAds();
                adLoaded = true;
                preloadAd();
                refreshAds();
            }
        }
    }

    /**
     * Each call makes at most one loadOpenAd request, and it makes none while an open ad is
     * already loaded or still loading.
     */
    public final void preloadAd() {
        if (!isAdEnabled()) {
            return;
        }
        if (AdsHelper.getInstance(getApplication()).isOpenAdLoaded(100)) {
            return;
        }
        if (AdsHelper.Companion.getInstance(getApplication()).isOpenAdLoading(100)) {
            return;
        }
        AdsHelper.Companion.getInstance(getApplication()).loadOpenAd(this);
    }

    public final void refreshAds() {
        AdsHelper.getInstance(getApplication()).preloadAds();
    }

    /**
     * Polls every 50 ms for up to millis. The early-exit threshold in onTick uses the
     * countdownMillis field, not millis. With the defaults of 8000 and 200, the first 200 ms can
     * never end early. A 200 ms timer restarted from onResume has a threshold of 7800, so it may
     * end on its first tick.
     */
    public final void startCountdown(long millis) {
        countDownTimer =  new CountDownTimer(millis, 50) {
            // Once a tick has left, this keeps onFinish and later ticks from proceeding a second
            // time.
            public boolean handled = false;

            @Override
            public void onFinish() {
                // Time is up. If an ad for the mode is ready, open ads included, the timer goes
                // through proceedAfterAd; otherwise it opens the main activity directly.
                if (!handled) {
                    if (shouldShowAd(true)) {
                        proceedAfterAd();
                    } else {
                        launchMainActivity();
                        finish();
                    }
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (handled) return;

                // Leave early once an ad is ready (or none will come), but not before the minimum delay
                if (shouldShowAd(millisUntilFinished < 4000) ||
                        isAdAvailableToShow()) {
                    // Passing this check means at least skipThresholdMillis have elapsed: with
                    // 8000 and 200, the remaining time must be 7800 or less. When ads are
                    // disabled, both values are 200, so the threshold is 0 and only onFinish can
                    // end the wait. Before the last 4000 ms, mode 3 leaves early only for a loaded
                    // interstitial or when nothing is pending.
                    if (millisUntilFinished <= countdownMillis - skipThresholdMillis) {
                        // Cancelling first and then setting handled keeps onFinish from launching
                        // a second time.
                        cancel();
                        handled = true;
                        proceedAfterAd();
                    }
                }
            }
        }.start();
    }

    /**
     * True only when ads were initialized and nothing relevant to the mode is loading or loaded,
     * so there is nothing left to wait for. Mode 3 checks both open and interstitial ads, and
     * unknown modes always give false.
     */
    public final boolean isAdAvailableToShow() {
        if (getLaunchMode() == LAUNCH_AD_FIRST) {
            if (AdsHelper.getInstance(getApplication()).isOpenAdLoading(100)) {
                return false;
            }
            if (isAdReady()) {
                return false;
            }
        } else if (getLaunchMode() == LAUNCH_AD_SECOND) {
            if (AdsHelper.getInstance(getApplication()).isInterstitialAdLoading()
                    || AdsHelper.Companion.getInstance(getApplication()).isInterstitialAdLoaded(this)) {
                return false;
            }
        } else if (getLaunchMode() == LAUNCH_AD_THIRD) {
            if (AdsHelper.getInstance(getApplication()).isOpenAdLoading(100)) {
                return false;
            }
            if (isAdReady()) {
                return false;
            }
            if (AdsHelper.Companion.getInstance(getApplication()).isInterstitialAdLoading()) {
                return false;
            }

            if (AdsHelper.Companion.getInstance(getApplication()).isInterstitialAdLoaded(this)) {
                return false;
            }
        } else {
            return false;
        }
        return adLoaded;
    }

    /**
     * Tells whether an ad for the mode is ready now. In mode 3 the open ad counts only when
     * nearEnd is true. So an interstitial is preferred until the last 4000 ms of ticking, and at
     * onFinish either type will do.
     */
    public final boolean shouldShowAd(boolean nearEnd) {
        if (getLaunchMode() == LAUNCH_AD_FIRST) {
            return isAdReady();
        } else if (getLaunchMode() == LAUNCH_AD_SECOND) {
            return AdsHelper.getInstance(getApplication()).isInterstitialAdLoaded(this);
        } else if (getLaunchMode() == LAUNCH_AD_THIRD) {
            if (!nearEnd) {
                return AdsHelper.getInstance(getApplication()).isInterstitialAdLoaded(this);
            } else {
                return isAdReady() ||
                        AdsHelper.getInstance(getApplication()).isInterstitialAdLoaded(this);
            }
        } else {
            return false;
        }
    }

    /**
     * Reports open-ad readiness. Only modes 1 and 3 use open ads, and an isAdEnabled of false
     * turns it off.
     */
    public final boolean isAdReady() {
        if (getLaunchMode() != LAUNCH_AD_FIRST && getLaunchMode() != LAUNCH_AD_THIRD) {
            return false;
        }
        if (!isAdEnabled()) {
            return false;
        }
        return AdsHelper.getInstance(getApplication()).isOpenAdLoaded(100);
    }

    /**
     * A true isSkipLaunch bypasses every ad. In modes 1 and 3, the open ad is shown after the main
     * activity starts and this one finishes, and launchAdShown is set only if showOpenAd returns
     * true. Mode 3 prefers a loaded interstitial over the open ad; with neither, it simply opens
     * the main activity.
     */
    public final void proceedAfterAd() {
        if (isSkipLaunch()) {
            launchMainActivity();
            finish();
            return;
        }

        if (getLaunchMode() == LAUNCH_AD_FIRST) {
            launchMainActivity();
            finish();
            if (isAdEnabled() && AdsHelper.getInstance(getApplication()).showOpenAd(this)) {
                AdsHelper.Companion.getInstance(getApplication()).launchAdShown = true;
            }
        } else if (getLaunchMode() == LAUNCH_AD_SECOND) {
            showInterstitialAndFinish();
        } else if (getLaunchMode() == LAUNCH_AD_THIRD) {
            if (AdsHelper.getInstance(getApplication()).isInterstitialAdLoaded(this)) {
                showInterstitialAndFinish();
            } else {
                if (isAdReady()) {
                    launchMainActivity();
                    finish();
                    if (isAdEnabled() && AdsHelper.Companion.getInstance(getApplication()).showOpenAd(this)) {
                        AdsHelper.Companion.getInstance(getApplication()).launchAdShown = true;
                    }
                } else {
                    launchMainActivity();
                    finish();
                }
            }
        } else {
            launchMainActivity();
            finish();
        }
    }

    /**
     * Starts the main activity before showing the interstitial over it. launchAdShown is set only
     * if an interstitial is loaded, but showInterstitialAd is called either way.
     */
    public final void showInterstitialAndFinish() {
        launchMainActivity();
        if (AdsHelper.getInstance(getApplication()).isInterstitialAdLoaded(this)) {
            AdsHelper.Companion.getInstance(getApplication()).launchAdShown = true;
        }
        AdsHelper.Companion.getInstance(getApplication()).showInterstitialAd(this);
        finish();
    }

    public boolean isSkipLaunch() {
        return false;
    }

    /**
     * Layout for the terms screen. An override must still contain every view id that initView
     * looks up.
     */
    @LayoutRes
    public int getLayoutResId() {
        return R.layout.activity_launcher;
    }

    public abstract Class<? extends Activity> getMainActivityClass();

    /**
     * Hook that onCreate runs after ad state is read and before the launch flow starts.
     */
    public void onPrepare() {
    }

    /**
     * Zero animation resources, so the switch to the main activity plays no transition.
     */
    public void launchMainActivity() {
        startActivity(new Intent(this, getMainActivityClass()));
        overridePendingTransition(0,0);
    }

    /**
     * Runs when the terms text is clicked (see bindTermsClick) and when onContentClick is called.
     */
    public abstract void onStartAction();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = getWindow();
        // Lays content out behind a transparent navigation bar. On Android P and later, the window
        // also extends into display cutouts on the short edges.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (sdkInt >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            WindowCutoutHelper.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            getWindow().setAttributes(lp);
        }

        // A launch type of 0, or an application that is not an AbstractApplication, means consent
        // still has to be checked.
        boolean activated = false;
        if (getApplication() instanceof AbstractApplication) {
            activated = ((AbstractApplication) getApplication()).getLaunchType() != 0;
        }

        boolean needCheckConsent = !activated;

        // With ads disabled, the countdown shrinks to skipThresholdMillis, so the screen leaves
        // after about 200 ms.
        if (getApplication() instanceof ApkInfo) {
            adsDisabled = ((ApkInfo) getApplication()).isAdsDisabled();
            if (adsDisabled) {
                countdownMillis = skipThresholdMillis;
            }
        }

        onPrepare();

        // When consent must be checked but ads are disabled, the terms UI is skipped. needsConsent
        // is forced to true to block the focus-time ad request, and a short countdown starts at
        // once. Every other case goes through startLaunchFlow.
        if (needCheckConsent) {
            if (!adsDisabled) {
                startLaunchFlow();
            } else {
                needsConsent = true;
                startCountdown(countdownMillis);
                countdownStarted = true;
            }
        } else {
            startLaunchFlow();
        }
    }

    /**
     * Replaces the whole content view with an indeterminate horizontal bar pinned to the bottom,
     * so the terms views are no longer shown.
     */
    public void showLoadingView() {
        ProgressBar loadingView = new ProgressBar(this,
                null, android.R.attr.progressBarStyleHorizontal);
        loadingView.setIndeterminateTintList(ColorStateList.valueOf(
                androidx.core.content.ContextCompat.getColor(this, R.color.promotion_launch_loading_tint_color)));
        loadingView.setIndeterminate(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.promotion_loading_progress_bar_height));
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.promotion_loading_view_margin_bottom);
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.promotion_loading_view_margin_horizontal);
        params.setMarginStart(horizontalMargin);
        params.setMarginEnd(horizontalMargin);

        this.setContentView(loadingView, params);
    }

    /**
     * Must run after setContentView with getLayoutResId(). The height limit is posted so that it
     * runs after the scroll view has been laid out and has a real height.
     */
    public void initView() {
        containerLayout = findViewById(R.id.container_layout);
        termsScrollView = findViewById(R.id.term_of_service_scroll_view);
        termsTextView = findViewById(R.id.term_of_service_content_text_view);
        startButton = findViewById(R.id.start_button);
        exitButton = findViewById(R.id.exit_button);

        bindTermsClick();
        termsScrollView.post(this::limitTermsHeight);

        startButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    public void bindTermsClick() {
        FeatureConfig.setupTermsOfServiceText(termsTextView, v -> onStartAction());
    }

    /**
     * Caps the terms scroll view at the dimension height; a shorter view keeps its own height.
     */
    public final void limitTermsHeight() {
        int maxHeight = getResources().getDimensionPixelSize
                (R.dimen.promotion_term_of_service_height);
        if (termsScrollView.getHeight() > maxHeight) {
            ViewGroup.LayoutParams lp = termsScrollView.getLayoutParams();
            lp.height = maxHeight;
            termsScrollView.setLayoutParams(lp);
        }
    }

    public final void onContentClick(View view) {
        onStartAction();
    }

    /**
     * Only request code 0x1111 with RESULT_OK opens the main activity; any other result leaves
     * this screen as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x1111:
                if (resultCode == Activity.RESULT_OK) {
                    launchMainActivity();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The start button disables itself against repeated taps, records acceptance and swaps to the
     * loading bar before consent is requested. On success, ads are requested and the full
     * countdown starts; on failure, the main activity opens without waiting.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_button) {
            v.setClickable(false);
            GiftHelper.setTermsOfServiceAccepted(this);
            containerLayout.setVisibility(View.GONE);
            showLoadingView();
            AdsHelper.getInstance(getApplication()).requestConsentInfoUpdate(this, new ConsentListener() {
                @Override
                public void onConsentInfoUpdateSuccess() {
                    showAdIfAvailable();
                    startCountdown(countdownMillis);
                    countdownStarted = true;
                }

                @Override
                public void onConsentInfoUpdateFailure(@NonNull String s) {
                    launchMainActivity();
                    finish();
                }
            });
                } else if (v.getId() == R.id.exit_button) {
                    // Exit finishes this activity and then notifies AdsHelper.
                    finish();
            AdsHelper.getInstance(getApplication()).onAppExit();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies immersive full screen each time focus returns, because the system can show
        // the bars again.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        // On the direct path, the first focus starts ad loading while the countdown already runs.
        // On the terms path, needsConsent is true and the consent callback does this instead.
        if (!needsConsent && !adRequested) {
            showAdIfAvailable();
            adRequested = true;
        }
    }

    /**
     * Cancelling here keeps the timer from launching the main activity after this activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a started countdown and sets it to null so that nothing launches while paused;
        // onResume then restarts it.
        if (countdownStarted) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wait does not resume where it stopped. A new skipThresholdMillis timer runs instead,
        // which with the default values may leave on its first tick or else ends after about 200
        // ms.
        if (countdownStarted) {
            if (countDownTimer == null) {
                startCountdown(skipThresholdMillis);
            }
        }
    }
}
