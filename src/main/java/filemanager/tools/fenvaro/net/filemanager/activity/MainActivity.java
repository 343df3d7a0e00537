/*
 * Runs the app's main screen: a left navigation drawer, an end-side clipboard drawer and a content
 * container whose root is a MainFragment, with feature fragments stacked above it. onCreate must
 * bind views and register the clipboard listener (initView) before committing the root fragment
 * and handling the launch intent (initSetup), and only then start deferred gift, ad, service and
 * permission work (initPostLayout). Most drawer actions schedule popFragmentsDelayed and then post
 * their own fragment add with the same 200 ms delay, so the pops are queued first and the new page
 * lands on top of the root. Back handling, multi-select mode, the clipboard views and the
 * hand-kept backStackDepth counter are shared across these paths.
 */
package filemanager.tools.fenvaro.net.filemanager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdLoadCallback;

import androidx.annotation.NonNull;

import filemanager.media.ClipBoard;
import filemanager.media.ClipBoardAdapter;
import filemanager.media.ClipItem;
import filemanager.media.SearchUtils;

import androidx.collection.ArrayMap;

import com.fenvaro.cast.screenmirroring.ui.activity.screenmorring.ScreenMirroringActivity;
import com.fenvaro.cleanmasterlibrary.service.CleanerService;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.saflib.SAFUtils;
import com.fenvaro.tools.applock.activity.WelcomeAcativity;
import com.quavitia.tools.locallan.LocalLanActivity;
import com.quavitia.tools.locallan.utilities.FileUtils3;

import androidx.core.app.ActivityCompat;

import app.util.window.WindowCutoutHelper;

import filemanager.tools.fenvaro.net.filemanager.FileManagerApp;
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPFragment;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppState;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil;
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator;
import filemanager.tools.fenvaro.net.filemanager.Utils.PermissionTool;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.fragment.MainFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.RecentFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.StorageFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.ActionKt;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.CrashPaperFragment;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.PaperActionCallback;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.RentPaperFragment;

import app.util.billing.GiftHelper;
import app.util.billing.GiftItem;
import app.util.billing.GiftListCallback;


import io.FileInfo;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;


import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.widget.BadgeDrawerArrowDrawable;

import util.DimenUtils;
import permission.PermissionUtils;

/**
 * Also receives the gift list as a GiftListCallback, because initDelayedTasks passes this activity
 * to GiftHelper.initGiftTools.
 */
public class MainActivity extends AppCompatActivity implements GiftListCallback {

    /**
     * Drawer arrow icon that carries the gift badge; it stays null until setupDrawerToggle runs,
     * which is why onGiftsLoaded checks it before use.
     */
    public BadgeDrawerArrowDrawable badgeDrawable;

    /**
     * These values are posted to AppState.intLiveData by mediaReceiver.
     */
    public static final int SD_EJECT_STATE = 1;
    public static final int SD_MOUNTED_STATE = 2;

    /**
     * Created in setupDrawerToggle and added as a listener on mainDrawer, so it gets the drawer's
     * open and close events.
     */
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Button that opens the end-side clipboard drawer; refreshClipView shows it only while the
     * clipboard has items, and onClipToggled and refreshClipBoard hide it.
     */
    public View clipOpenView;

    public FrameLayout contentContainer;
    public DrawerLayout mainDrawer;
    public ScrollView menuContainer;
    public TextView menuItemTwo, menuItemFour, menuItemSix;
    public FrameLayout stateBackground;
    public ImageView promotionPlayIcon;
    public TextView promotionAppInfo;
    public RelativeLayout promotionPlayLayout;

    /**
     * PERMISSION_REQUEST_CODE matches the literal 101 that onRequestPermissionsResult routes to
     * handlePermissionResult. REQUEST_CODE_COPY is compared with the result code, not the request
     * code, in onActivityResult.
     */
    public static final int REQUEST_CODE_SETTINGS = 99;
    public static final int REQUEST_CODE_COPY = 6;
    public static final int PERMISSION_REQUEST_CODE = 101;

    public static boolean firstLaunch = true;

    /**
     * Set from outside through setMultiSelect; while true, the next back press cancels
     * multi-select instead of navigating.
     */
    public boolean multiSelectMode = false;
    public boolean clipVisible = false;

    /**
     * Hand-kept depth of pushed pages. Only showStorageFragment increments it, and back presses
     * and goBackSafely decrement it with a floor of 0. It is separate from the FragmentManager's
     * own entry count, which onBackPressed and popFragmentsDelayed read directly.
     */
    public int backStackDepth = 0;
    /**
     * When set, onDestroy removes it from handler so it cannot run after the activity is gone.
     */
    public Runnable pendingRunnable;

    /**
     * Starts with capacity 0 and is emptied by resetClipState together with the shared ClipBoard.
     */
    public ArrayMap<Integer, FileInfo> clipMap = new ArrayMap<>(0);
    public MainFragment mainFragment;
    public ClipBoardAdapter clipAdapter;

    public FragmentManager fragmentManager;

    /**
     * Plain flag that only setPasteMode and isInPasteMode read and write.
     */
    public boolean pasteMode = false;
    public static final String ACTION_DESKTOP_NAME = "ACTION_DESKTOP";

