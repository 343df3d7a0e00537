/*
 * Runs a storage clean screen in one of two modes chosen by the "isBigFile" intent extra and kept
 * in Delete_mode: junk cleaning with rotating trash images, or big-file cleaning with braviNixView
 * and flying ice images. onCreate binds CleanerService; once connected, the activity registers
 * itself as the service's listener and starts a scan. The callbacks onScanStart, onScanProgress
 * and onScanFinished update the counter, fill the shared group and child lists behind the
 * expandable list, and collapse the header. startClean asks the service to delete what is
 * selected, and onCleanFinished plays a mode-specific animation before revealing the result panel.
 * selectedSize, the header heights and the stack of tracked animations are shared across these
 * methods, and onStop cancels everything left in stack.
 */
package com.fenvaro.cleanmasterlibrary.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.base.BaseActivity;
import com.dd.CircularProgressButton;
import com.fenvaro.cleanmasterlibrary.service.CleanerService;
import com.fenvaro.cleanmasterlibrary.view.BraviNixView;
import com.fenvaro.cleanmasterlibrary.view.PinnedHeaderExpandableListView;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.clean.ui.RubbishCleanAdapter;

import model.CleanCategory;
import model.CleanItem;
import model.CleanResult;
import model.SizeValue;

import util.AdHelper;
import util.DimenUtils;
import util.FileSizeFormatter;
import util.NavigationUtils;
import permission.PermissionUtils;

import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.util.text.DecimalFormatter;

import app.util.window.WindowCutoutHelper;

import app.util.billing.GiftHelper;

public class RubbishCleanActivity extends BaseActivity implements CleanerService.OnActionListener, PinnedHeaderExpandableListView.HeaderUpdateListener {
    /**
     * Feature cards in the function layout; onCreate shows cardBoost only in junk mode and hides
     * cardRubbish in both modes.
     */
    public CardView cardRubbish, cardBoost;
    public LinearLayout functionLayout, progressButtonHeader, headerLayout, cleaningLayout;
    public ImageView rubbishBgImg, rubbishFgImg;
    /**
     * counterText shows the scanned total, sizeSuffix holds its unit, and selectedSizeText shows
     * the selected label followed by the selected size.
     */
    public TextView titleText, counterText, sizeSuffix, progressBarText, canCleanText, selectedSizeText, fileCountText, cleanedSizeText;
    public ProgressBar progressBar;
    public View marginView, progressView;
    public FloatingActionButton clearFab;
    public CircularProgressButton progressButton;
    public CircularProgressBar saftyProgress;
    public RelativeLayout textLayout;
    public FrameLayout listLayout, coolingLayout, rubbishCleaningLayout, root_layout, bottomLayout;
    public LinearLayout trash_layout;
    public Resources resources;
    /**
     * Null until onServiceConnected stores the binder's service, and null again after disconnect
     * or onDestroy; every caller here checks it before use.
     */
    public CleanerService cleanerService;
    /**
     * Set true by the first onScanFinished; after that, onServiceConnected will not start another
     * scan when the service reconnects.
     */
    public boolean scanStarted = false;
    public boolean cleanPending = false;

    /**
     * Group and child lists are handed by reference to the adapter in onCreate, so onScanFinished
     * refills them in place and then calls notifyDataSetChanged instead of swapping in new lists.
     */
    public List<CleanCategory> mEListViewGroupData = new ArrayList<>();
    /**
     * Child list i holds the items of group i, and onCleanFinished walks these nested lists to
     * remove cleaned entries.
     */
    public List<List<CleanItem>> mEListViewChildData = new ArrayList<>();
    public RubbishCleanAdapter mAdapter;
    public PinnedHeaderExpandableListView eListView;
    public ScrollListenerScrollView scrollView;
    /**
     * Set once startClean has begun the FAB shrink; onResume then keeps the FAB hidden when the
     * user returns.
     */
    public boolean cleanRequested = false;
    // 垃圾大小回收过程
    public long totalSize;
    /**
     * Total size of the selected children removed in onCleanFinished, reset to 0 before each sum.
     */
    public long cleanedSizeSum;

    public LinearLayout.LayoutParams headerLayoutParams;
    /**
     * Starting header height, the screen height minus 55dp, set in onCreate; animateHeaderCollapse
     * shrinks the header from this value to 150dp.
     */
    public int maxHeaderHeight = 0;
    public Handler handler = new Handler();
    /**
     * Y of the previous touch event, updated on every ACTION_MOVE so each move adds only the
     * distance since the last event.
     */
    public int touchDownY = 0;
    public int touchDeltaY = 0;
    /**
     * Header height animator shared by animateHeaderCollapse and the touch release; ACTION_UP
     * cancels any running one before creating a new one.
     */
    public ValueAnimator va;

    /**
     * Latest scanned total in bytes; a value of 0 after the scan sends onScanFinished straight to
     * the result panel.
     */
    public long sizeTotal = 0;

    /**
     * Bytes currently selected for cleaning; raised and lowered by the selection callbacks,
     * reduced after cleaning, and required to be above 0 by startClean.
     */
    public long selectedSize;

    /**
     * Dismissed in onDestroy when non-null.
     */
    public AlertDialog confirmDialog = null;

    // 0：垃圾清理，非0：大文件清理
    public int Delete_mode = 0;

    public BraviNixView braviNixView;
    public ImageView light, top, app1, app2, app3, app4, delete_app1, delete_app2, delete_app3;
    public ImageView ice1, ice2, ice3, ice4, ice5, ice6, big_ice;


    /**
     * While true, scan progress writes the unit into counterText; setScanningState(false) clears
     * it so later updates show the number alone.
     */
    public boolean newFile = true;
    /**
     * expandHeaderH is the header height measured when the collapse ends and serves as the drag
     * limit; nowHeaderH is the height the touch handler is currently tracking.
     */
    public int expandHeaderH = 0;
    public int nowHeaderH = 0;

    /**
     * Animations created during the clean sequence; addFirst puts the newest at the head, and
     * onStop drains the list and cancels each started entry.
     */
    public LinkedList<Animation> stack = new LinkedList<>();
    public LinearLayout linearLayout;
    /**
     * True when GiftHelper reports no purchase; loadAd does nothing while it is false.
     */
    public boolean adView;
    /**
     * Holds the rotate animation started on rubbishFgImg so the fade-out end handler can cancel
     * it.
     */
    public Animation alphaAnimation;

