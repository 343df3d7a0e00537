/*
 * Runs a CPU cooling screen. It binds to CoreService, which scans running apps and reports back
 * through onScanResult. Non-system apps using at least 10 MiB are kept, listed largest first, and
 * turned into a score that also counts battery temperature from battery-changed broadcasts.
 * Tapping the clear button shrinks it, kills each listed process through the service, and plays
 * ice animations; when the first ice animation ends, a circular reveal swaps in the result page,
 * which animates a progress button and function cards that open other screens. An empty scan skips
 * straight to the result page after a 3 second delay.
 */
package com.fenvaro.cleanmasterlibrary.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.ViewAnimationUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.base.BaseActivity;
import com.dd.CircularProgressButton;
import com.fenvaro.cleanmasterlibrary.service.CoreService;
import com.fenvaro.cleanmasterlibrary.view.BraviNixView;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerListview;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.clean.ui.BraviNixAdapter;

import model.ApkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util.billing.GiftHelper;

import util.AdCooldown;
import util.AdHelper;
import util.DimenUtils;
import util.NavigationUtils;
import permission.PermissionUtils;

import screen.ScreenUtils;

public class BraviNixActivity extends BaseActivity implements CoreService.OnActionListener {

    public ImageView ringView, bigIce, ice1, ice2, ice3, ice4, ice5, ice6;
    public CircularProgressButton circularButton;
    public TextView cleanedSizeText;
    public LinearLayout cleaningLayout;
    public CoreService coreService;
    public TextView valueText, statusText, tipText;
    public FloatingActionButton clearButton;
    public List<ApkInfo> apps = new ArrayList<>();
    public BraviNixView loadingView;
    public RelativeLayout loadingLayout;
    public ScrollListenerListview appList;
    public FrameLayout braviNixLayout, coolingLayout, tipLayout, header;
    public LinearLayout adLayout;
    public RelativeLayout valueLayout;
    public LinearLayout rootLayout;
    public LinearLayout bottomLayout, functionLayout, circularProgressButtonHeader;
    public ScrollListenerScrollView finalScrollView;
    public BraviNixAdapter listAdapter;
    public Animator revealAnimator;
    public boolean adVisible;
    /**
     * Sum over kept apps of memorySize / 20 MiB with integer division, so a 45 MiB app adds 2 and
     * a 15 MiB app adds 0. It is never reset here, and showCoolingResult later clamps it.
     */
    public int coolableUnits;
    public int score;
    /**
     * Raw BatteryManager.EXTRA_TEMPERATURE value, reported in tenths of a degree Celsius, so 350
     * means 35.0 °C.
     */
    public int temperature;
    public int reserved1 = 0;
    public int reserved2 = 0;
    public int headerHeight = 0;
    public int headerHeightCached = 0;
    /**
     * Set once the battery receiver has been unregistered after cooling, so onDestroy does not
     * unregister it a second time; that would throw IllegalArgumentException.
     */
    public boolean receiverUnregistered = false;

    /**
     * The scan starts only here, once the binder arrives, so onScanResult cannot fire before the
     * service is connected and the listener is set.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            coreService = ((CoreService.LocalBinder) iBinder).getService();
            coreService.setOnActionListener(BraviNixActivity.this);
            coreService.startScan();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            coreService.setOnActionListener(null);
            coreService = null;
        }
    };

    /**
     * Keeps temperature current from sticky and later ACTION_BATTERY_CHANGED broadcasts. It only
     * redraws the score once loadingLayout is GONE, which happens after a non-empty scan result
     * has been shown.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                if (loadingLayout.getVisibility() == View.GONE) {
                    refreshScoreAndStatus();
                }
            }
        }
    };

    /**
     * Empty hook called last in onCreate, after views, adapter, service binding and receiver are
     * all set up.
     */
    public void initExtras() {

    }