    public static final String STORAGE_FRAGMENT_TAG = "STORAGE_FRAG";
    public static final String ACTION_FTP = "FTP";
    public Handler uiHandler = new Handler();
    public Handler handler = new Handler();
    public static final int MENU_MODE_THREE = 3;
    public static final int MENU_MODE_TWO = 2;
    public static final int MENU_MODE_ONE = 1;
    public boolean scrollToBottom = false;
    public String lastPath = "";

    public static final String FTP_FRAGMENT_TAG = "FTP_FRAG";

    public int tempCounter = 0;
    public int tempIndex = 0;

    /**
     * Each drawer entry has two ids, the icon and its row layout, and both map to the same action.
     * Every action goes through ActionKt.runWithStoragePermission. The local LAN, crash paper and
     * FTP entries first check the ALL permission set and, if it is missing, only request it
     * without opening the page; the later grant reaches mainFragment.onPermissionGranted, not the
     * page.
     */
    @SuppressLint("NonConstantResourceId")
    public void onMenuItemClick(View view) {
        // Closing first means the drawer is already shut when the chosen page or activity appears.
        mainDrawer.closeDrawers();
        int id = view.getId();
        switch (id) {
            case R.id.promotion_play_icon_layout:
            case R.id.ll_hot_app_p_s:
                startActivity(
                        new Intent(MainActivity.this, GiftWithGameActivity.class)
                );
                break;
            case R.id.menu_cast:
            case R.id.ll_menu_cast:
                ActionKt.runWithStoragePermission(this, this::openCastAction);
                break;
            case R.id.ll_menu_local_lan:
            case R.id.menu_local_lan:
                PermissionTool.RequestType requestTypeLan = PermissionTool.RequestType.ALL;
                if (PermissionTool.hasPermission(this, requestTypeLan)) {
                    ActionKt.runWithStoragePermission(this, this::openLocalLanAction);
                } else {
                    requestPermission(requestTypeLan);
                }
                break;
            case R.id.recent_use_item:
            case R.id.ll_recent_use_item:
                ActionKt.runWithStoragePermission(this, this::openRecentAction);
                break;
            case R.id.ll_menu_item2:
                PermissionTool.RequestType requestTypeCrash = PermissionTool.RequestType.ALL;
                if (PermissionTool.hasPermission(this, requestTypeCrash)) {
                    ActionKt.runWithStoragePermission(this, this::openCrashPaperAction);
                } else {
                    requestPermission(requestTypeCrash);
                }
                break;
            case R.id.menu_item3:
            case R.id.ll_menu_item3:
                ActionKt.runWithStoragePermission(this, this::openWelcomeAction);
                break;
            case R.id.menu_item4:
            case R.id.ll_menu_item4:
                PermissionTool.RequestType requestTypeFtp = PermissionTool.RequestType.ALL;
                if (PermissionTool.hasPermission(this, requestTypeFtp)) {
                    ActionKt.runWithStoragePermission(this, this::openFtpAction);
                } else {
                    requestPermission(requestTypeFtp);
                }
                break;
            case R.id.menu_item6:
            case R.id.ll_menu_item6:
                // On Android 11 and later, storage access needs the all-files grant. Without it,
                // the tap sends the user to request it, and the tools page opens only on a later
                // tap once the grant exists.
                if (Util.isAndroid11Plus() && !Environment.isExternalStorageManager()) {
                    Util.requestAllFilesAccess(this);
                } else {
                    ActionKt.runWithStoragePermission(this, this::openToolsAction);
                }
                break;
            case R.id.menu_feedback:
            case R.id.ll_menu_feedback:
                // FeedbackActivity gets 2 when the current configuration is in night mode and 1
                // otherwise.
                if (isNightMode()) {
                    FeedbackActivity.start(this, 2);
                } else {
                    FeedbackActivity.start(this, 1);
                }
                break;
            case R.id.menu_privacy_i:
            case R.id.ll_menu_privacy_i:
                PrivacyActivity.start(this, FileManagerApp.privacyPolicyUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the app-wide night mode, which makes AppCompat recreate the running activities. It also
     * stores the choice through SearchUtils as MODE_NIGHT_YES (2) or MODE_NIGHT_NO (1), the values
     * initNightModeSwitch reads back.
     */
    public final void onNightModeSwitched(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            SearchUtils.setSearchMode(this, AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            SearchUtils.setSearchMode(this, AppCompatDelegate.MODE_NIGHT_NO);
        }
        mainDrawer.closeDrawers();
    }

    /**
     * Pops one page and lowers backStackDepth first. Any exception from the platform back handling
     * is logged and dropped instead of ending the activity.
     */
    public void goBackSafely() {
        try {
            decrementBackStack();
            super.onBackPressed();
        } catch (Exception e) {
            Log.d("jdoe", "just back 发生错误:" + e.getMessage());
        }
    }

    /**
     * The View argument is unused; the signature only lets this serve as a click handler (see
     * onClipCloseClick). Clearing the shared ClipBoard fires its change listener, which is how the
     * drawer and opener get hidden.
     */
    public static void closeClipPanel(View view) {
        //关闭剪贴板预览及列表数据
        ClipBoard.INSTANCE.clearClips(true);
    }

    public static void onClipCloseClick(View view) {
        closeClipPanel(view);
    }

    /**
     * Static accessor used by the clipboard grid's span lookup to reach this activity's adapter.
     */
    public static ClipBoardAdapter getClipAdapter(MainActivity activity) {
        return activity.clipAdapter;
    }

    // getVolumeState is a hidden API, so it is called by reflection
    public static boolean isVolumeMounted(Context context, String path) {
        // A null path is treated as not mounted rather than passed to the reflective call.
        if (path == null) {
            return false;
        }
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // Compares the reflected volume state with the literal "mounted". Any failure, such as
            // the method being absent or the invoke throwing, falls through to false.
            return "mounted".equals((String) storageManager.getClass()
                    .getMethod("getVolumeState", String.class)
                    .invoke(storageManager, path));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("jdoe", "jdoeDisplayed main onCreate开始");
        setContentView(R.layout.activity_main);
        Log.d("jdoe", "jdoeDisplayed main onCreate布局完成");
        // Screen metrics and dimensions are initialised before initView so views and fragments
        // built afterwards can use them.
        AppUtil.initScreen(this);
        DimenUtils.init(this);
        initView();
        initSetup();
        initPostLayout();
        // From Android 9, content may extend into a display cutout on the short edges, which
        // matches the full-screen layout flags set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            WindowCutoutHelper.setLayoutInDisplayCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            getWindow().setAttributes(layoutParams);
        }

        Window window = getWindow();
        View decorView = window.getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN draws content under the status bar while keeping it
        // visible; together with the transparent status bar color, the layout itself must supply
        // the space and color behind it.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        // 将状态栏设置成透明
        window.setStatusBarColor(Color.TRANSPARENT);
        Log.d("jdoe", "jdoeDisplayed main onCreate结束");
    }

    private void initSetup() {
        initMainFragment();
        handleLaunchIntent();
    }

    private void initView() {
        contentContainer = findViewById(R.id.content_container);
        mainDrawer = findViewById(R.id.main_drawer);
        promotionPlayIcon = findViewById(R.id.promotion_play_icon_layout_icon);
        promotionAppInfo = findViewById(R.id.promotion_play_icon_layout_app_info);
        promotionPlayLayout = findViewById(R.id.promotion_play_icon_layout);
        menuContainer = findViewById(R.id.menuContainer);
        menuItemTwo = findViewById(R.id.menu_item2);
        View hotAppLayout = findViewById(R.id.ll_hot_app_p_s);
        hotAppLayout.setVisibility(GiftHelper.isGiftAvailable(getApplicationContext()) ? View.VISIBLE : View.GONE);
        menuItemFour = findViewById(R.id.menu_item4);
        menuItemSix = findViewById(R.id.menu_item6);

        stateBackground = findViewById(R.id.statebackground);
        initClipViews();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pops depth-1 pages by the hand-kept counter and leaves the counter at 1. For example, depth
     * 3 queues two pops and then records 1. popBackStack only queues the pop, so the stack shrinks
     * once the FragmentManager runs its pending operations.
     */
    public void popAllFragments() {
        int depth = backStackDepth;
        if (depth > 1) {
            for (int i = 1; i < depth; i++) {
                try {
                    getSupportFragmentManager().popBackStack();
                } catch (Exception ignored) {

                }
            }
        }
        backStackDepth = 1;
    }

    /**
     * Delegates to PermissionTool and maps its outcomes: a needed rationale shows the denied
     * dialog for this type, and a grant goes to onPermissionGranted. Denial and skip are ignored.
     */
    public void requestPermission(final PermissionTool.RequestType type) {
        PermissionTool.requestPermission(this, type, false, new PermissionTool.PermissionCallback(0) {
            @Override
            public void onRationaleNeeded() {
                showPermissionRationale(type);
            }

            @Override
            public void onGranted() {
                onPermissionGranted(type);
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void onSkipped() {
            }
        });
    }

    /**
     * Resets the page stack and then, 200 ms later, starts the permission request that
     * PermissionUtils handles for code 5.
     */
    public void openToolsPage() {
        mainDrawer.closeDrawers();
        popFragmentsDelayed();
        new Handler().postDelayed(() -> new PermissionUtils(0).requestPermission(this, 5), 200);
    }

    public final void noopPlaceholder() {
    }

    public void setPasteMode(boolean pasteMode) {
        this.pasteMode = pasteMode;
    }

    public boolean isInPasteMode() {
        return pasteMode;
    }

    public void onEmptyHookOne() {
    }

    public void onEmptyHookTwo() {
    }

    public boolean isClipVisible() {
        return clipVisible;
    }

    public void setClipVisible(boolean clipVisible) {
        this.clipVisible = clipVisible;
    }

    public boolean isMultiSelect() {
        return multiSelectMode;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelectMode = multiSelect;
    }

    /**
     * Reads the night bit of the current resource configuration, so it reflects the theme actually
     * applied rather than the value SearchUtils has stored.
     */
    public Boolean isNightMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public void setStateBackgroundColor(int color) {
        stateBackground.setBackgroundColor(color);
    }

    /**
     * Redraws the clip list, hides the opener and locks the end drawer shut so it cannot be swiped
     * open while empty.
     */
    public void refreshClipBoard() {
        clipAdapter.notifyDataSetChanged();
        clipOpenView.setVisibility(View.GONE);
        mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
    }

    /**
     * Uses add rather than replace, so the previous fragment stays under the new one and returns
     * on back. The path travels in the arguments under "path", and the SD flag and sortability are
     * set directly on the fragment.
     */
    public final void showStorageFragment(boolean isSdCard, String path) {
        StorageFragment storageFragment = new StorageFragment();
        storageFragment.isSdCard = isSdCard;
        storageFragment.isSortable = true;
        Bundle args = new Bundle();
        args.putString("path", path);
        storageFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_container, storageFragment);
        // commitAllowingStateLoss lets this run from a delayed handler even after the activity
        // state has been saved, at the cost of losing the transaction if the activity is later
        // restored.
        transaction.addToBackStack(null).commitAllowingStateLoss();
        incrementBackStack();
    }

    /**
     * Queues pops for every entry but the bottom one, which is the root MainFragment that
     * initMainFragment adds. For example, 4 entries give 3 pops and leave only the root. It then
     * sets backStackDepth to 0.
     */
    public void popFragmentsDelayed() {
        new Handler().postDelayed(() -> {
            FragmentManager fm = getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            if (count > 1) {
                for (int i = 0; i < count - 1; i++) {
                    try {
                        fm.popBackStack();
                    } catch (Exception ignored) {
                    }
                }
            }
            backStackDepth = 0;
        }, 200);
    }

    /**
     * Closes only when the left menu drawer is open. onBackPressed calls this and still goes on
     * handling the same back press.
     */
    public void closeDrawerIfOpen() {
        if (mainDrawer.isDrawerOpen(menuContainer)) {
            mainDrawer.closeDrawers();
        }
    }

    /**
     * getSupportActionBar() must be non-null at this point. The badge is shown only when nothing
     * has been purchased and gifts are not suppressed. This is re-checked on close and in
     * onGiftsLoaded.
     */
    public void setupDrawerToggle() {
        TextView newCountView = findViewById(R.id.newcount_tv);
        // Uses the action bar's themed context so the badge arrow matches the toolbar theme; this
        // is why the action bar must already exist.
        badgeDrawable = new BadgeDrawerArrowDrawable(getSupportActionBar().getThemedContext());
        if (getApplication() != null) {
            badgeDrawable.setBadgeEnabled(!GiftHelper.isPurchased() && !GiftHelper.isGiftSuppressed(this));
        }
        // The listener re-evaluates the badge on every close and refreshes the promotion and
        // counter on every open, so gift state that changed while the drawer was shut shows on the
        // next open.
        drawerToggle = new ActionBarDrawerToggle(this, mainDrawer, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                badgeDrawable.setBadgeEnabled(!GiftHelper.isPurchased() && !GiftHelper.isGiftSuppressed(MainActivity.this));
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // 侧滑栏打开时的操作
                if (GiftHelper.isGiftFeatureEnabled(getApplicationContext()) && !GiftHelper.isPurchased()) {
                    GiftHelper.showGiftPromotion(MainActivity.this, promotionPlayLayout, promotionPlayIcon, promotionAppInfo);
                }

                // The counter view may be absent from the layout, in which case only the promotion
                // step runs.
                if (newCountView == null) {
                    return;
                }
                // The counter hides once anything is purchased or the count is zero or less;
                // otherwise it shows the current gift count.
                if (GiftHelper.isPurchased() || GiftHelper.getGiftCount() <= 0) {
                    newCountView.setVisibility(View.GONE);
                } else {
                    newCountView.setText(String.valueOf(GiftHelper.getGiftCount()));
                    newCountView.setVisibility(View.VISIBLE);
                }
            }
        };
        drawerToggle.setDrawerArrowDrawable(badgeDrawable);
        drawerToggle.syncState();
        mainDrawer.addDrawerListener(drawerToggle);
    }

    /**
     * Makes onClipToggled tell the current StorageFragment only once that pasting ended, on the
     * first hide after a show; a later show clears it again.
     */
    public boolean storageRefreshed = false;

    /**
     * 切换剪贴板内容
     */
    public final Unit onClipToggled(Boolean isVisible) {
        // ClipBoard's change listener: it reloads the adapter with the current clip items each
        // time. When clips become hidden it closes and locks the end drawer and hides the opener.
        // Returns Unit because ClipBoard takes a Kotlin function.
        clipAdapter.setItems(ClipBoard.INSTANCE.getClipItems());
        if (isVisible) {
            storageRefreshed = false;
        }else {
            mainDrawer.closeDrawer(Gravity.END);
            clipOpenView.setVisibility(View.GONE);
            mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
            if (!storageRefreshed) {
                storageRefreshed = true;
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
                if (fragment instanceof StorageFragment) {
                    ((StorageFragment) fragment).onPasteStateChanged(false);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Pastes one clip into the page on top of the container. If that page is not a StorageFragment
     * or its write check fails, the tap does nothing.
     */
    public final Unit onClipItemSelected(ClipItem item) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment instanceof StorageFragment) {
            StorageFragment storageFragment = (StorageFragment) fragment;
            if (storageFragment.checkWritePermission()) {
                storageFragment.paste(item);
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Pastes every pending clip in one call, under the same StorageFragment and write-permission
     * conditions as a single-item paste.
     */
    public final void onPasteAllClicked(View view) {
        Collection<ClipItem> items = ClipBoard.INSTANCE.getPasteItems();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment instanceof StorageFragment) {
            StorageFragment storage = (StorageFragment) fragment;
            if (storage.checkWritePermission()) {
                storage.pasteAll(items);
            }
        }
    }

    /**
     * Turns SD card eject and mount broadcasts into AppState.intLiveData values. postValue is used
     * so observers get the value on the main thread. On mount, the app's storage-access setup is
     * also run again.
     */
    public final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
                Log.d("jdoe", "SD拔出");
                AppState.intLiveData.postValue(SD_EJECT_STATE);
            } else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                Log.d("jdoe", "SD插入");
                AppState.intLiveData.postValue(SD_MOUNTED_STATE);
                FileManagerApp.getInstance().initSaf();
            }
        }
    };

    /**
     * Each of these wrappers returns Unit because runWithStoragePermission takes a Kotlin function
     * to call once storage access is available.
     */
    public final Unit openFtpAction() {
        showFtpFragment();
        return Unit.INSTANCE;
    }

    public final Unit openLocalLanAction() {
        LocalLanActivity.start(this);
        return Unit.INSTANCE;
    }

    public final Unit openCastAction() {
        ScreenMirroringActivity.start(this, FileUtils3.isDarkMode(this));
        return Unit.INSTANCE;
    }

    public final Unit openToolsAction() {
        openToolsPage();
        return Unit.INSTANCE;
    }

    public final Unit openCrashPaperAction() {
        showCrashPaper();
        return Unit.INSTANCE;
    }

    public final Unit openRecentAction() {
        showRecentFragment();
        return Unit.INSTANCE;
    }

    public final Unit openWelcomeAction() {
        Intent intent = new Intent(this, WelcomeAcativity.class);
        PageNavigator.startActivityWithTransition(this, intent, -1);
        return Unit.INSTANCE;
    }


    /**
     * Called from onStart and undone in onStop, so eject and mount events are only reported while
     * the activity is visible.
     */
    public final void registerMediaReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media broadcasts carry a file: URI as data, and a filter without a matching data scheme
        // would never receive them.
        filter.addDataScheme(ContentResolver.SCHEME_FILE);
        // From Android 13, registerReceiver takes an explicit export flag. These broadcasts come
        // from the system, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mediaReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mediaReceiver, filter);
        }
    }

