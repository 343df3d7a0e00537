/*
 * Drives a memory-cleaning screen: it binds to CoreService, shows scan progress, then lists the
 * non-hidden CleanItems largest first under a header whose counter ticks up to the total size.
 * Pressing the clear button runs a chain of view animations, and the end of one step starts the
 * next. Along the way it adds the bytes of selected items to cleanedBytes and passes each selected
 * item to the service. The same final step shows when a scan finds nothing: main layouts are
 * hidden, an optional ad banner loads, and a circular reveal opens the result panel. That panel
 * shows the cleaned size on an animated progress button.
 */
package com.fenvaro.cleanmasterlibrary.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.base.BaseActivity;
import com.dd.CircularProgressButton;
import com.fenvaro.cleanmasterlibrary.service.CoreService;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerListview;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.clean.ui.MemoryCleanAdapter;
import model.CleanItem;
import model.SizeValue;
import util.AdHelper;
import util.AdCooldown;
import util.DimenUtils;
import util.FileSizeFormatter;
import util.NavigationUtils;

import app.util.text.DecimalFormatter;

import screen.ScreenUtils;

import app.util.window.WindowCutoutHelper;

import app.util.billing.GiftHelper;

/**
 * The scan callbacks come through CoreService.OnActionListener, and this activity registers itself
 * as that listener once the service connects. The listener methods with empty bodies here do
 * nothing on this screen.
 */
public class MemoryCleanActivity extends BaseActivity implements CoreService.OnActionListener {

    /**
     * Full header height in pixels, set in onCreate to screen height minus 55dp. expandHeader
     * animates from this value to 150dp.
     */
    public int headerHeight = 0;

    @Override
    public void onCleanStarted(Context context) {
    }

    @Override
    public void onCleanFinished(Context context, long sizeInBytes) {
    }


    private ProgressBar scanProgressBar;
    private View progressBar;
    public FloatingActionButton clearButton;
    private RelativeLayout scanLayout;
    private RelativeLayout rublishValueLayout;
    private CircularProgressButton circularButton;
    private LinearLayout cleaningLayout;
    public FrameLayout listLayout;
    public LinearLayout adLayout;
    private ImageView iceImage1;
    private ImageView iceImage2;
    private ImageView iceImage3;
    private ImageView iceImage4;
    private ImageView iceImage5;
    private ImageView iceImage6;
    private ImageView fogImage2;
    /**
     * Running byte total of the items passed to the service when the clear animation ends.
     * showCleanedResult reads it, and zero there selects the "best status" text.
     */
    private long cleanedBytes = 0;
    private Animation rotateAnimation;
    private RelativeLayout rocketLayout;
    private LinearLayout headerLayout;
    private ImageView rocketImage;
    TextView canCleanValueText, progressBarText;
    private FrameLayout layoutContainer, bottomLayout;

    private ImageView rubbishBgImage;
    /**
     * This same list instance is handed to MemoryCleanAdapter in onCreate. onScanFinished
     * therefore refills it in place and calls notifyDataSetChanged rather than replacing it.
     */
    private List<CleanItem> items = new ArrayList<>();
    private ImageView rubbishFgImage;
    private LinearLayout functionLayout;

    TranslateAnimation rocketMoveAnimation;
    Animation rocketFadeAnimation;
    Animation fogFadeAnimation;
    Animation rocketBottomAnimation;
    private Animation clearButtonAnimation;
    private ImageView rocketBottomImage;
    private TextView cleanedSizeText;