    /**
     * Must run after setContentView because every lookup reads the inflated layout; it also wires
     * click listeners, so every id it uses must exist in activity_cpu_cool.
     */
    private void initView() {
        valueText = findViewById(R.id.value_tv);
        statusText = findViewById(R.id.status_tv);
        tipText = findViewById(R.id.tip_tv);
        clearButton = findViewById(R.id.clear_button);
        bottomLayout = findViewById(R.id.bottom_lin);
        loadingView = findViewById(R.id.cpu_cool_loading_view);
        loadingLayout = findViewById(R.id.loading_layout);
        appList = findViewById(R.id.app_list);
        braviNixLayout = findViewById(R.id.cpu_cool_layout);
        ringView = findViewById(R.id.ring);
        bigIce = findViewById(R.id.big_ice);
        ice1 = findViewById(R.id.ice1);
        ice2 = findViewById(R.id.ice2);
        ice3 = findViewById(R.id.ice3);
        ice4 = findViewById(R.id.ice4);
        ice5 = findViewById(R.id.ice5);
        ice6 = findViewById(R.id.ice6);
        coolingLayout = findViewById(R.id.cooling_layout);
        circularButton = findViewById(R.id.circularButton);
        cleanedSizeText = findViewById(R.id.cleaned_size);
        cleaningLayout = findViewById(R.id.cleaning_layout);
        valueLayout = findViewById(R.id.value_layout);
        rootLayout = findViewById(R.id.root_layout);
        tipLayout = findViewById(R.id.tip_tv_layout);
        header = findViewById(R.id.header);
        functionLayout = findViewById(R.id.function_layout);
        circularProgressButtonHeader = findViewById(R.id.CircularProgressButton_header);
        finalScrollView = findViewById(R.id.final_scrollview);
        bindClickListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cool);
        initView();
        // Ads are shown only when the purchase check fails.
        adVisible = !GiftHelper.isPurchased(this);
        listAdapter = new BraviNixAdapter(this, apps);
        appList.setAdapter(listAdapter);
        // Opens the system app-details page for the first package sharing the tapped app's uid. A
        // null result from getPackagesForUid throws a NullPointerException, which is caught and
        // logged.
        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                try {
                    intent.setData(Uri.parse("package:" + getPackageManager().getPackagesForUid(apps.get(i).uid)[0]));
                    context.startActivity(intent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // BIND_AUTO_CREATE creates CoreService if it is not running; the scan itself is started
        // from onServiceConnected.
        bindService(new Intent(context, CoreService.class), serviceConnection, BIND_AUTO_CREATE);
        // Android 13 (TIRAMISU) and later use the overload that takes an export flag; older
        // releases only have the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        // Gives the clear button a 25 dp bottom margin, then hides it until the scan-result
        // fade-in has finished.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) clearButton.getLayoutParams();
        int margin = DimenUtils.dpToPx(25);
        lp.setMargins(0, 0, 0, margin);
        clearButton.setLayoutParams(lp);
        clearButton.hide();
        initExtras();
    }

    @Override
    public void onDestroy() {
        // The receiver may already be gone if cooling ran to completion.
        if (!receiverUnregistered) {
            unregisterReceiver(batteryReceiver);
        }
        unbindService(serviceConnection);
        // Pairs with startCooling in onResume.
        loadingView.stopCooling();
        // adLayout is only set by loadAd, so the banner container is also looked up directly, to
        // clear it even when loadAd never ran.
        if (adLayout != null) {
            adLayout.removeAllViews();
        }
        LinearLayout adView = findViewById(R.id.ad_layout);
        if (adView != null) {
            adView.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingView.startCooling();
    }

    /**
     * Progress callbacks are unused; the screen reacts only to the final list in onScanResult.
     */
    @Override
    public void onScanStart(Context context) {
    }

    @Override
    public void onScanProgress(Context context, int percent, int validCount) {
    }

    @Override
    public void onScanFinish(Context context) {
    }

    @Override
    public void onScanSizeUpdate(Context context, long bytes) {
    }

    /**
     * Chains animations: the cooling layout fades in over 1 s, then the clear button scales up
     * from its center over 1 s, and only then are header heights recorded and the header attached
     * to the list. This way it is measured after layout.
     */
    @Override
    public void onScanResult(Context context, List<ApkInfo> list) {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearButton.show();
                Animation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(1000);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        headerHeight = header.getHeight();
                        headerHeightCached = header.getHeight();
                        appList.setHeaderView(0, header);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                clearButton.startAnimation(scaleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        braviNixLayout.startAnimation(animation);
        // Rebuilds the list in place, since the adapter holds this same apps instance.
        apps.clear();
        for (ApkInfo app : list) {
            // The threshold is 10 * 1024 * 1024 = 10,485,760 bytes. For example, a 50 MiB user app
            // is kept and adds 2 units, a 12 MiB app is kept but adds 0, and an 8 MiB app or any
            // system app is dropped.
            if (!app.isSystem && app.memorySize >= 10 * 1024 * 1024) {
                apps.add(app);
                int coolabeUnit = (int) (app.memorySize / (20 * 1024 * 1024));
                coolableUnits += coolabeUnit;
            }
        }
        // A non-empty list stops the loading view, shows the sorted list with its score, and
        // reveals the bottom bar holding the clear button.
        if (apps.size() > 0) {
            loadingLayout.setVisibility(View.GONE);
            braviNixLayout.setVisibility(View.VISIBLE);
            updateSummary();
            bottomLayout.setVisibility(View.VISIBLE);
        }else {
            //即无进程的加速，直接跳到结果页面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 3000 ms with nothing to cool, every scan and cooling layout is hidden
                    // and the result page is revealed directly. The ad loads first when allowed;
                    // coolableUnits stays 0, so the result reads as the best status.
                    updateSummary();
                    bottomLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    coolingLayout.setVisibility(View.GONE);
                    braviNixLayout.setVisibility(View.GONE);
                    if(adVisible){
                        loadAd();
                    }
                    cleaningLayout.setVisibility(View.VISIBLE);
                    animateRevealShow(cleaningLayout);
                }
            },3000);
        }
    }