    /**
     * 扫描开始与结束时切换计数区域的显示和动画
     */
    private void setScanningState(boolean enabled) {
        // With true, hides the size labels and, in junk mode only, spins rubbishFgImg. With false,
        // fades out the scan visuals, and when the fade ends it hides them and starts
        // animateHeaderCollapse.
        if (enabled) {
            sizeSuffix.setVisibility(View.GONE);
            canCleanText.setVisibility(View.GONE);
            selectedSizeText.setVisibility(View.GONE);
            // The spinning foreground image is used only in junk mode; big-file mode shows
            // braviNixView instead.
            if (Delete_mode == 0) {
                alphaAnimation = AnimationUtils.loadAnimation(RubbishCleanActivity.this, R.anim.rotate_anim);
                rubbishFgImg.startAnimation(alphaAnimation);
            }
        } else {
            // Clearing newFile first keeps later progress updates from putting the unit back into
            // the counter.
            newFile = false;
            // Removes the unit text from the counter, so "12.5MB" with suffix "MB" becomes "12.5";
            // replaceAll reads the suffix as a regular expression.
            counterText.setText(counterText.getText().toString().replaceAll(sizeSuffix.getText().toString(), ""));
            // A single fade-out instance is started on both junk images, or on braviNixView in
            // big-file mode.
            Animation alphaAnimation = AnimationUtils.loadAnimation(RubbishCleanActivity.this, android.R.anim.fade_out);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Junk mode: stops the spin, hides both trash images and stops braviNixView.
                    // Big-file mode: swaps braviNixView for the text block.
                    if (getBigFileMode(RubbishCleanActivity.this) == 0) {
                        if (RubbishCleanActivity.this.alphaAnimation != null) {
                            RubbishCleanActivity.this.alphaAnimation.cancel();
                        }
                        rubbishFgImg.clearAnimation();
                        rubbishBgImg.setVisibility(View.INVISIBLE);
                        rubbishFgImg.setVisibility(View.INVISIBLE);
                        braviNixView.stopCooling();
                    } else {
                        braviNixView.setVisibility(View.GONE);
                        textLayout.setVisibility(View.VISIBLE);
                    }
                    // Collapsing the header only after the fade keeps the shrinking counter from
                    // overlapping the fading scan visuals.
                    marginView.setVisibility(View.GONE);
                    animateHeaderCollapse();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (Delete_mode == 0) {
                rubbishBgImg.startAnimation(alphaAnimation);
                rubbishFgImg.startAnimation(alphaAnimation);
            } else {
                braviNixView.startAnimation(alphaAnimation);
            }
        }
    }