    /**
     * Builds the reusable animations of the clear sequence and links them with listeners. The
     * order is clear button shrink, rocket and fog rise, fog swap, rocket flight, fade-out, then
     * the result panel. It must run before the clear button can be pressed, because
     * clearButtonAnimation is only created here.
     */
    public void initAnimations() {
        rocketBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.from_bottom_to_top2);
        // Moves the rocket up by one full screen height, so it leaves the top edge whatever its
        // start position. FillAfter keeps it off screen after the animation ends.
        rocketMoveAnimation = new TranslateAnimation(0, 0, 0, -ScreenUtils.getScreenHeight(this));
        rocketMoveAnimation.setDuration(1000);
        rocketMoveAnimation.setStartOffset(100);
        rocketMoveAnimation.setFillAfter(true);
        rocketMoveAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rocketMoveAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // After the flight, a single 1s fade is shared by the second fog image and the rocket
            // base. Its end swaps the scan layouts for the result panel, exactly as onScanFinished
            // does when nothing was found.
            @Override
            public void onAnimationEnd(Animation animation) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(1000);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hiding the rocket, header, list and bottom layouts before the reveal
                        // leaves cleaningLayout as the only visible content.
                        rocketLayout.setVisibility(View.GONE);
                        headerLayout.setVisibility(View.GONE);
                        listLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        loadAdBanner();
                        cleaningLayout.setVisibility(View.VISIBLE);
                        animateRevealShow(cleaningLayout);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                fogImage2.startAnimation(alphaAnimation);
                rocketBottomImage.startAnimation(alphaAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Started by rocketFadeAnimation's end. All its work happens in onAnimationStart, so the
        // fog swap begins as soon as the second fog image appears, not when this animation
        // finishes.
        fogFadeAnimation = AnimationUtils.loadAnimation(this,
                R.anim.from_bottom_to_top2);
        fogFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // A 100ms fade of the first fog image. Its end lowers the second fog image,
                // switches the rocket drawable and launches rocketMoveAnimation.
                AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation1.setFillAfter(true);
                alphaAnimation1.setDuration(100);
                alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Animation fogFadeOutAnimation = AnimationUtils.loadAnimation(MemoryCleanActivity.this, R.anim.from_top_to_bottom);
                        fogFadeOutAnimation.setFillAfter(true);
                        fogImage2.startAnimation(fogFadeOutAnimation);
                        rocketImage.setImageResource(R.mipmap.animation03_02_icon03);
                        rocketImage.startAnimation(rocketMoveAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                fogImage.startAnimation(alphaAnimation1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Overrides the loaded duration to 600ms. The one instance is started on both rocketImage
        // and fogImage in the clear button's end listener, so both rise together.
        rocketFadeAnimation = AnimationUtils.loadAnimation(this, R.anim.from_bottom_to_top2);
        rocketFadeAnimation.setDuration(600);
        rocketFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Chains the next step: once the rocket rise ends, the second fog image is made
            // visible and starts fogFadeAnimation.
            @Override
            public void onAnimationEnd(Animation animation) {
                fogImage2.setVisibility(View.VISIBLE);
                fogImage2.startAnimation(fogFadeAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Shrinks the button from full size to nothing around its centre; 1 is
        // Animation.RELATIVE_TO_SELF with pivot 0.5, 0.5. Its end listener is where the cleaning
        // itself is triggered.
        clearButtonAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        clearButtonAnimation.setDuration(500);
        clearButtonAnimation.setFillAfter(true);
        clearButtonAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // This listener needs coreService to be connected and amin1 to amin6 to be built
            // first. startClearAnimations builds them just before it starts this animation.
            @Override
            public void onAnimationEnd(Animation animation) {
                rocketLayout.setVisibility(View.VISIBLE);
                fogImage.setVisibility(View.VISIBLE);
                rocketBottomImage.setVisibility(View.VISIBLE);
                // Walks the list from last to first and adds each selected item's size to
                // cleanedBytes. For example, selected items of 40 and 60 bytes add 100.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).selected) {
                        cleanedBytes += items.get(i).size;
                        // Passes the item's path and name with false to the service. This is the
                        // only service call made per cleaned item in this code.
                        coreService.selectItem(items.get(i).path, items.get(i).name, false);
                    }
                }
                // The rocket image, rocket base and first fog image start at the same moment. The
                // six ice images start their own translate animations at that moment too.
                rocketImage.startAnimation(rocketFadeAnimation);
                rocketBottomImage.startAnimation(rocketBottomAnimation);
                fogImage.startAnimation(rocketFadeAnimation);
                iceImage1.startAnimation(amin1);
                iceImage2.startAnimation(amin2);
                iceImage3.startAnimation(amin3);
                iceImage4.startAnimation(amin4);
                iceImage5.startAnimation(amin5);
                iceImage6.startAnimation(amin6);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    private ImageView fogImage;

    /**
     * The ice falling animations are rebuilt on every clear press, because their distance depends
     * on the current screen height.
     */
    private TranslateAnimation amin1, amin2, amin3, amin4, amin5, amin6;

    public ScrollListenerListview listView;

    public TextView scanFileText, counterText, suffixText;

    /**
     * Shared by growRunnable and shrinkRunnable. selectedSize is the value shown now and maxSize
     * is the target, both in the display unit picked by FileSizeFormatter, not in bytes.
     */
    public long selectedSize, maxSize;

    /**
     * Connecting stores the service, registers this activity for its callbacks and starts a scan
     * right away. Every view the callbacks touch is therefore found in onCreate before bindService
     * is called.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            coreService = ((CoreService.LocalBinder) service).getService();
            coreService.setOnActionListener(MemoryCleanActivity.this);
            coreService.startScan();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the listener before dropping the reference, so the service no longer holds
            // this activity. After this, coreService is null and the clear animation's end
            // listener would fail.
            coreService.setOnActionListener(null);
            coreService = null;
        }
    };
    private CoreService coreService;
    private MemoryCleanAdapter adapter;
    private LinearLayout.LayoutParams layoutParams;
    private int firstVisible = 0, lastVisible = 0;
    public static final int ANIMATION_DELAY = 300;
    /**
     * Sum in bytes of the non-hidden items from the last scan. updateSelectedSize then raises or
     * lowers it as items are selected or deselected.
     */
    private long totalSize;
    LinearLayout headerCircularButtonLayout;

    private ScrollListenerScrollView scrollView;
    private Animator revealAnimator;


    // Counts the shown size up step by step until maxSize is reached
    public Runnable growRunnable = new Runnable() {
        // Each tick adds 10 and re-posts itself after 50ms. For maxSize 356 the counter shows 10,
        // 20 … 350, then 360 is not below 356, so the exact target is shown: 36 ticks, about 1.8s.
        @Override
        public void run() {
            selectedSize += 10;
            // The else branch always writes the target value rather than the overshot
            // selectedSize, so the counter ends exactly on maxSize.
            if (selectedSize < maxSize) {
                SizeValue sizeValue = FileSizeFormatter.toSizeValue(selectedSize);
                canCleanValueText.setText(getString(R.string.selected) + " " + new DecimalFormatter().format("", "", sizeValue.value) + suffixText.getText());
                counterText.setText(new DecimalFormatter().format("", "", sizeValue.value));
                updateProgress(selectedSize * 1024 * 1024 * 1024);

                new Handler().postDelayed(growRunnable, 50);
            } else {
                SizeValue sizeValue = FileSizeFormatter.toSizeValue(maxSize);
                canCleanValueText.setText(getString(R.string.selected) + " " + new DecimalFormatter().format("", "", sizeValue.value) + suffixText.getText());
                counterText.setText(new DecimalFormatter().format("", "", sizeValue.value));
                updateProgress(maxSize * 1024 * 1024 * 1024);
            }
        }
    };


    // Counts the shown size down step by step until maxSize is reached
    public Runnable shrinkRunnable = new Runnable() {
        // Mirrors growRunnable in the other direction. It steps down by 2,000,000 every 50ms while
        // the value stays above maxSize, then writes maxSize itself.
        @Override
        public void run() {
            selectedSize -= 2000000;
            if (selectedSize > maxSize) {
                SizeValue sizeValue = FileSizeFormatter.toSizeValue(selectedSize);
                canCleanValueText.setText(getString(R.string.selected) + " " + new DecimalFormatter().format("", "", sizeValue.value) + suffixText.getText());
                counterText.setText(new DecimalFormatter().format("", "", sizeValue.value));
                updateProgress(selectedSize);

                new Handler().postDelayed(shrinkRunnable, 50);
            } else {
                SizeValue sizeValue = FileSizeFormatter.toSizeValue(maxSize);
                canCleanValueText.setText(getString(R.string.selected) + " " + new DecimalFormatter().format("", "", sizeValue.value) + suffixText.getText());
                counterText.setText(new DecimalFormatter().format("", "", sizeValue.value));
                updateProgress(maxSize);
            }
        }
    };

    /**
     * Looks up every view by ID from activity_memory_clean. It must run after setContentView and
     * before anything else in onCreate touches these fields.
     */
    private void initView() {
        scanFileText = findViewById(R.id.scan_file_tv);
        listView = findViewById(R.id.listview);
        scanProgressBar = findViewById(R.id.progress_Bar);
        rocketLayout = findViewById(R.id.rocket_layout);
        rocketImage = findViewById(R.id.rocket);
        counterText = findViewById(R.id.textCounter);
        suffixText = findViewById(R.id.sufix);
        bottomLayout = findViewById(R.id.bottom_lin);
        progressBar = findViewById(R.id.progressBar);
        progressBarText = findViewById(R.id.progressBarText);
        functionLayout = findViewById(R.id.function_layout);
        clearButton = findViewById(R.id.clear_button);
        layoutContainer = findViewById(R.id.layout_container);
        fogImage = findViewById(R.id.img_fog);
        fogImage2 = findViewById(R.id.img_fog2);
        canCleanValueText = findViewById(R.id.canCleanValueTv);
        iceImage1 = findViewById(R.id.ice1);
        iceImage2 = findViewById(R.id.ice2);
        iceImage3 = findViewById(R.id.ice3);
        iceImage4 = findViewById(R.id.ice4);
        iceImage5 = findViewById(R.id.ice5);
        iceImage6 = findViewById(R.id.ice6);
        rocketBottomImage = findViewById(R.id.rocketbotom);
        rubbishBgImage = findViewById(R.id.rublishImgBg);
        rubbishFgImage = findViewById(R.id.rublishImgFg);
        scanLayout = findViewById(R.id.scanle_rlt);
        rublishValueLayout = findViewById(R.id.rublishValueLayout);
        circularButton = findViewById(R.id.circularButton);
        headerLayout = findViewById(R.id.header);
        cleaningLayout = findViewById(R.id.cleaning_layout);
        listLayout = findViewById(R.id.list_layout);
        cleanedSizeText = findViewById(R.id.cleaned_size);
        headerCircularButtonLayout = findViewById(R.id.CircularProgressButton_header);
        scrollView = findViewById(R.id.final_scrollview);

        // Listeners are attached last, after every field they use has been looked up.
        bindClickListeners();
    }

    /**
     * Returns at once when showAd is false; onCreate sets showAd to false when GiftHelper reports
     * a purchase. Otherwise the ad layout is looked up and a banner is loaded into it.
     */
    private void loadAdBanner() {
        if (!showAd) {
            return;
        }
        adLayout = findViewById(R.id.ad_layout);
        AdHelper.loadBanner(this, adLayout);
    }

    /**
     * The clear button's click goes straight to startClearAnimations. The card clicks lead to
     * other screens, and the back image closes this one.
     */
    private void bindClickListeners() {
        findViewById(R.id.card_big_file).setOnClickListener(view -> onBigFileClick(view));
        findViewById(R.id.card_cleanrubbish).setOnClickListener(view -> onCleanRubbishClick(view));
        findViewById(R.id.backImg).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.clear_button).setOnClickListener(view -> startClearAnimations());
    }

    private void onBigFileClick(View view) {
        openBigFileScreen();
    }

    private void onCleanRubbishClick(View view) {
        openCleanRubbishScreen();
    }

    private void onBackClick(View view) {
        closeScreen();
    }

    public final void onClearButtonClick(View v) {
        startClearAnimations();
    }

    /**
     * Hands the code 9 to NavigationUtils.openFunction and then finishes, so this screen is not
     * left on the back stack. openCleanRubbishScreen does the same with 10.
     */
    public void openBigFileScreen() {
        NavigationUtils.openFunction(MemoryCleanActivity.this, 9);
        finish();
    }

    public void openCleanRubbishScreen() {
        NavigationUtils.openFunction(MemoryCleanActivity.this, 10);
        finish();
    }

    /**
     * Builds six falling animations for the ice images, each moving down one third of the screen
     * height. They must exist before clearButtonAnimation ends, since its listener starts them.
     */
    public void startClearAnimations() {
        amin1 = new TranslateAnimation(0, 0, 0, ScreenUtils.getScreenHeight(this) / 3);
        amin2 = new TranslateAnimation(0, 0, 0, ScreenUtils.getScreenHeight(this) / 3);
        amin3 = new TranslateAnimation(0, 0, 0, ScreenUtils.getScreenHeight(this) / 3);
        amin4 = new TranslateAnimation(0, 0, 0, ScreenUtils.getScreenHeight(this) / 3);
        amin5 = new TranslateAnimation(0, 0, 0, ScreenUtils.getScreenHeight(this) / 3);
        amin6 = new TranslateAnimation(0, 0, 0, ScreenUtils.getScreenHeight(this) / 3);

        // Each image gets a different speed so they fall out of step.
        amin1.setDuration(500);
        amin2.setDuration(800);
        amin3.setDuration(400);
        amin4.setDuration(600);
        amin5.setDuration(1000);
        amin6.setDuration(400);

        // A repeat count of 5 means six runs each. For example, amin1 lasts 6 × 500ms = 3s and
        // amin5 lasts 6 × 1000ms = 6s.
        amin1.setRepeatCount(5);
        amin2.setRepeatCount(5);
        amin3.setRepeatCount(5);
        amin4.setRepeatCount(5);
        amin5.setRepeatCount(5);
        amin6.setRepeatCount(5);

        // Starting the button shrink is what triggers the rest of the chain through
        // clearButtonAnimation's listener.
        clearButton.startAnimation(clearButtonAnimation);

    }

    public void closeScreen() {
        finish();
    }

    /**
     * Converts totalSize into a value and unit, resets the counter to 0 and starts growRunnable
     * after 50ms.
     */
    public final void startCountAnimation() {
        SizeValue sizeValue = FileSizeFormatter.toSizeValue(totalSize);
        selectedSize = 0;
        // The cast truncates: a value of 356.8 gives a target of 356. The unit shown beside it
        // comes from the same SizeValue.
        maxSize = (long) sizeValue.value;
        suffixText.setText(sizeValue.suffix);
        new Handler().postDelayed(growRunnable, 50);
    }

    /**
     * Animates the header height from the full-screen headerHeight to 150dp over 800ms. While it
     * runs, the counter grows and the unit text fades in.
     */
    public void expandHeader() {
        layoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(headerHeight, DimenUtils.dpToPx(150));
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction (headerHeight − h) / scrollHeight goes from 0 at the start to 1 at
                // 150dp. The counter's X scale therefore runs from 0.3 to 1.0 and its Y scale from
                // 0.33 to 1.03.
                int h = (int) animation.getAnimatedValue();
                int scrollHeight = headerHeight - DimenUtils.dpToPx(150);
                counterText.setScaleX(0.3f +  0.7f * (headerHeight - h) / scrollHeight);
                counterText.setScaleY(0.33f +  0.7f * (headerHeight - h) / scrollHeight);
                suffixText.setAlpha( (float) (headerHeight - h) / (float) scrollHeight);
                // The same LayoutParams object is edited and set again on every frame, so the
                // layout picks up the new height.
                layoutParams.height = h;
                headerLayout.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            // When the animation starts, the header padding is removed and the size labels and
            // scan layout are shown. The header is resized with them in view.
            @Override
            public void onAnimationStart(Animator animator) {
                headerLayout.setPadding(0, 0, 0, 0);
                suffixText.setVisibility(View.VISIBLE);
                canCleanValueText.setVisibility(View.VISIBLE);
                scanLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.start();
    }

    public void updateProgress(float size) {
    }

    public void loadData() {
    }

    /**
     * Puts the screen into its scanning state: result labels hidden, progress bar shown and the
     * rubbish foreground image spinning. The rotation is kept in rotateAnimation so onScanFinished
     * can cancel it.
     */
    @Override
    public void onScanStarted(Context context) {
        scanLayout.setVisibility(View.GONE);
        scanProgressBar.setVisibility(View.VISIBLE);
        suffixText.setVisibility(View.GONE);
        scanFileText.setText(getString(R.string.scanning));
        canCleanValueText.setVisibility(View.GONE);
        // rotateAnimation is only assigned here. onScanFinished's fade listener calls cancel on
        // it, so a scan start must come before a scan finish.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        rubbishFgImage.startAnimation(rotateAnimation);
        progressBarText.setText(R.string.scanning);
        setLoadingVisible(true);
    }

    /**
     * The progress bar takes the raw counts, and the text shows a percentage.
     */
    @Override
    public void onScanProgress(Context context, int c, int max) {
        scanProgressBar.setMax(max);
        scanProgressBar.setProgress(c);
        scanFileText.setText(getString(R.string.scanning));
        // Progress is clamped to max and guarded against a zero max. For example, c = 30 and max =
        // 120 give 25%, c = 150 gives 100%, and max = 0 gives 0%.
        scanFileText.setText(getString(R.string.scanning_m_of_n) + " " + (((max == 0) ? 0 : (c > max ? max : c) * 100 / max)) + "%");
    }

    /**
     * Fades out the spinner images and then expands the header. It replaces the list contents with
     * the non-hidden items, starts the size counter, sorts the list by size and reveals the list.
     * With a total of zero it goes straight to the result panel.
     */
    @Override
    public void onScanFinished(Context context, List<CleanItem> items) {
        scanFileText.setVisibility(View.GONE);
        scanProgressBar.setVisibility(View.GONE);
        // One fade instance is started on both rubbish images, so both disappear together.
        final Animation ralaodRubbishAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(mContext,
                android.R.anim.fade_out);
        ralaodRubbishAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // Only after the fade are the rotation stopped, both images removed from layout and
            // the header resized.
            @Override
            public void onAnimationEnd(Animation animation) {
                rotateAnimation.cancel();
                rubbishFgImage.clearAnimation();
                rubbishBgImage.setVisibility(View.GONE);
                rubbishFgImage.setVisibility(View.GONE);

                expandHeader();
            }
        });
        rubbishBgImage.startAnimation(ralaodRubbishAnimation);
        rubbishFgImage.startAnimation(ralaodRubbishAnimation);

        // The list is cleared before refilling, so a repeated scan does not pile up old items.
        // totalSize is reset at the same time.
        this.items.clear();
        totalSize = 0;

        // Hidden items are neither listed nor counted. For example, items of 10, 20 and 5 bytes
        // with the 20 hidden give a total of 15.
        for (CleanItem i : items) {
            if (!i.hidden) {
                this.items.add(i);
                totalSize += i.size;
            }
        }
        // The counter starts as soon as the total is known, while the header resize waits for the
        // fade to end.
        startCountAnimation();

        // Sorts largest size first: sizes 5, 20, 10 become 20, 10, 5. Equal sizes compare as 0.
        Collections.sort(this.items, new Comparator<CleanItem>() {
            @Override
            public int compare(CleanItem cleanItem, CleanItem cleanItem2) {
                if (cleanItem.size < cleanItem2.size) {
                    return 1;
                } else if (cleanItem.size == cleanItem2.size) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // The adapter holds this same list, so notifying is enough to show the new order.
        adapter.notifyDataSetChanged();
        setLoadingVisible(false);

        // With nothing to clean, the clear-button sequence is skipped and the same result panel
        // opens at once. cleanedBytes is still 0, so it shows the best-status text.
        if (totalSize == 0) {
            rocketLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            loadAdBanner();
            cleaningLayout.setVisibility(View.VISIBLE);
            animateRevealShow(cleaningLayout);
        }
    }

    /**
     * true shows the loading bar. false fades the bar out, slides the list up and scales the clear
     * button in. When that scale ends, headerLayout is attached to the list as its header.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // The view is set to GONE straight after its fade starts.
            final Animation fadeOut = AnimationUtils.loadAnimation(mContext,
                    android.R.anim.fade_out);
            progressBar.startAnimation(fadeOut);
            progressBar.setVisibility(View.GONE);

            //create list animation
            final Animation fromBottomToTopAnim = AnimationUtils.loadAnimation(this, R.anim.from_bottom_to_top);

            fromBottomToTopAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            listView.startAnimation(fromBottomToTopAnim);


            // Despite the variable name, this is a scale from 0 to 1 around the button's centre
            // over one second.
            final Animation fadeInAnimation = new
                    ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            fadeInAnimation.setDuration(1000);

            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                // Hands headerLayout and the value 50 to the list's setHeaderView only after the
                // button has appeared.
                @Override
                public void onAnimationEnd(Animation animation) {
                    listView.setHeaderView(50, headerLayout);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The button was hidden in onCreate; showing it here makes it clickable, and the clear
            // sequence can start from this point.
            clearButton.show();
            clearButton.startAnimation(fadeInAnimation);
        }
    }

    /**
     * Opens rootView with a circle that grows from 30dp to 350dp around the screen centre over 1s.
     * When it ends, the function cards slide in and showCleanedResult runs. Any exception while
     * setting up the reveal is caught and printed, so in that case those end steps do not run.
     */
    public void animateRevealShow(View rootView) {
        try {
            // The centre is taken from the screen size, not the view size. A 1080×2400 screen
            // gives cx 540 and cy 1200.
            int cx = ScreenUtils.getScreenWidth(MemoryCleanActivity.this) / 2;
            int cy = ScreenUtils.getScreenHeight(MemoryCleanActivity.this) / 2;

            revealAnimator = ViewAnimationUtils.createCircularReveal(
                    rootView, cx, cy, DimenUtils.dpToPx(30), DimenUtils.dpToPx(350));

            rootView.setVisibility(View.VISIBLE);

            revealAnimator.setDuration(1000);
            revealAnimator.setInterpolator(new AccelerateInterpolator());
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                // Runs the end steps of the clear sequence: the scroll view header is attached,
                // the function layout slides in and the cleaned result is shown.
                @Override
                public void onAnimationEnd(Animator animation) {
                    scrollView.setHeaderView(0, headerCircularButtonLayout);
                    // If loading or starting the slide-in throws IllegalStateException, the
                    // function layout is still made visible without animation.
                    try {
                        Animation animation1 = AnimationUtils.loadAnimation(MemoryCleanActivity.this, R.anim.from_bottom_to_top);
                        functionLayout.setVisibility(View.VISIBLE);
                        functionLayout.startAnimation(animation1);
                    } catch (IllegalStateException e1) {
                        e1.printStackTrace();
                        functionLayout.setVisibility(View.VISIBLE);
                    }
                    showCleanedResult(circularButton);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            revealAnimator.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the result text from cleanedBytes and colours the circular button. It then fills the
     * button from 1 to 100 over a second while fading the text in at the same rate.
     */
    private void showCleanedResult(CircularProgressButton circularProgressButton) {
        // Zero cleaned bytes, as on the nothing-found path, shows a status message instead of a
        // size.
        if (cleanedBytes == 0) {
            cleanedSizeText.setText(getString(R.string.memory_best_status));
        } else {
            cleanedSizeText.setText(FileSizeFormatter.format(cleanedBytes) + " " + getString(R.string.cleaned_memory));
        }
        circularProgressButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary_fm));
        circularProgressButton.setStrokeColor(Color.WHITE);
        // Progress and text alpha share one value. At 50 the button is half filled and the text is
        // at alpha 0.5.
        ValueAnimator arc1ValueAnimator = ValueAnimator.ofInt(1, 100);
        arc1ValueAnimator.setDuration(1000);
        arc1ValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        arc1ValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer intEdge = (Integer) animation.getAnimatedValue();
                circularProgressButton.setProgress(intEdge);
                cleanedSizeText.setAlpha(intEdge / 100f);
            }
        });

        arc1ValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A background thread is started only when AdCooldown.ready is true at the time
                // the arc animation ends.
                if (AdCooldown.ready) {
                    // Keeps the flag off for 30 seconds
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AdCooldown.ready = false;
                                Thread.sleep(30000);
                                AdCooldown.ready = true;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        arc1ValueAnimator.start();

        scrollView.setHeaderView(0, headerCircularButtonLayout);
        Animation fromBottomToTopAnim = AnimationUtils.loadAnimation(this, R.anim.from_bottom_to_top);
        functionLayout.setVisibility(View.VISIBLE);
        functionLayout.startAnimation(fromBottomToTopAnim);
    }

    /**
     * Sets up the edge-to-edge window and views, fixes the header to near full screen and binds
     * the adapter to the shared list. It binds CoreService last. initAnimations runs at the end,
     * before any click can reach the clear button, because the button stays hidden until the scan
     * finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_clean);

        // On API 28 and above, the layout may extend into the short-edge display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            WindowCutoutHelper.setLayoutInDisplayCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            getWindow().setAttributes(layoutParams);
        }
        // A transparent status bar plus the fullscreen and stable layout flags let the content
        // draw behind the status bar.
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(Color.TRANSPARENT);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        initView();

        // Computed before any loadAdBanner call can happen, since every call to it is made later
        // from animation or scan callbacks.
        showAd = !GiftHelper.isPurchased(this);

        // Passing this.items, not a copy, is what lets onScanFinished update the list in place.
        adapter = new MemoryCleanAdapter(MemoryCleanActivity.this, this.items);
        listView.setAdapter(adapter);

        // Tapping an item opens the system app-details settings for the first package that shares
        // the item's uid.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                Intent activityChangeIntent = new Intent();
                activityChangeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activityChangeIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                try {
                    // getPackagesForUid returns null when no package has that uid, and indexing it
                    // then throws NullPointerException. The catch below prints that and opens
                    // nothing.
                    activityChangeIntent.setData(Uri.parse("package:" + getPackageManager().getPackagesForUid(items.get(position).uid)[0]));
                    mContext.startActivity(activityChangeIntent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // The header starts 55dp shorter than the screen. expandHeader later animates it from this
        // height to 150dp.
        headerHeight = ScreenUtils.getScreenHeight(this) - DimenUtils.dpToPx(55);
        layoutParams =
                (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        layoutParams.height = headerHeight;
        headerLayout.setLayoutParams(layoutParams);
        canCleanValueText.setText(getString(R.string.selected) + " 0B");

        // Binding starts the scan through onServiceConnected, which is why it comes after initView
        // and the adapter setup.
        bindService(new Intent(mContext, CoreService.class), serviceConnection, BIND_AUTO_CREATE);

        // Gives the clear button a 25dp bottom margin, then hides it until
        // setLoadingVisible(false) shows it.
        ViewGroup.MarginLayoutParams layoutParams2 = (FrameLayout.LayoutParams)
                clearButton.getLayoutParams();
        layoutParams2.setMargins(0, 0, 0, DimenUtils.dpToPx(25));
        clearButton.setLayoutParams(layoutParams2);
        clearButton.hide();

        // initAnimations must finish before the clear button can be pressed. The button stays
        // hidden until the scan finishes, so creating the animations at the end of onCreate is
        // early enough.
        loadData();
        initAnimations();
    }

    /**
     * Unbinds the service connection bound in onCreate. It then empties the ad container, both
     * through the field set in loadAdBanner and through a fresh lookup, since the field stays null
     * when no banner was loaded.
     */
    @Override
    public void onDestroy() {
        unbindService(serviceConnection);
        super.onDestroy();
        if (adLayout != null) {
            adLayout.removeAllViews();
        }
        LinearLayout adLayout = findViewById(R.id.ad_layout);
        if (adLayout != null) {
            adLayout.removeAllViews();
        }
    }

    /**
     * The action-bar home item closes the screen; every other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
        switch (i.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(i);
        }
    }

    /**
     * Adds or removes one item's size from totalSize depending on its selected flag. For example,
     * 300 bytes with a 100-byte item deselected becomes 200. The label only updates while the
     * total is not negative.
     */
    public void updateSelectedSize(CleanItem item) {
        long size = item.size;
        if (item.selected) {
            totalSize += size;
        } else {
            totalSize -= size;
        }
        if (totalSize >= 0) {
            SizeValue sizeValue = FileSizeFormatter.toSizeValue(totalSize);
            canCleanValueText.setText(getString(R.string.selected) + " " + new
                    DecimalFormatter().format("", sizeValue.suffix, sizeValue.value));
            updateProgress(totalSize * 1024);
        }
    }


    /**
     * Set once in onCreate from the purchase check and read by loadAdBanner. Until onCreate sets
     * it, it is false.
     */
    private boolean showAd;

}