    /**
     * Reveals the view with a circle centered on the screen, growing from a 30 dp to a 350 dp
     * radius over 1 s. If createCircularReveal throws IllegalStateException, for example on a
     * detached view, the result is shown without the reveal.
     */
    public void animateRevealShow(View view) {
        try {
            revealAnimator = ViewAnimationUtils.createCircularReveal(view, ScreenUtils.getScreenWidth(this) / 2, ScreenUtils.getScreenHeight(this) / 2,
                    DimenUtils.dpToPx(30), DimenUtils.dpToPx(350));
            view.setVisibility(View.VISIBLE);
            revealAnimator.setDuration(1000L);
            revealAnimator.setInterpolator(new AccelerateInterpolator());

            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // At reveal end the progress header is pinned to the scroll view, and the
                    // function cards slide up before the result animation starts.
                    finalScrollView.setHeaderView(0, circularProgressButtonHeader);
                    try {
                        Animation animation = AnimationUtils.loadAnimation(BraviNixActivity.this, R.anim.from_bottom_to_top);
                        functionLayout.setVisibility(View.VISIBLE);
                        functionLayout.startAnimation(animation);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        functionLayout.setVisibility(View.VISIBLE);
                    }
                    showCoolingResult(circularButton);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            revealAnimator.start();
        } catch (IllegalStateException e) {
            showCoolingResult(circularButton);
        }
    }