    /**
     * 垃圾清除结束
     */
    private void showCleanedResult(final CircularProgressButton button) {
        // A counter of "0" or ".0" means nothing was found, so the best-status message is shown.
        // Otherwise the selected label is cut from selectedSizeText and the cleaned text is
        // appended; for example, "Selected 12.5 MB" becomes " 12.5 MB" followed by the has_cleaned
        // string.
        if (counterText.getText().toString().equals("0") || counterText.getText().toString().equals(".0")) {
            cleanedSizeText.setText(getString(R.string.junk_best_status));
        } else {
            cleanedSizeText.setText(selectedSizeText.getText().toString().replaceAll(getString(R.string.selected), "") + " " + getString(R.string.has_cleaned));
        }
        button.setBackgroundColor(getResources().getColor(R.color.colorPrimary_fm));
        button.setStrokeColor(Color.WHITE);
        // Drives the button from 1 to 100 over one second and fades in the cleaned text together
        // with it; at value 50 the text alpha is 0.5.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                button.setProgress(value);
                cleanedSizeText.setAlpha(value / 100f);
            }
        });

        valueAnimator.start();
        // Puts the progress button header at the top of the final scroll view, then slides the
        // function cards up from the bottom.
        scrollView.setHeaderView(0, progressButtonHeader);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.from_bottom_to_top);
        functionLayout.setVisibility(View.VISIBLE);
        functionLayout.startAnimation(animation);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        // Keeps the service only while the activity is alive, registers this activity for its
        // callbacks, and starts a scan in the current mode when the service is idle and no scan
        // has finished yet.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder is ignored, and the activity then stays without a service.
            if (service == null) {
                return;
            }
            if (!isDestroyed()) {
                cleanerService = ((CleanerService.LocalBinder) service).getService();

                if (cleanerService != null) {
                    cleanerService.setOnActionListener(RubbishCleanActivity.this);

                }
            }
            // 服务空闲且尚未扫描时开始扫描
            if (getCleanerService(RubbishCleanActivity.this) != null && !cleanerService.isBusy() && !scanStarted) {
                cleanerService.startClean(Delete_mode);
            }

        }

        // Detaches this activity as listener so the service stops calling into it, then drops the
        // reference.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (getCleanerService(RubbishCleanActivity.this) != null) {
                cleanerService.setOnActionListener(null);
            }
            cleanerService = null;

        }
    };

    /**
     * Static accessors that read or write the activity's mode, scan flag and service reference
     * directly.
     */
    public static int getBigFileMode(RubbishCleanActivity activity) {
        return activity.Delete_mode;
    }

    public static boolean isScanStarted(RubbishCleanActivity activity) {
        return activity.scanStarted;
    }

    public static CleanerService getCleanerService(RubbishCleanActivity activity) {
        return activity.cleanerService;
    }

    public static void setCleanerService(RubbishCleanActivity activity, CleanerService service) {
        activity.cleanerService = service;
    }

    /**
     * Pushes the animation onto stack so onStop will cancel it, and returns it for chaining, like
     * trackAnimation.
     */
    public static Animation addAnimation(RubbishCleanActivity activity, Animation animation) {
        activity.stack.addFirst(animation);
        return animation;
    }

    /**
     * Forwards to loadAd, which does nothing while adView is false.
     */
    public static void showAdView(RubbishCleanActivity activity) {
        activity.loadAd();
    }

    /**
     * Forwards to showCleanedResult for the given button.
     */
    public static void playCleanedAnimation(RubbishCleanActivity activity, CircularProgressButton button) {
        activity.showCleanedResult(button);
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout; once all
     * fields are set it wires the click handlers.
     */
    private void initView() {
        braviNixView = (BraviNixView) findViewById(R.id.cpu_cool_loading_view);
        light = (ImageView) findViewById(R.id.light);
        top = (ImageView) findViewById(R.id.top);
        app1 = (ImageView) findViewById(R.id.app1);
        coolingLayout = (FrameLayout) findViewById(R.id.cooling_layout);
        app2 = (ImageView) findViewById(R.id.app2);
        app3 = (ImageView) findViewById(R.id.app3);
        app4 = (ImageView) findViewById(R.id.app4);
        rubbishCleaningLayout = (FrameLayout) findViewById(R.id.rublish_cleaning_layout);
        delete_app1 = (ImageView) findViewById(R.id.app1_5);
        delete_app2 = (ImageView) findViewById(R.id.app2_5);
        delete_app3 = (ImageView) findViewById(R.id.app3_5);
        root_layout = (FrameLayout) findViewById(R.id.root_layout);
        saftyProgress = (CircularProgressBar) findViewById(R.id.circularProgressBar);
        trash_layout = (LinearLayout) findViewById(R.id.trash_layout);
        titleText = (TextView) findViewById(R.id.title_tv);
        progressBar = (ProgressBar) findViewById(R.id.progress_Bar);
        selectedSizeText = (TextView) findViewById(R.id.canCleanValueTv);
        cardRubbish = (CardView) findViewById(R.id.card_rubbish);
        big_ice = (ImageView) findViewById(R.id.big_ice);
        ice1 = (ImageView) findViewById(R.id.ice1);
        ice2 = (ImageView) findViewById(R.id.ice2);
        ice3 = (ImageView) findViewById(R.id.ice3);
        ice4 = (ImageView) findViewById(R.id.ice4);
        ice5 = (ImageView) findViewById(R.id.ice5);
        ice6 = (ImageView) findViewById(R.id.ice6);
        cardBoost = (CardView) findViewById(R.id.card_boost);
        functionLayout = (LinearLayout) findViewById(R.id.function_layout);
        progressButtonHeader = (LinearLayout) findViewById(R.id.CircularProgressButton_header);
        scrollView = (ScrollListenerScrollView) findViewById(R.id.final_scrollview);
        textLayout = (RelativeLayout) findViewById(R.id.text_rlt);
        eListView = (PinnedHeaderExpandableListView) findViewById(R.id.listview);
        fileCountText = (TextView) findViewById(R.id.scan_file_tv);
        headerLayout = (LinearLayout) findViewById(R.id.header);
        cleaningLayout = (LinearLayout) findViewById(R.id.cleaning_layout);
        listLayout = (FrameLayout) findViewById(R.id.list_layout);
        marginView = findViewById(R.id.elist_margin_view);
        rubbishBgImg = (ImageView) findViewById(R.id.rublishImgBg);
        rubbishFgImg = (ImageView) findViewById(R.id.rublishImgFg);
        counterText = (TextView) findViewById(R.id.textCounter);
        sizeSuffix = (TextView) findViewById(R.id.sufix);
        canCleanText = (TextView) findViewById(R.id.canCleanTv);
        progressView = findViewById(R.id.progressBar);
        progressBarText = (TextView) findViewById(R.id.progressBarText);
        progressButton = (CircularProgressButton) findViewById(R.id.circularButton1);

        bottomLayout = (FrameLayout) findViewById(R.id.bottom_lin);
        clearFab = (FloatingActionButton) findViewById(R.id.clear_button);
        cleanedSizeText = (TextView) findViewById(R.id.cleaned_size);

        bindClickListeners();
    }

    /**
     * Loads a banner into ad_layout and keeps that container in linearLayout so onDestroy can
     * empty it.
     */
    private void loadAd() {
        if (!adView)
            return;
        linearLayout = (LinearLayout) findViewById(R.id.ad_layout);
        AdHelper.loadBanner(this, linearLayout);
    }

    /**
     * Binds the feature cards, the back image and the clean FAB to this activity's handlers
     * through method references.
     */
    private void bindClickListeners() {
        findViewById(R.id.card_big_file).setOnClickListener(this::onBigFileClick);
        findViewById(R.id.card_cleanrubbish).setOnClickListener(this::onCleanRubbishClick);
        findViewById(R.id.backImg).setOnClickListener(this::onBackClick);
        findViewById(R.id.card_phone_boost).setOnClickListener(this::onAppSettingsClick);
        findViewById(R.id.clear_button).setOnClickListener(this::onCleanClick);
    }

    /**
     * Opens navigation target 9 and closes this screen.
     */
    private void onBigFileClick(View v) {
        finishWithResult();
    }

    /**
     * Opens navigation target 10 only when storage permission is held; otherwise the tap does
     * nothing.
     */
    private void onCleanRubbishClick(View v) {
        requestStoragePermission();
    }

    /**
     * Cancels any running service work before finishing.
     */
    private void onBackClick(View v) {
        exitPage();
    }

    /**
     * Opens the software manager only when permission is held.
     */
    public final void onAppSettingsClick(View v) {
        openAppSettings();
    }

    /**
     * Starts deleting the selected items; startClean ignores the tap unless the service is idle
     * and something is selected.
     */
    public final void onCleanClick(View v) {
        startClean();
    }

    /**
     * 清理垃圾过程列表操作
     */
    public final boolean onChildClick(ExpandableListView eListView, View view, int groupPosition, int childPosition, long id) {
        // For groups of type 0 or 1, a tap on a child opens the system app-details page for that
        // item's package. Other group types are consumed without action, and false is returned
        // only when an exception is caught, for example from a failed cast.
        try {
            CleanCategory category = (CleanCategory) mAdapter.getGroup(groupPosition);
            CleanItem item = (CleanItem) mAdapter.getChild(groupPosition, childPosition);
            int categoryType = category.type;
            if (categoryType == 0 || categoryType == 1) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + item.getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens navigation target 9 and finishes.
     */
    public void finishWithResult() {
        NavigationUtils.openFunction(this, 9);
        finish();
    }

    /**
     * Shows the scanning text in both labels and switches the counter area into its scanning look.
     */
    @Override
    public void onScanStart() {
        progressBarText.setText(getString(R.string.scanning));
        fileCountText.setText(getString(R.string.scanning));
        setScanningState(true);
    }

    /**
     * Shows the size labels and animates the header height from maxHeaderHeight down to 150dp over
     * 800ms, growing counterText and fading the labels in as it shrinks.
     */
    public void animateHeaderCollapse() {
        canCleanText.setVisibility(View.VISIBLE);
        sizeSuffix.setVisibility(View.VISIBLE);
        selectedSizeText.setVisibility(View.VISIBLE);
        headerLayoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // The end value fixes the collapsed height; expandHeaderH is later read from the laid-out
        // header, so this value also sets the drag limit.
        va = ValueAnimator.ofInt(maxHeaderHeight, DimenUtils.dpToPx(150));
        va.setDuration(800);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                // tmp is the whole travel distance. Scale X runs from 0.3 at the start to 1.0 at
                // the end; for example, with maxHeaderHeight 1800px and 150dp equal to 450px, tmp
                // is 1350, and at value 1125 the scale is 0.3 + 675*0.7/1350 = 0.65. tmp is
                // positive only when the screen is taller than 205dp.
                int tmp = maxHeaderHeight - DimenUtils.dpToPx(150);
                counterText.setScaleX((maxHeaderHeight - value) * 0.7f / tmp + 0.3f);//缩小校正为0.3f.
                // Y uses an offset of 0.33 instead of 0.3, so it ends at 1.03 rather than 1.0.
                counterText.setScaleY((maxHeaderHeight - value) * 0.7f / tmp + 0.33f);
                sizeSuffix.setAlpha((maxHeaderHeight - value) / (float) tmp);
                canCleanText.setAlpha((maxHeaderHeight - value) / (float) tmp);
                headerLayoutParams.height = value;
                headerLayout.setLayoutParams(headerLayoutParams);
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Removes the header padding when the collapse starts so the animated height is
                // not taken up by padding.
                headerLayout.setPadding(0, 0, 0, 0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the collapse, the FAB appears and scales from 0 to full size around its
                // centre. The measured height then becomes both the drag limit and the tracked
                // height used by the touch handler.
                clearFab.show();
                Animation animation_scale = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation_scale.setDuration(1000);
                clearFab.startAnimation(animation_scale);
                expandHeaderH = headerLayout.getHeight();
                nowHeaderH = headerLayout.getHeight();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });

        va.start();
    }


    /**
     * Sets or clears the translucent status flag by OR-ing or AND-NOT-ing its bit into the window
     * flags, leaving the other bits unchanged.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void setTranslucentStatusBar(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Formats the running total as a value and unit, shows the unit inside the counter only while
     * newFile is true, mirrors progress/max on the bar, and passes the total to
     * onScannedSizeChanged.
     */
    @Override
    public void onScanProgress(int progress, int max, String currentPath, long currentTotalSize, long count) {
        sizeTotal = currentTotalSize;
        SizeValue sizeInfo = FileSizeFormatter.toSizeValue(currentTotalSize);
        sizeSuffix.setText(sizeInfo.suffix);
        if (newFile) {
            counterText.setText(new DecimalFormatter().format("", sizeInfo.suffix, sizeInfo.value));
        } else {
            counterText.setText(new DecimalFormatter().format("", "", sizeInfo.value));
        }
        fileCountText.setText(getString(R.string.scanning_files) + " " + currentPath);
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        onScannedSizeChanged(sizeTotal);
    }

    /**
     * Reads the final total and selected size from the service (0 when it is unbound), runs the
     * end-of-scan visuals, reloads the list from the result, and either offers cleaning or, for a
     * total of 0, goes straight to the result panel.
     */
    @Override
    public void onScanFinished(CleanResult scanCache) {
        // 扫描完成
        sizeTotal = (cleanerService == null ? 0 : cleanerService.getTotalSize());
        // Only the number goes into the counter, because the unit is kept in sizeSuffix once the
        // scan ends.
        SizeValue sizeInfo = FileSizeFormatter.toSizeValue(sizeTotal);
        onScannedSizeChanged(sizeTotal);
        counterText.setText(new DecimalFormatter().format("", "", sizeInfo.value));
        selectedSize = (cleanerService == null ? 0 : cleanerService.getSelectedSize());
        SizeValue selectedSizeInfo = FileSizeFormatter.toSizeValue(selectedSize);
        selectedSizeText.setText(
                getString(R.string.selected)
                        + " "
                        + new DecimalFormatter().format("", selectedSizeInfo.suffix, selectedSizeInfo.value));
        progressBar.setVisibility(View.GONE);
        setScanningState(false);
        // Both lists are cleared before refilling, and a null categories or items field leaves its
        // list empty.
        mEListViewChildData.clear();
        mEListViewGroupData.clear();
        if (scanCache.categories != null) {
            mEListViewGroupData.addAll(scanCache.categories);
        }
        if (scanCache.items != null) {
            mEListViewChildData.addAll(scanCache.items);
        }
        mAdapter.notifyDataSetChanged();
        // Expands every group so all found items show at once.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            eListView.expandGroup(i);
        }
        // The bottom bar holding the clean button appears only when the scan returned at least one
        // category.
        if (mEListViewGroupData.size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        if (!scanStarted) {
            scanStarted = true;
        }
        fileCountText.setVisibility(View.GONE);
        // The seven icon slots for the clean animation are filled in this order. app4 is cleared
        // first so that its drawable can mark that the last slot has been filled.
        List<ImageView> ImgList = new ArrayList<>();
        ImgList.add(app1);
        ImgList.add(delete_app1);
        ImgList.add(app2);
        ImgList.add(delete_app2);
        ImgList.add(app3);
        ImgList.add(delete_app3);
        app4.setImageDrawable(null);
        ImgList.add(app4);
        int i = 0;
        // Walks non-empty groups in order and puts each selected item's icon into the next slot;
        // both loops stop placing icons once app4 has a drawable.
        for (int j = 0; j < mEListViewChildData.size(); j++) {
            if (mEListViewChildData.get(j).size() == 0) {
                continue;
            }
            if (app4.getDrawable() != null) {
                break;
            }
            for (int k = 0; k < mEListViewChildData.get(j).size(); k++) {
                if (mEListViewChildData.get(j).get(k).selected && app4.getDrawable() == null) {
                    ImgList.get(i).setImageDrawable(mEListViewChildData.get(j).get(k).getIcon());
                    i++;
                }
            }
        }
        // Nothing to clean: hides the mode's cleaning visual, the header and the list, loads the
        // ad, and reveals the result panel directly.
        if (sizeTotal == 0) {
            if (Delete_mode == 0) {
                rubbishCleaningLayout.setVisibility(View.GONE);
            } else {
                coolingLayout.setVisibility(View.GONE);
            }
            headerLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            loadAd();
            cleaningLayout.setVisibility(View.VISIBLE);
            animateRevealShow(cleaningLayout);
        }
    }

    /**
     * Inflates the group-row layout as the pinned header, with match-parent width and wrap-content
     * height; updatePinnedHeader fills it for the first visible group.
     */
    @Override
    public View getHeaderView() {
        View v = getLayoutInflater().inflate(R.layout.rublish_group_list_item, null);

        AbsListView.LayoutParams lp=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

        v.setLayoutParams(lp);

        return v;
    }

    public Animator revealAnimator;

    /**
     * Reveals the view with a circle centred on the screen, growing from 30dp to 350dp over one
     * second. When the reveal ends it sets the scroll header, slides in the function cards and
     * shows the cleaned result.
     */
    public void animateRevealShow(View view) {
        if (view.isAttachedToWindow()) {
            revealAnimator = ViewAnimationUtils.createCircularReveal(view,
                    ScreenUtils.getScreenWidth(getApplicationContext()) / 2,
                    ScreenUtils.getScreenHeight(getApplicationContext()) / 2,
                    DimenUtils.dpToPx(30),
                    DimenUtils.dpToPx(350));

            view.setVisibility(View.VISIBLE);
            revealAnimator.setDuration(1000);
            revealAnimator.setInterpolator(new AccelerateInterpolator());
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Skips the follow-up views when the activity is already finishing.
                    if (isFinishing()){
                        return;
                    }

                    scrollView.setHeaderView(0, progressButtonHeader);
                    Animation animation2 = AnimationUtils
                            .loadAnimation(RubbishCleanActivity.this, R.anim.from_bottom_to_top);

                    // Tracked so onStop can cancel the slide if the screen stops mid-animation.
                    stack.addFirst(animation2);
                    functionLayout.setVisibility(View.VISIBLE);
                    functionLayout.startAnimation(animation2);
                    playCleanedAnimation(RubbishCleanActivity.this, progressButton);

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            revealAnimator.start();
        } else {
            showCleanedResult(progressButton);
        }
    }

    /**
     * Records the cleaned size, removes the cleaned items from the list when group 0 is selected,
     * hides the header, and plays the mode's clean animation, which ends by revealing the result
     * panel.
     */
    @Override
    public void onCleanFinished(long cleanSize) {
        totalSize = cleanSize;
        trash_layout.setVisibility(View.VISIBLE);
        saftyProgress.setVisibility(View.GONE);
        // Runs only when the first group is marked selected. Iterating both loops backwards lets
        // remove(j) run without shifting the entries still to be visited.
        if (!mEListViewGroupData.isEmpty() && mEListViewGroupData.get(0).selected) {
            cleanedSizeSum = 0;
            for (int i = mEListViewChildData.size() - 1; i >= 0; i--) {
                for (int j = mEListViewChildData.get(i).size() - 1; j >= 0; j--) {
                    if (mEListViewChildData.get(i).get(j).selected) {
                        cleanedSizeSum += mEListViewChildData.get(i).get(j).getSize();
                        mEListViewChildData.get(i).remove(j);
                    }
                }
            }
            // The whole removed sum is taken from selectedSize and from group 0's size; if items
            // of 3MB and 2MB are removed, both drop by 5MB.
            selectedSize -= cleanedSizeSum;
            mEListViewGroupData.get(0).size = mEListViewGroupData.get(0).size - cleanedSizeSum;
            mAdapter.notifyDataSetChanged();
        }
        textLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        // Junk sequence: the lid image top opens 0 to 95 degrees. The seven icons then fly out
        // while fading. When app1's flight ends, all icons are hidden and the lid closes, and the
        // close's end reveals the result.
        if (Delete_mode == 0) {
            // Closing rotation from 95 back to 0 degrees, pivoting on the view's bottom-right
            // corner; fill-after keeps the closed pose.
            final RotateAnimation rotateAnimation = new RotateAnimation(95,
                    0, Animation.RELATIVE_TO_SELF, 1.0F,
                    Animation.RELATIVE_TO_SELF, 1.0F);
            stack.addFirst(rotateAnimation);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setFillAfter(true);
            //执行 Rotate 动画
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                // The glow is hidden as soon as the lid starts to close.
                @Override
                public void onAnimationStart(Animation animation) {
                   light.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isFinishing()){
                        return;
                    }

                    // Hides every cleaning element, then loads the ad and reveals the result
                    // panel.
                    rubbishCleaningLayout.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                    trash_layout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.GONE);
                    showAdView(RubbishCleanActivity.this);
                    cleaningLayout.setVisibility(View.VISIBLE);
                    animateRevealShow(cleaningLayout);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // One shared fade from 1 to 0 over 800ms is added to all seven icon sets.
            final AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            stack.addFirst(alphaAnimation);
            alphaAnimation.setDuration(800);
            // Each icon moves right by 45, 30, 15, 0, -15, -30 or -45dp, and down by half the
            // screen height minus 30 to 120dp in 15dp steps. For example, with a 2000px screen at
            // 3px per dp, the first icon moves down 1000 - 90 = 910px.
            final TranslateAnimation translateAnimation1 = new TranslateAnimation(0, DimenUtils.dpToPx(45),
                    0, ScreenUtils.getScreenHeight(getApplicationContext()) / 2 - DimenUtils.dpToPx(30));
            stack.addFirst(translateAnimation1);
            translateAnimation1.setDuration(1000);
            final TranslateAnimation translateAnimation2 = new TranslateAnimation(0, DimenUtils.dpToPx(30),
                    0, ScreenUtils.getScreenHeight(getApplicationContext()) / 2 - DimenUtils.dpToPx(45));
            stack.addFirst(translateAnimation2);
            translateAnimation2.setDuration(1000);
            final TranslateAnimation translateAnimation3 = new TranslateAnimation(0, DimenUtils.dpToPx(15),
                    0, ScreenUtils.getScreenHeight(getApplicationContext()) / 2 - DimenUtils.dpToPx(60));
            stack.addFirst(translateAnimation3);
            translateAnimation3.setDuration(1000);
            final TranslateAnimation translateAnimation4 = new TranslateAnimation(0, DimenUtils.dpToPx(0),
                    0, ScreenUtils.getScreenHeight(getApplicationContext()) / 2 - DimenUtils.dpToPx(75));
            stack.addFirst(translateAnimation4);
            translateAnimation4.setDuration(1000);
            final TranslateAnimation translateAnimation5 = new TranslateAnimation(0, DimenUtils.dpToPx(-15),
                    0, ScreenUtils.getScreenHeight(getApplicationContext()) / 2 - DimenUtils.dpToPx(90));
            stack.addFirst(translateAnimation5);
            translateAnimation5.setDuration(1000);
            final TranslateAnimation translateAnimation6 = new TranslateAnimation(0, DimenUtils.dpToPx(-30),
                    0, ScreenUtils.getScreenHeight(getApplicationContext()) / 2 - DimenUtils.dpToPx(105));
            stack.addFirst(translateAnimation6);
            translateAnimation6.setDuration(1000);
            final TranslateAnimation translateAnimation7 = new TranslateAnimation(0, DimenUtils.dpToPx(-45),
                    0, ScreenUtils.getScreenHeight(getApplicationContext()) / 2 - DimenUtils.dpToPx(120));
            stack.addFirst(translateAnimation7);
            translateAnimation7.setDuration(1000);

            // Each AnimationSet(true) shares one interpolator and combines one icon's flight with
            // the shared fade.
            final AnimationSet animationSet1 = new AnimationSet(true);
            stack.addFirst(animationSet1);
            animationSet1.addAnimation(translateAnimation1);
            animationSet1.addAnimation(alphaAnimation);
            final AnimationSet animationSet2 = new AnimationSet(true);
            stack.addFirst(animationSet2);
            animationSet2.addAnimation(translateAnimation2);
            animationSet2.addAnimation(alphaAnimation);
            final AnimationSet animationSet3 = new AnimationSet(true);
            stack.addFirst(animationSet3);
            animationSet3.addAnimation(translateAnimation3);
            animationSet3.addAnimation(alphaAnimation);
            final AnimationSet animationSet4 = new AnimationSet(true);
            stack.addFirst(animationSet4);
            animationSet4.addAnimation(translateAnimation4);
            animationSet4.addAnimation(alphaAnimation);
            final AnimationSet animationSet5 = new AnimationSet(true);
            stack.addFirst(animationSet5);
            animationSet5.addAnimation(translateAnimation5);
            animationSet5.addAnimation(alphaAnimation);
            final AnimationSet animationSet6 = new AnimationSet(true);
            stack.addFirst(animationSet6);
            animationSet6.addAnimation(translateAnimation6);
            animationSet6.addAnimation(alphaAnimation);
            final AnimationSet animationSet7 = new AnimationSet(true);
            stack.addFirst(animationSet7);
            animationSet7.addAnimation(translateAnimation7);
            animationSet7.addAnimation(alphaAnimation);


            // Only the first icon's flight drives the next step; the other six have no listener
            // and are expected to finish at the same time, since all flights last 1000ms.
            translateAnimation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isFinishing()){
                        return;
                    }

                    app1.setVisibility(View.GONE);
                    delete_app1.setVisibility(View.GONE);
                    app2.setVisibility(View.GONE);
                    delete_app2.setVisibility(View.GONE);
                    app3.setVisibility(View.GONE);
                    delete_app3.setVisibility(View.GONE);
                    app4.setVisibility(View.GONE);
                    // Starts the closing rotation, whose end handler shows the result panel.
                    top.startAnimation(rotateAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            //火花散开动画


            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                    95, Animation.RELATIVE_TO_SELF, 1.0F,
                    Animation.RELATIVE_TO_SELF, 1.0F);
            // Opening rotation from 0 to 95 degrees around the same corner, kept at 95 by
            // fill-after until the closing rotation starts.
            stack.addFirst(rotateAnimation2);
            rotateAnimation2.setDuration(1000);
            rotateAnimation2.setFillAfter(true);
            //执行 Rotate 动画
            rotateAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isFinishing()){
                        return;
                    }

                    // With the lid open, shows the glow and the trash area and launches all seven
                    // icon flights together.
                    light.setVisibility(View.VISIBLE);
                    trash_layout.setVisibility(View.VISIBLE);
                    app1.startAnimation(animationSet1);
                    delete_app1.startAnimation(animationSet2);
                    app2.startAnimation(animationSet3);
                    delete_app2.startAnimation(animationSet4);
                    app3.startAnimation(animationSet5);
                    delete_app3.startAnimation(animationSet6);
                    app4.startAnimation(animationSet7);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Starts the junk sequence by opening the lid.
            top.startAnimation(rotateAnimation2);
        } else {
            // Big-file sequence: the FAB shrinks away, then the large ice spins after a 500ms
            // offset while six small ice pieces fly in from around the screen. The end of ice1's
            // repeats reveals the result panel.
            final Animation iceRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.big_ice_rotate_anim);
            stack.addFirst(iceRotateAnimation);
            //大文件清理，冰块四处乱窜的移动
            int windowsWidth = ScreenUtils.getScreenHeight(getApplicationContext()) / 3;

            // windowsWidth is a third of the screen height. Each piece starts up to that far away
            // horizontally, and vertically at 0 or at plus or minus that distance offset by 60dp,
            // then moves to its laid-out place.
            int animationOffset = DimenUtils.dpToPx(60);
            TranslateAnimation translateAnimation1 = new TranslateAnimation(-windowsWidth, 0, 0, 0);
            stack.addFirst(translateAnimation1);
            TranslateAnimation translateAnimation2 = new TranslateAnimation(-windowsWidth, 0, -windowsWidth + animationOffset, 0);
            stack.addFirst(translateAnimation2);
            TranslateAnimation translateAnimation3 = new TranslateAnimation(-windowsWidth, 0, windowsWidth + animationOffset, 0);
            stack.addFirst(translateAnimation3);
            TranslateAnimation translateAnimation4 = new TranslateAnimation(windowsWidth, 0, -windowsWidth + animationOffset, 0);
            stack.addFirst(translateAnimation4);
            TranslateAnimation translateAnimation5 = new TranslateAnimation(windowsWidth, 0, windowsWidth + animationOffset, 0);
            stack.addFirst(translateAnimation5);
            TranslateAnimation translateAnimation6 = new TranslateAnimation(windowsWidth, 0, 0, 0);
            stack.addFirst(translateAnimation6);
            // Each repeat count of 5 gives six runs, so ice1 flies for 6 * 500 = 3000ms before its
            // end handler fires.
            translateAnimation1.setDuration(500);//每个小冰块移动的速度以及数量
            translateAnimation2.setDuration(800);
            translateAnimation3.setDuration(400);
            translateAnimation6.setDuration(600);
            translateAnimation4.setDuration(1000);
            translateAnimation5.setDuration(400);

            translateAnimation1.setRepeatCount(5);
            translateAnimation2.setRepeatCount(5);
            translateAnimation3.setRepeatCount(5);
            translateAnimation6.setRepeatCount(5);
            translateAnimation4.setRepeatCount(5);
            translateAnimation5.setRepeatCount(5);
            // Because only ice1's animation ends the stage, the longer-running pieces can still be
            // moving when the result panel is revealed.
            translateAnimation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isFinishing()){
                        return;
                    }

                    coolingLayout.setVisibility(View.GONE);
                    showAdView(RubbishCleanActivity.this);
                    cleaningLayout.setVisibility(View.VISIBLE);
                    animateRevealShow(cleaningLayout);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The FAB scales to zero around its centre, and fill-after keeps it invisible; its end
            // starts the ice stage.
            final ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            stack.addFirst(scaleAnimation);
            scaleAnimation.setDuration(500);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isFinishing()){
                        return;
                    }
                    coolingLayout.setVisibility(View.VISIBLE);
                    iceRotateAnimation.setStartOffset(500);
                    big_ice.startAnimation(iceRotateAnimation);
                    // Note the mapping: ice4 runs the sixth translation while ice5 and ice6 run
                    // the fourth and fifth.
                    ice1.startAnimation(translateAnimation1);
                    ice2.startAnimation(translateAnimation2);
                    ice3.startAnimation(translateAnimation3);
                    ice4.startAnimation(translateAnimation6);
                    ice5.startAnimation(translateAnimation4);
                    ice6.startAnimation(translateAnimation5);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            clearFab.startAnimation(scaleAnimation);
        }
    }

    /**
     * Generic form of addAnimation: pushes the animation onto stack for onStop and returns it with
     * its own type.
     */
    public final <T extends Animation> T trackAnimation(T animation) {
        stack.addFirst(animation);
        return animation;
    }

    /**
     * Empty hook called with each running total during the scan and again with the final total.
     */
    public void onScannedSizeChanged(long total) {
    }

    /**
     * item.selected already holds the new state, so its size is added when checked and subtracted
     * when unchecked; for example, 10MB selected with a 4MB item unchecked gives 6MB. A negative
     * result leaves the old text on screen.
     */
    public void onChildSelectionChanged(CleanItem item, int childPosition, int groupPosition) {
        long size = item.getSize();
        if (item.selected) {
            selectedSize += size;
        } else {
            selectedSize -= size;
        }
        if (this.selectedSize >= 0) {
            SizeValue selectedSizeInfo = FileSizeFormatter.toSizeValue(this.selectedSize);
            selectedSizeText.setText(
                    getString(R.string.selected)
                            + " "
                            + new DecimalFormatter()
                            .format("", selectedSizeInfo.suffix, selectedSizeInfo.value));
        }
    }

    /**
     * Same rule as the child callback, but the caller supplies the size that changed for the whole
     * group.
     */
    public void onGroupSelectionChanged(CleanCategory category, long size) {
        if (category.selected) {
            selectedSize += size;
        } else {
            selectedSize -= size;
        }
        if (this.selectedSize >= 0) {
            SizeValue selectedSizeInfo = FileSizeFormatter.toSizeValue(this.selectedSize);
            selectedSizeText.setText(
                    getString(R.string.selected)
                            + " "
                            + new DecimalFormatter()
                            .format("", selectedSizeInfo.suffix, selectedSizeInfo.value));
        }
    }

    /**
     * True while the scan progress view is visible; startClean uses this to run the end-of-scan
     * visuals first.
     */
    public final boolean isProgressShowing() {
        return progressView.getVisibility() == View.VISIBLE;
    }

    /**
     * Cancels any scan or clean in the service before the default back handling finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (cleanerService != null) {
            cleanerService.cancel();
        }
        super.onBackPressed();
    }

    /**
     * Builds the views, draws under a transparent status bar and the display cutout, reads the
     * mode, prepares the list and its drag handling, hides the FAB, and binds the service last so
     * its callbacks find everything ready.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rublish_clean);
        initView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();

            // Lets the layout extend into the short-edge cutout area on devices that support
            // cutout modes.
            WindowCutoutHelper.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);

            this.getWindow().setAttributes(lp);

        }
        Window window = getWindow();
        // Clearing the translucent flag and adding system-bar background drawing is what lets
        // setStatusBarColor show the layout through a transparent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        adView = !GiftHelper.isPurchased(this.getApplicationContext());
        resources = getResources();

        // Any value other than 0 selects big-file mode; a missing extra defaults to junk mode.
        Delete_mode = getIntent().getIntExtra("isBigFile", 0);

        if (Delete_mode == 0) {
            titleText.setText(getString(R.string.rubbish_clean));
            cardRubbish.setVisibility(View.GONE);
            cardBoost.setVisibility(View.VISIBLE);
            braviNixView.setVisibility(View.INVISIBLE);
            rubbishBgImg.setVisibility(View.VISIBLE);
            rubbishFgImg.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
        } else {
            titleText.setText(getString(R.string.big_file));
            cardBoost.setVisibility(View.GONE);
            cardRubbish.setVisibility(View.GONE);
            braviNixView.setVisibility(View.VISIBLE);
            rubbishBgImg.setVisibility(View.INVISIBLE);
            rubbishFgImg.setVisibility(View.INVISIBLE);
            textLayout.setVisibility(View.INVISIBLE);
        }

        mAdapter = new RubbishCleanAdapter(RubbishCleanActivity.this, mEListViewGroupData, mEListViewChildData);
        eListView.setGroupIndicator(null);
        eListView.setAdapter(mAdapter);
        eListView.setDivider(getResources().getDrawable(R.drawable.drvider));
        eListView.setDividerHeight(1);
        eListView.setChildDivider(getResources().getDrawable(R.drawable.drvider));
        eListView.setOnChildClickListener(this::onChildClick);
        // The header starts almost full screen, leaving 55dp, and is collapsed by
        // animateHeaderCollapse when the scan ends.
        maxHeaderHeight = ScreenUtils.getScreenHeight(getApplicationContext()) - DimenUtils.dpToPx(55);
        headerLayoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        headerLayoutParams.height = maxHeaderHeight;
        headerLayout.setLayoutParams(headerLayoutParams);
        eListView.setOnHeaderUpdateListener(this);
        // Drags on the list resize the header between 50dp and expandHeaderH, and release springs
        // it back. Returning false lets the list still handle the same events for scrolling and
        // clicks.
        eListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = (int) event.getY();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchDeltaY = (int) event.getY() - touchDownY;
                        touchDownY = (int) event.getY();
                        headerLayoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
                        // The delta is measured from the previous touch point and is added on
                        // every move event.
                        nowHeaderH += touchDeltaY;
                        //往上拉的时候
                        if (nowHeaderH < DimenUtils.dpToPx(50)) {
                            // Dragging up stops at 50dp; for example, at 3px per dp, a tracked
                            // 200px moved up 80px gives 120px, which is raised to 150px.
                            nowHeaderH = DimenUtils.dpToPx(50);
                        }
                        // Growing past the collapsed height is allowed only when every group is
                        // collapsed; otherwise the tracked height is clamped back to
                        // expandHeaderH.
                        if (nowHeaderH <= expandHeaderH || mAdapter.allGroupsCollapsed()) {
                            headerLayoutParams.height = nowHeaderH;
                            headerLayout.setLayoutParams(headerLayoutParams);
                        } else {
                            nowHeaderH = expandHeaderH;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Any release away from the 50dp minimum animates the header back to
                        // expandHeaderH over 300ms; a header pushed fully up stays there.
                        if (nowHeaderH != DimenUtils.dpToPx(50)) {
                            if (va != null) {
                                va.cancel();
                                va = null;
                            }
                            va = ValueAnimator.ofInt(nowHeaderH, expandHeaderH);
                            va.setDuration(300);
                            va.setInterpolator(new AccelerateDecelerateInterpolator());
                            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    int value = (Integer) valueAnimator.getAnimatedValue();
                                    headerLayoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
                                    headerLayoutParams.height = maxHeaderHeight;
                                    headerLayoutParams.height = value;
                                    headerLayout.setLayoutParams(headerLayoutParams);
                                }
                            });
                            va.start();
                            // The tracked height is set to the target at once, so the next drag
                            // starts from the expanded height even while the spring is still
                            // running.
                            nowHeaderH = expandHeaderH;
                        }
                        break;

                }
                return false;
            }
        });

        // Lifts the FAB 25dp from the bottom and hides it until the header collapse shows it.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) clearFab.getLayoutParams();
        lp.setMargins(0, 0, 0, DimenUtils.dpToPx(25));
        clearFab.setLayoutParams(lp);
        clearFab.hide();
        // Starts the counter at the 0.3 scale that animateHeaderCollapse grows it from.
        counterText.setScaleX(0.3f);//缩小0.3 - 1动画效果
        counterText.setScaleY(0.3f);
        Intent intent = new Intent(this, CleanerService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds the service and drops its reference, dismisses the dialog if one is set, and empties
     * the ad containers before the default teardown.
     */
    @Override
    public void onDestroy() {
        unbindService(serviceConnection);
        cleanerService = null;
        Dialog dialog = confirmDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ViewGroup linearLayout = this.linearLayout;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.ad_layout);
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        super.onDestroy();
    }

    /**
     * The toolbar home action cancels service work and closes the screen, like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (cleanerService != null) {
                cleanerService.cancel();
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops braviNixView's animation while the screen is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        braviNixView.stopCooling();
    }

    /**
     * Restarts the cooling animation only in big-file mode. Once cleaning has begun, it keeps the
     * FAB hidden so a resume cannot bring it back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Delete_mode != 0) {
            braviNixView.startCooling();
        }
        if (cleanRequested) {
            FloatingActionButton fab = clearFab;
            if (fab != null)
                fab.setVisibility(View.GONE);
        }
    }

    /**
     * Drains stack, cancelling each animation that has started; polling empties the list, so each
     * animation is cancelled at most once. It also cancels a running reveal and empties the ad
     * container.
     */
    @Override
    public void onStop() {
        super.onStop();
        Animation animation;
        while ((animation = stack.pollFirst()) != null) {
            if (animation.hasStarted()) {
                animation.cancel();
            }
        }
        if (revealAnimator != null && revealAnimator.isStarted()) {
            revealAnimator.cancel();
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_layout);
        linearLayout.removeAllViews();
    }

    /**
     * Shows the trash area when the service reports that deletion has begun.
     */
    @Override
    public void onDeleteStart() {
        trash_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the pinned header with the first visible group's title, size and checkbox state. The
     * arrow follows the adapter's single groupExpanded flag, not this group's own state.
     */
    @Override
    public void updatePinnedHeader(View headerView, final int firstVisibleGroupPos) {
        final CleanCategory category = (CleanCategory) mAdapter.getGroup(firstVisibleGroupPos);
        if (category != null) {
            LinearLayout groupRoot = (LinearLayout) headerView.findViewById(R.id.group_root);
            TextView titleView = (TextView) headerView.findViewById(R.id.rublist_group_list_item_title);
            ImageView arrowView = (ImageView) headerView.findViewById(R.id.rublist_group_list_item_arrow);
            TextView sizeView = (TextView) headerView.findViewById(R.id.rublist_group_list_item_size);
            CheckBox checkBox = (CheckBox) headerView.findViewById(R.id.rublist_group_list_item_choice_radio);
            if (mAdapter.groupExpanded) {
                arrowView.setImageResource(R.mipmap.clean_icon_up);
            } else {
                arrowView.setImageResource(R.mipmap.clean_icon_pull_down);
            }
            if (category.selected) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // A new listener is set on every header update and captures the current group
            // position, so the checkbox always acts on the group now pinned.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The changed size must be read before selected is flipped, because
                    // sumSelectedSize is given the current state.
                    long changedSize = mAdapter.sumSelectedSize(firstVisibleGroupPos, category.selected);
                    // Flips the group flag and applies it to all its children, refreshes the list,
                    // and then reports the previously computed size change.
                    if (category.selected) {
                        category.selected = false;
                        mAdapter.deselectAllChildren(firstVisibleGroupPos);
                    } else {
                        category.selected = true;
                        mAdapter.selectAllChildren(firstVisibleGroupPos);
                    }
                    mAdapter.notifyDataSetChanged();
                    onGroupSelectionChanged(category, changedSize);
                }
            });
            titleView.setText(category.title);
            sizeView.setText(FileSizeFormatter.format(category.size));
        }
    }


    /**
     * Opens navigation target 10 and finishes only when permission is held; otherwise nothing
     * happens.
     */
    public void requestStoragePermission() {
        if (PermissionUtils.hasPermission(this)) {
            NavigationUtils.openFunction(this, 10);
            finish();
        }

    }

    /**
     * Proceeds only with a bound, idle service that is not already cleaning and a selected size
     * above 0; otherwise the call does nothing.
     */
    public void startClean() {
        if (cleanerService != null && !cleanerService.isBusy() && !cleanerService.isCleaning() && selectedSize > 0) {
            cleanPending = false;
            cleanerService.cleanSelected(mEListViewGroupData, mEListViewChildData, Delete_mode);
             // If the scan visuals are still up, they are faded out first, as at the end of a
             // scan.
             if (isProgressShowing()) {
                 setScanningState(false);
             }
            if (!isFinishing()) {
                // The FAB shrinks to nothing over 500ms; when it finishes, the bottom bar gives
                // way to the mode's cleaning visual and the progress spinner.
                Animation animation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setDuration(500L);
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        bottomLayout.setVisibility(View.GONE);
                        if (Delete_mode == 0) {
                            rubbishCleaningLayout.setVisibility(View.VISIBLE);
                        } else {
                            coolingLayout.setVisibility(View.VISIBLE);
                        }
                        saftyProgress.setVisibility(View.VISIBLE);
                        clearFab.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                clearFab.startAnimation(animation);
                // Set after the shrink starts so onResume keeps the FAB hidden from now on.
                cleanRequested = true;
            }
        }
    }

    /**
     * Cancels any service work and closes the screen.
     */
    public void exitPage() {
        if (cleanerService != null) {
            cleanerService.cancel();
        }
        finish();
    }

    /**
     * Opens the software manager with true and finishes, only when permission is held.
     */
    public void openAppSettings() {
        if (PermissionUtils.hasPermission(this)) {
            SoftwareManageActivity.start(this, true);
            finish();
        }
    }
}