    public final void unregisterMediaReceiver() {
        unregisterReceiver(mediaReceiver);
    }

    /**
     * After the stack is reset, adds the FTP page with slide animations unless it is already on
     * top. Plain commit is used here, which throws if the activity state has already been saved
     * when the delayed block runs.
     */
    public final void showFtpFragment() {
        popFragmentsDelayed();
        new Handler().postDelayed(() -> {
            if (!(getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof FTPFragment)) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                FTPFragment ftpFragment = new FTPFragment();
                ft.setCustomAnimations(R.anim.next_enter, R.anim.next_exit, R.anim.pre_enter, R.anim.pre_exit);
                ft.add(R.id.content_container, ftpFragment).addToBackStack(null).commit();
            }
        }, 200);
    }

    /**
     * Chooses the denial message by permission group: ALL gives the file message, IMAGE or VIDEO
     * gives the image message, and anything else gives the audio message.
     */
    public void showPermissionRationale(PermissionTool.RequestType type) {
        int resId;
        if (type == PermissionTool.RequestType.ALL) {
            resId = R.string.request_file_sm_;
        } else if (type == PermissionTool.RequestType.IMAGE || type == PermissionTool.RequestType.VIDEO) {
            resId = R.string.no_permission_image;
        } else {
            resId = R.string.no_permission_audio;
        }
        PermissionTool.showPermissionDeniedDialog(this, resId);
    }

    public void onPermissionGranted(PermissionTool.RequestType type) {
        if (type == PermissionTool.RequestType.IMAGE || type == PermissionTool.RequestType.VIDEO) {
            // From Android 10, reading location metadata inside photos and videos needs
            // ACCESS_MEDIA_LOCATION. It is requested with code 0, which onRequestPermissionsResult
            // does not route anywhere.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION}, 0);
            }
        }

        mainFragment.onPermissionGranted();
    }

    /**
     * Swaps between two drawer icons, one for a running FTP server and one for a stopped server.
     */
    public void setFtpMenuIcon(boolean isRunning) {
        if (isRunning) {
            mainDrawer.findViewById(R.id.iv_menu_ftp2).setVisibility(View.VISIBLE);
            mainDrawer.findViewById(R.id.iv_menu_ftp).setVisibility(View.GONE);
        } else {
            mainDrawer.findViewById(R.id.iv_menu_ftp2).setVisibility(View.GONE);
            mainDrawer.findViewById(R.id.iv_menu_ftp).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same reset-then-add pattern as showFtpFragment, with the add done in showRentPaperFragment.
     */
    public final void showRecentFragment() {
        popFragmentsDelayed();
        new Handler().postDelayed(() -> showRentPaperFragment(), 200);
    }

    public final void showRentPaperFragment() {
        try {
            // Skips the add when the container's current fragment is a RecentFragment; otherwise
            // it adds a RentPaperFragment tagged "RentPaperFragment". Transaction errors are
            // logged and dropped.
            if (!(getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof RecentFragment)) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_container, new RentPaperFragment(), "RentPaperFragment")
                        .addToBackStack(null)
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initPostLayout() {
        initStartup();
        onPostInitHook();
    }

    /**
     * Empty hook run at the end of initPostLayout.
     */
    public void onPostInitHook() {
    }

    /**
     * Clears both the local selection map and the shared ClipBoard; the ClipBoard clear also fires
     * onClipToggled.
     */
    public void resetClipState() {
        clipMap.clear();
        ClipBoard.INSTANCE.clearClips(true);
    }

    public ArrayMap<Integer, FileInfo> getClipMap() {
        return clipMap;
    }

    /**
     * Runs from onCreate for the launching intent. ACTION_DESKTOP opens a storage page using the
     * extras "issd" (default false) and "filename", and FTP opens the FTP page; any other action
     * leaves the root page showing.
     */
    public final void handleLaunchIntent() {
        String action = getIntent().getAction();
        if (ACTION_DESKTOP_NAME.equals(action)) {
            Intent intent = getIntent();
            boolean isSdCard = intent.getBooleanExtra("issd", false);
            String path = intent.getStringExtra("filename");

            openStorageFromIntent(isSdCard, path);
            Log.d("tttD", "getintent");
        } else if (ACTION_FTP.equals(action)) {
            showFtpFragment();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() is not updated here, so the new intent's own action and extras are read.
        // Handling matches handleLaunchIntent.
        String action = intent.getAction();
        if (ACTION_DESKTOP_NAME.equals(action)) {
            boolean isSdCard = intent.getBooleanExtra("issd", false);
            String path = intent.getStringExtra("filename");
            openStorageFromIntent(isSdCard, path);
            Log.d("tttD", "onNewIntent");
        } else if (ACTION_FTP.equals(action)) {
            showFtpFragment();
        }
    }

    public final void openStorageFromIntent(boolean isSdCard, String path) {
        // The 500 ms delay gives the root MainFragment transaction, which was committed earlier on
        // the same thread, time to run, so the storage page is added above it.
        new Handler().postDelayed(() -> showStorageFragment(isSdCard, path), 500);
    }

    /**
     * Deferred startup work; an exception in any step is logged and skips the steps after it.
     */
    private void initDelayedTasks() {
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            // Gift list loading, gift tools and the gift SDK start 2 s after launch, away from the
            // first frames. Their results arrive through onGiftsLoaded.
            new Handler().postDelayed(() -> {
                GiftHelper.loadToolList(this, "/ToolAppList.xml");
                GiftHelper.initGiftTools(this, this);
                GiftHelper.initGiftSdk(getApplicationContext());
            }, 2000);
            initAds();
            startService(new Intent(this, CleanerService.class));
            PermissionTool.requestStartupPermissions(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initAds() {
        // Ads are preloaded only when AdsHelper does not report the ad-free state for the value
        // 100. Both load callbacks are empty, so the outcome is not used here.
        if (!AdsHelper.getInstance(AbstractApplication.getApplication()).isAdFree(100)) {
            AdsHelper.Companion.getInstance(AbstractApplication.getApplication()).preloadAds(AbstractApplication.getApplication(), new AdLoadCallback<Unit>() {
                @Override
                public void onAdFailed(@NonNull String s) {
                }

                @Override
                public void onAdLoaded(@androidx.annotation.Nullable Unit unit) {
                }
            });
        }
    }

    public void initStartup() {
        initDelayedTasks();
    }

    /**
     * Adds every FileInfo in the map to the shared clipboard with the given operation type and
     * shows a confirmation toast. Adding fires the ClipBoard change listener.
     */
    public void copyClipItems(ArrayMap<String, FileInfo> fileMap, int operationType) {
        ClipBoard.INSTANCE.addFiles(fileMap.values(), operationType);
        Util.showToast(this, getString(R.string.itemcopy));
    }

    public void copyClipItemsFromResult(ArrayMap<String, FileInfo> fileMap, int operationType) {
        copyClipItems(fileMap, operationType);
    }

    /**
     * GiftHelper sees every result first. After that, a result code equal to REQUEST_CODE_COPY
     * carries files to put on the clipboard, while request codes 12110 and 12111 go to SAFUtils
     * and 51 is ignored.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GiftHelper.onGiftActivityResult(this, requestCode, resultCode);
        // The returned extras "path", "size" and "modifytime" are parallel arrays: index i of each
        // describes the same file, so the size and time arrays must be at least as long as the
        // path list.
        if (resultCode == REQUEST_CODE_COPY) {
            ArrayMap<String, FileInfo> paths = new ArrayMap<>(0);
            ArrayList<String> fileNames = data.getStringArrayListExtra("path");
            long[] sizes = data.getLongArrayExtra("size");
            long[] modifyTimes = data.getLongArrayExtra("modifytime");
            int type = data.getIntExtra("type", 0);
            boolean isCopy = data.getBooleanExtra("isCopy", true);
            String fileType = "";
            // Type 1 marks the files as Photo and type 2 as Video; any other value leaves the type
            // as an empty string.
            if (type == 1) {
                fileType = "Photo";
            } else if (type == 2) {
                fileType = "Video";
            }

            for (int i = 0; i < fileNames.size(); i++) {
                FileInfo info = new FileInfo();
                info.path = fileNames.get(i);
                info.size = sizes[i];
                info.setModifiedTime(modifyTimes[i]);
                info.setType(fileType);
                paths.put(info.path, info);
            }

            // isCopy maps to operation 1 and a move to operation 2. For example, isCopy false with
            // type 2 and two paths adds two Video entries with operation 2.
            copyClipItemsFromResult(paths, isCopy ? 1 : 2);
            // When the SD card is writable, the user is asked to choose a target folder; otherwise
            // a storage page is opened through PageNavigator.
            if (AppUtil.sdCardWritable) {
                Util.showDirectoryHint(this, getString(R.string.Select_Directory));
            } else {
                PageNavigator.openStorageAndNotify(this, false, false);
            }
        } else if (requestCode != 51) {
            if (requestCode == 12110) {
                SAFUtils.INSTANCE.onActivityResult(this, requestCode, data);
            } else if (requestCode == 12111) {
                SAFUtils.INSTANCE.handleTreeResult(this, data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Back is handled in priority order: close the menu drawer, let a ready paper page run its own
     * action, leave multi-select, show the exit dialog when only the root remains, and otherwise
     * pop one page.
     */
    @Override
    public void onBackPressed() {
        closeDrawerIfOpen();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        // A paper page that reports ready takes the back press and ends the handling here.
        if (fragment instanceof PaperActionCallback) {
            PaperActionCallback callback = (PaperActionCallback) fragment;
            if (callback.isReady()) {
                callback.run();
                return;
            }
        }

        if (isMultiSelect()) {
            multiSelectMode = false;
            Intent intent = new Intent();
            intent.setAction("cancelMutiple");
            // setPackage keeps the "cancelMutiple" broadcast inside this app, and the flag is
            // cleared first so the next back press navigates.
            sendBroadcast(intent.setPackage(getPackageName()));
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // One entry means only the root MainFragment is left, so back offers the exit dialog
            // instead of popping to an empty container.
            GiftHelper.showExitDialog(this);
        } else {
            // The counter is lowered before popping. Exceptions from the platform back handling
            // are swallowed so a failed pop does not crash the activity.
            decrementBackStack();

            try {
                super.onBackPressed();
            } catch (Exception ignored) {
            }


        }
    }

    /**
     * Clamped at 0, so extra back presses cannot drive the counter negative.
     */
    public void decrementBackStack() {
        backStackDepth--;
        if (backStackDepth < 0) {
            backStackDepth = 0;
        }
    }

    public void incrementBackStack() {
        backStackDepth++;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[]  permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 matches PERMISSION_REQUEST_CODE; other codes, including 0 and 10222 used for the
        // media-location requests, only reach the superclass.
        if (101 == requestCode) {
            handlePermissionResult(grantResults);
        } else if (12109 == requestCode) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Continues only if no entry equals -1, which is PackageManager.PERMISSION_DENIED. For
     * example, {0, -1} stops at the second entry. An empty array skips the loop and goes on to the
     * grant path.
     */
    public final void handlePermissionResult(int[] grantResults) {
        try {
            for (int result : grantResults) {
                if (result == -1) {
                    return;
                }
            }
            // On Android 10 and later, also asks for photo and video location access under code
            // 10222 before telling the main page that storage is available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION},
                        10222
                );
            }

            mainFragment.onPermissionGranted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("jdoe", "act onResume");
        GiftHelper.resumeGifts(this);
        // A gift dialog prepared while the activity was away is shown once it is back in front.
        // The night-mode switch is then rebuilt, since the theme may have changed.
        if (GiftHelper.isGiftReady) {
            GiftHelper.showGiftDialog(this);
        }
        initNightModeSwitch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GiftHelper.releaseGifts(AbstractApplication.getApplication());
        // ClipBoard.INSTANCE is a single shared object; clearing its listener stops it from
        // calling back into, and holding on to, this destroyed activity.
        ClipBoard.INSTANCE.setChangeListener(null);
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    /**
     * Sets the drawer header art for the stored dark state, then puts the switch in line with the
     * saved setting.
     */
    public final void initNightModeSwitch() {
        ImageView topBg = findViewById(R.id.iv_menu_top_e);
        if (SearchUtils.isDarkMode(this)) {
            findViewById(R.id.iv_menu_top_text).setVisibility(View.GONE);
            topBg.setImageResource(R.mipmap.sidebar_top_bg_night);
        } else {
            findViewById(R.id.iv_menu_top_text).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_menu_top_text).setVisibility(View.VISIBLE);
            topBg.setImageResource(R.mipmap.sidebar_top_bg02);
        }
        SwitchCompat nightModeSwitch = findViewById(R.id.switch_theme_night_f);
        // The listener is detached while setChecked runs so that the programmatic change does not
        // call onNightModeSwitched and switch the theme again.
        nightModeSwitch.setOnCheckedChangeListener(null);
        boolean isDark = SearchUtils.isDarkMode(this);
        int nightModeSetting = SearchUtils.getSearchMode(this);
        // A stored mode of 0 means no explicit choice, so the switch follows the current dark
        // state; otherwise it is on only for 2, the MODE_NIGHT_YES value onNightModeSwitched
        // saves.
        if (nightModeSetting == 0) {
            nightModeSwitch.setChecked(isDark);
        } else {
            nightModeSwitch.setChecked(nightModeSetting == 2);
        }
        nightModeSwitch.setOnCheckedChangeListener(this::onNightModeSwitched);
    }

    /**
     * Pairs with onStop so the media receiver is registered exactly while the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerMediaReceiver();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterMediaReceiver();
    }

    /**
     * These open PageNavigator pages 9, 10 and 11.
     */
    public final void openStorageSettings() {
        PageNavigator.showPage(this, 9);
    }

    public final void openMediaSettings() {
        PageNavigator.showPage(this, 10);
    }

    public final void openAppSettingsPage() {
        PageNavigator.showPage(this, 11);
    }

    /**
     * Opens the system app-details screen for this package, addressed by a package: URI.
     */
    public final void openAppDetailSettings() {
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    /**
     * Same reset-then-add pattern as showFtpFragment. The crash paper page is added only if it is
     * not already on top, and transaction errors are logged.
     */
    public final void showCrashPaper() {
        popFragmentsDelayed();
        new Handler().postDelayed(() -> {
            try {
                if (!(getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof CrashPaperFragment)) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.content_container, new CrashPaperFragment())
                            .addToBackStack(null)
                            .commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);
    }

    /**
     * Builds the end-side clipboard drawer. It starts locked shut until openClipDrawer unlocks it,
     * and the ClipBoard listener is registered here, during onCreate.
     */
    public final void initClipViews() {
        clipOpenView = findViewById(R.id.iv_draw_clip_open);
        clipOpenView.setOnClickListener(this::openClipDrawer);
        mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        ClipBoard.INSTANCE.setChangeListener(this::onClipToggled);
        RecyclerView clipRecycler = findViewById(R.id.rl_clip_board_);
        // Empty listeners make the header and title rows clickable, so taps on them are consumed
        // instead of reaching views behind the drawer.
        findViewById(R.id.tv_v_v_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.ll_clip_board_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Item taps go to onClipItemSelected, the remove-all button clears the clipboard, and the
        // paste-all button calls onPasteAllClicked.
        clipAdapter = new ClipBoardAdapter(this::onClipItemSelected);
        findViewById(R.id.iv_remove_it_clip_all).setOnClickListener(MainActivity::onClipCloseClick);
        findViewById(R.id.iv_clip_past_all).setOnClickListener(this::onPasteAllClicked);
        // Four-column grid. Exceptions thrown during a layout pass are printed and that pass is
        // abandoned instead of crashing.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 2 takes one of four spans, so four such items share a row; every other
                // type fills the whole row.
                return MainActivity.getClipAdapter(MainActivity.this).getItemViewType(position) == 2 ? 1 : 4;
            }
        });


        clipRecycler.setLayoutManager(layoutManager);
        clipRecycler.setAdapter(clipAdapter);
    }

    /**
     * Unlocks the end drawer before opening it, because it is kept locked closed whenever the
     * clipboard is hidden.
     */
    public final void openClipDrawer(View view) {
        mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
        mainDrawer.openDrawer(Gravity.END);
    }

    /**
     * Shows the opener and redraws the list while the clipboard has items; otherwise it only hides
     * the opener.
     */
    public void refreshClipView() {
        if (ClipBoard.INSTANCE.hasItems()) {
            clipAdapter.notifyDataSetChanged();
            clipOpenView.setVisibility(View.VISIBLE);
            return;
        }

        clipOpenView.setVisibility(View.GONE);
    }

    public final void initMainFragment() {
        fragmentManager = getSupportFragmentManager();
        mainFragment = new MainFragment();
        // Queues a pop for every existing entry so the root transaction starts from an empty
        // stack. popBackStack runs later, in order with the replace below.
        int backStackCount = fragmentManager.getBackStackEntryCount();
        for (int i = backStackCount; i > 0; i--) {
            try {
                fragmentManager.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The root is itself added to the back stack under "MainFragment", which is why an entry
        // count of 1 means only the root is showing.
        fragmentManager.beginTransaction()
                .replace(R.id.content_container, mainFragment)
                .addToBackStack("MainFragment")
                .commitAllowingStateLoss();

    }

    /**
     * Opens or closes the menu drawer only while the root MainFragment is on top; on other pages
     * it does nothing.
     */
    public void toggleDrawer() {
        if (getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof MainFragment) {
            if (mainDrawer.isDrawerOpen(menuContainer)) {
                mainDrawer.closeDrawers();
            } else {
                mainDrawer.openDrawer(menuContainer);
            }
        }
    }

    /**
     * Stores the loaded gifts, refreshes GiftHelper and the options menu, and re-checks the badge
     * if the toggle exists. The main page's badge is refreshed only when it is the fragment
     * currently in the container. Returns true.
     */
    @Override
    public boolean onGiftsLoaded(ArrayList<GiftItem> list) {
        GiftHelper.setGiftItems(list);
        GiftHelper.refreshGifts(this);
        invalidateOptionsMenu();
        if (badgeDrawable != null) {
            badgeDrawable.setBadgeEnabled(!GiftHelper.isPurchased() && !GiftHelper.isGiftSuppressed(this));
        }
        if (mainFragment != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
            if (fragment == mainFragment) {
                mainFragment.refreshGiftBadge();
            }
        }

        return true;
    }
}