    /**
     * Sorts by memorySize descending, because the comparator returns 1 when lhs is smaller: 30 MiB
     * and 80 MiB entries end up 80 first. The adapter is then notified and the score redrawn; the
     * tip text takes the app count.
     */
    public void updateSummary() {
        tipText.setText(String.format(getString(R.string.keep_cooling), apps.size()));
        Collections.sort(apps, new Comparator<ApkInfo>() {
            @Override
            public int compare(ApkInfo lhs, ApkInfo rhs) {
                if (lhs.memorySize < rhs.memorySize) {
                    return 1;
                } else if (lhs.memorySize == rhs.memorySize) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        listAdapter.notifyDataSetChanged();

        refreshScoreAndStatus();
    }

    /**
     * Does nothing for purchasers. It stores adLayout so onDestroy can clear the banner.
     */
    public final void loadAd() {
        if (!adVisible) {
            return;
        }
        adLayout = findViewById(R.id.ad_layout);
        AdHelper.loadBanner(this, adLayout);
    }

    /**
     * The back image and the clear button share onClick, which branches on the view id.
     */
    public final void bindClickListeners() {
        findViewById(R.id.card_big_file).setOnClickListener(this::onBigFileClicked);
        findViewById(R.id.card_cleanrubbish).setOnClickListener(this::onJunkClicked);
        findViewById(R.id.card_phone_boost).setOnClickListener(this::onBoostClicked);
        findViewById(R.id.backImg).setOnClickListener(this::onClick);
        findViewById(R.id.clear_button).setOnClickListener(this::onClick);
    }

    public final void onBigFileClicked(View v) { openBigFileCleaner(); }
    public final void onJunkClicked(View v) { openJunkCleaner(); }
    public final void onBoostClicked(View v) { openPhoneBoost(); }

    /**
     * Hands off to another function screen and closes this one.
     */
    public void openBigFileCleaner() {
        NavigationUtils.openFunction(this, 9);
        finish();
    }

    public void openJunkCleaner() {
        NavigationUtils.openFunction(this, 10);
        finish();
    }

    /**
     * The back button simply finishes. The clear button runs the whole cooling sequence: shrink
     * the button, kill processes, play the ice animations, then reveal the result.
     */
    public void onClick(View view) {
        if (view == null) return;
        if (view.getId() == R.id.backImg) {
            finish();
        } else if (view.getId() == R.id.clear_button) {
            //start clean anim
            final Animation ringAnim = AnimationUtils.loadAnimation(this, R.anim.ring_rotate_anim);
            final Animation bigIceAnim = AnimationUtils.loadAnimation(this, R.anim.big_ice_rotate_anim);
            // Each ice piece flies a third of the screen height away from its start: ice1 left,
            // ice2 up-left, ice3 down-left, ice4 right, ice5 up-right, ice6 down-right. The
            // horizontal offsets also use the screen height.
            final TranslateAnimation ice1Anim = new TranslateAnimation(0, -ScreenUtils.getScreenHeight(this) / 3, 0, 0);
            final TranslateAnimation ice2Anim = new TranslateAnimation(0, -ScreenUtils.getScreenHeight(this) / 3, 0,
                    -ScreenUtils.getScreenHeight(this) / 3);
            final TranslateAnimation ice3Anim = new TranslateAnimation(0, -ScreenUtils.getScreenHeight(this) / 3, 0,
                    ScreenUtils.getScreenHeight(this) / 3);
            final TranslateAnimation ice4Anim = new TranslateAnimation(0, ScreenUtils.getScreenHeight(this) / 3, 0, 0);
            final TranslateAnimation ice5Anim = new TranslateAnimation(0, ScreenUtils.getScreenHeight(this) / 3, 0,
                    -ScreenUtils.getScreenHeight(this) / 3);
            final TranslateAnimation ice6Anim = new TranslateAnimation(0, ScreenUtils.getScreenHeight(this) / 3, 0,
                    ScreenUtils.getScreenHeight(this) / 3);
            ice1Anim.setDuration(500);
            ice2Anim.setDuration(800);
            ice3Anim.setDuration(400);
            ice6Anim.setDuration(400);
            ice5Anim.setDuration(1000);
            ice4Anim.setDuration(600);
            // A repeat count of 5 plays each animation 6 times. ice1 therefore runs 6 × 500 ms = 3
            // s, and only its end moves the screen on, while ice2 and ice5 may still be moving.
            ice1Anim.setRepeatCount(5);
            ice2Anim.setRepeatCount(5);
            ice3Anim.setRepeatCount(5);
            ice6Anim.setRepeatCount(5);
            ice5Anim.setRepeatCount(5);
            ice4Anim.setRepeatCount(5);
            ice1Anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Swaps the cooling visuals for the cleaning page and stops temperature
                    // updates, so the score no longer changes once cooling has finished.
                    coolingLayout.setVisibility(View.GONE);
                    braviNixLayout.setVisibility(View.GONE);
                    loadAd();
                    cleaningLayout.setVisibility(View.VISIBLE);
                    animateRevealShow(cleaningLayout);
                    if (!receiverUnregistered) {
                        unregisterReceiver(batteryReceiver);
                    }
                    receiverUnregistered = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Shrinks the clear button to nothing around its center over 500 ms. fillAfter keeps
            // it at scale 0 afterwards instead of snapping back.
            Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Asks the bound service to kill every listed process, walking the list from
                    // the end, before the cooling animations start.
                    for (int i = apps.size() - 1; i >= 0; i--) {
                        coreService.killProcess(apps.get(i).processName, apps.get(i).pid, false);
                    }
                    coolingLayout.setVisibility(View.VISIBLE);
                    // The big ice starts 500 ms after the ring.
                    bigIceAnim.setStartOffset(500);
                    ringView.startAnimation(ringAnim);
                    bigIce.startAnimation(bigIceAnim);
                    ice1.startAnimation(ice1Anim);
                    ice2.startAnimation(ice2Anim);
                    ice3.startAnimation(ice3Anim);
                    ice6.startAnimation(ice6Anim);
                    ice5.startAnimation(ice5Anim);
                    ice4.startAnimation(ice4Anim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            clearButton.startAnimation(animation);
        }
    }

    /**
     * Opens the software manager only when the permission check passes; this screen finishes
     * either way.
     */
    public void openPhoneBoost() {
        if (PermissionUtils.hasPermission(BraviNixActivity.this)) {
            SoftwareManageActivity.start(BraviNixActivity.this, true);
        }
        finish();
    }

    public void refreshScoreAndStatus() {
        // Score is units plus degrees Celsius, truncated: 3 units at 350 gives 3 + 35.0 = 38,
        // which is good. A value of 40 to 59 is general, 60 to 79 is bad, and 80 or more is
        // explode.
        score = (int) (coolableUnits + 0.1 * temperature);

        if (score <= 39) {
            // The good band sets no background, so the layout keeps whatever color it last had.
            statusText.setText(getString(R.string.cpu_status_good));
        } else if (score <= 59) {
            statusText.setText(getString(R.string.cpu_status_general));
            valueLayout.setBackgroundColor(getResources().getColor(R.color.color_level_3));
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_level_3));
        } else if (score <= 79) {
            statusText.setText(getString(R.string.cpu_status_bad));
            valueLayout.setBackgroundColor(getResources().getColor(R.color.color_level_2));
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_level_2));
        } else {
            statusText.setText(getString(R.string.cpu_status_explode));
            valueLayout.setBackgroundColor(getResources().getColor(R.color.color_level_1));
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_level_1));
        }
        valueText.setText(String.valueOf(score));
    }

    /**
     * Clamps a non-zero unit count into 2..8 before showing it, so 1 becomes 2 and 12 becomes 8.
     * Because the field itself is changed, later score calculations also see the clamped value.
     */
    public final void showCoolingResult(CircularProgressButton cpb) {

        if (coolableUnits == 0) {
            cleanedSizeText.setText(getString(R.string.cool_best_status));
        } else {
            if (coolableUnits >= 8) {
                coolableUnits = 8;
            } else if (coolableUnits <= 2) {
                coolableUnits = 2;
            }
            cleanedSizeText.setText(getString(R.string.cpu_cool_success, coolableUnits));
        }
        cpb.setBackgroundColor(getResources().getColor(R.color.colorPrimary_fm));
        cpb.setStrokeColor(Color.WHITE);
        // Runs the button progress from 1 to 100 over 1 s; the result text fades in along with it,
        // from an alpha of 0.01 to 1.
        final ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Integer value = (Integer) animation.getAnimatedValue();
                cpb.setProgress(value);
                cleanedSizeText.setAlpha(value / (float) 100);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On a background thread, AdCooldown.ready stays false for 30 s after the result
                // animation, then turns true again.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdCooldown.ready = false;
                            Thread.sleep(30 * 1000);
                            AdCooldown.ready = true;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        // Pins the header and slides in the function cards here too, which also covers the path
        // where the circular reveal threw and its end listener never ran.
        finalScrollView.setHeaderView(0, circularProgressButtonHeader);
        Animation animation = AnimationUtils.loadAnimation(BraviNixActivity.this, R.anim.from_bottom_to_top);
        functionLayout.setVisibility(View.VISIBLE);
        functionLayout.startAnimation(animation);
    }
}
