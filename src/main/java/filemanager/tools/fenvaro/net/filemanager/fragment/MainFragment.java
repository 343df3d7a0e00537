/*
 * Drives the home screen: it inflates the layout, binds its views and installs the toolbar. On
 * each resume it rechecks permissions, reloads storage sizes, and refreshes the file-transfer
 * tile, menu and permission tip. Sizes come from LoadStorageTask, which reads on a background
 * thread the paths and SD flag that refreshStorageCards copied, then fills the internal and SD
 * category bars and size texts on the main thread. Clicks reach onClick, which sends three ids
 * through an interstitial and every other id straight to ClickHandler; static accessors let that
 * handler reach fields and private methods. Search, recent and storage pages are added over the
 * home in content_container, each with a back stack entry.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.ui.AdBanners;

import com.fenvaro.photos.gallery.simple.SimpleGallery;
import com.fenvaro.promotion.ads.helper.ConsentListener;
import com.fenvaro.saflib.SAFUtils;
import com.quavitia.tools.locallan.utilities.FileUtils;

import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService;
import filemanager.tools.fenvaro.net.filemanager.File.FileCategoryHelper;
import filemanager.tools.fenvaro.net.filemanager.FileManagerApp;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppState;
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil;
import filemanager.tools.fenvaro.net.filemanager.Utils.PermissionTool;
import filemanager.tools.fenvaro.net.filemanager.Utils.SettingsPrefs;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.View.CategoryBar;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView;

import org.jetbrains.annotations.NotNull;

import app.util.billing.GiftHelper;
import recommend.AppUtils;
import filemanager.media.SearchUtils;
import storage.StorageHelper;

public class MainFragment extends Fragment implements View.OnClickListener {
    /**
     * These are two icon/text pairs for the file-transfer tile. updateFileTransferState makes
     * exactly one pair visible: the second while the FTP server runs with an address, the first
     * otherwise.
     */
    public ImageView fileTransferIcon, fileTransferIcon2;
    public View fileTransferText, fileTransferText2;
    public LinearLayout unusedLayout, largeFileLayout, shareFileLayout, sdItemLayout, phoneBoostCard, bigFileCard, cleanRubbishCard;
    public View fileTransferLayout, localLanLayout, castLayout, recycleBinLayout, innerLayout,cleanLayout,toolLayout;
    public TextView photoItemText, videoItemText, musicItemText, docItemText, zipItemText, apkItemText, favoriteItemText, recentAddItemText, innerStorageText, sdStorageText;
    public CardView sdCardView;
    public StorageHelper storagePaths;
    public Toolbar toolbar;
    public Context context;
    public View storageItem;
    public View rootView;
    public CategoryBar categoryBar;
    public CategoryBar categoryBarSd;
    public FileCategoryHelper categoryHelper;
    /**
     * Maps each category to its segment index, shared by both bars. initCategoryBars rebuilds it
     * from the order of FileCategoryHelper.CATEGORIES, and the two update…CategoryBar methods read
     * it.
     */
    public HashMap<FileCategoryHelper.FileCategory, Integer> categoryIndexMap = new HashMap<FileCategoryHelper.FileCategory, Integer>();
    /**
     * A copy of AppUtil.sdCardReadable taken in refreshStorageCards. LoadStorageTask,
     * initCategoryBars and updateViewsForPermission read this copy, not the global.
     */
    public boolean sdCardMounted;
    public LinearLayout adLayout;
    public ScrollView scrollRoot;
    public static final String QUERY_TEXT_KEY = "QEERY_TEXT";
    /**
     * Set in onResume only when Wi-Fi is enabled, and cleared in onPause. After any pause it stays
     * false unless a later resume finds a connected Wi-Fi network.
     */
    public boolean wifiConnected = false;
    public Runnable pendingRunnable = null;
    public Handler handler = new Handler();
    // 权限相关
    public View permissionLayout;
    public MenuItem searchMenuItem;
    public MenuItem noPermissionSearchItem;
    public GiftBadgeActionView giftBadgeView;
    /**
     * Built during field initialization and bound to this fragment; it holds the action for each
     * id.
     */
    public View.OnClickListener clickListener = new ClickHandler(this);
    public ConstraintLayout permissionTip;
    public TextView allowButton;
    /**
     * Holds the bar instance that already received its segments, so repeated initCategoryBars
     * calls on the same view add none again. A recreated view brings a new bar, which compares
     * unequal and gets fresh segments.
     */
    private CategoryBar segmentedBar;
    private CategoryBar segmentedBarSd;


    /**
     * Handles the permission layout's request button. It asks for image and then audio, and once
     * both exist it opens internal storage (isSdCard false).
     */
    private void onRequestPermissionClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            checkMediaPermissions(activity, false);
        }
    }

    /**
     * Forwards to MainActivity, which the cast assumes hosts this fragment. It is skipped when the
     * fragment is detached.
     */
    private void requestPermission(PermissionTool.RequestType requestType) {
        Activity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).requestPermission(requestType);
        }
    }

    /**
     * Visibility is swapped in both branches so the two pairs never show together.
     */
    private void updateFileTransferState(boolean isServerRunning) {
        if (isServerRunning) {
            // FTP已开启
            fileTransferIcon.setVisibility(View.GONE);
            fileTransferText.setVisibility(View.GONE);
            fileTransferIcon2.setVisibility(View.VISIBLE);
            fileTransferText2.setVisibility(View.VISIBLE);
        } else {
            // FTP未开启
            fileTransferIcon2.setVisibility(View.GONE);
            fileTransferText2.setVisibility(View.GONE);
            fileTransferIcon.setVisibility(View.VISIBLE);
            fileTransferText.setVisibility(View.VISIBLE);
        }
        // Keeps the activity's FTP menu icon in step with the tile.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setFtpMenuIcon(isServerRunning);
        }
    }

    /**
     * Observed with the view lifecycle owner, so the observer is dropped when the view is
     * destroyed and added again by the next onViewCreated. A value of 1 marks the SD card
     * unreadable and hides its card. A value of 2 reruns onPermissionGranted, which copies the SD
     * state again and reloads sizes. Any other value is ignored.
     */
    private void observeStorageMount() {
        // 监听存储挂载状态
        AppState.intLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    Log.d("wangfeng", "检测到拔出");
                    AppUtil.sdCardReadable = false;
                    sdCardView.setVisibility(View.GONE);
                } else if (integer == 2) {
                    Log.d("wangfeng", "检测到插入");
                    onPermissionGranted();
                }
            }
        });
    }


    /**
     * Reloads only while attached, since the task's results update this fragment's views.
     */
    private void reloadStorageInfo() {
        Activity activity = getActivity();
        if (activity != null) {
            loadStorageInfo();
        }
    }

    /**
     * Static accessors used by ClickHandler and the task. The For-suffixed ones expose instance or
     * private methods; requestAllPermissionFor reaches the private requestPermission with whatever
     * type it is given, not only ALL.
     */
    public static LinearLayout getAdLayout(MainFragment mainFragment) {
        return mainFragment.adLayout;
    }

    public static boolean isSdCardMounted(MainFragment mainFragment) {
        return mainFragment.sdCardMounted;
    }

    public static StorageHelper storagePathsOf(MainFragment mainFragment) {
        return mainFragment.storagePaths;
    }

    public static Context contextOf(MainFragment mainFragment) {
        return mainFragment.context;
    }

    public static FileCategoryHelper getCategoryHelper(MainFragment mainFragment) {
        return mainFragment.categoryHelper;
    }

    public static void resetAndShowRecentFor(MainFragment mainFragment) {
        mainFragment.resetAndShowRecent();
    }

    public static void checkMediaPermissionsFor(MainFragment mainFragment, Activity activity, boolean isSdCard) {
        mainFragment.checkMediaPermissions(activity, isSdCard);
    }

    public static void requestAllPermissionFor(MainFragment mainFragment, PermissionTool.RequestType requestType) {
        mainFragment.requestPermission(requestType);
    }

    public static void updateSdCategoryBarFor(MainFragment mainFragment, FileCategoryHelper.FileCategory category, long value) {
        mainFragment.updateSdCategoryBar(category, value);
    }

    public static void updateInternalCategoryBarFor(MainFragment mainFragment, FileCategoryHelper.FileCategory category, long value) {
        mainFragment.updateInternalCategoryBar(category, value);
    }

    public static void updateSdCategoryTextFor(MainFragment mainFragment, FileCategoryHelper.FileCategory category, long value) {
        mainFragment.updateSdCategoryText(category, value);
    }

    public static void updateInternalCategoryTextFor(MainFragment mainFragment, FileCategoryHelper.FileCategory category, long value) {
        mainFragment.updateInternalCategoryText(category, value);
    }

    /**
     * A running server with no local address counts as stopped, so the tile shows the idle pair.
     */
    private void updateTransferState() {
        // 更新文件传输状态显示
        if (FTPServerService.isServerRunning()) {
            if (FTPServerService.getLocalAddress() != null) {
                updateFileTransferState(true);
            } else {
                updateFileTransferState(false);
            }
        } else {
            updateFileTransferState(false);
        }
    }

    /**
     * Every listener set here is this fragment, so each of these clicks first passes through
     * onClick's interstitial filter. The fields must already be bound; bindViews calls this last.
     */
    public final void bindClickListeners(View rootView) {
        // 权限按钮
        allowButton.setOnClickListener(this);

        // 主要功能项
        unusedLayout.setOnClickListener(this);
        largeFileLayout.setOnClickListener(this);
        shareFileLayout.setOnClickListener(this);
        phoneBoostCard.setOnClickListener(this);
        bigFileCard.setOnClickListener(this);

        // 文件传输和其他功能
        fileTransferLayout.setOnClickListener(this);
        castLayout.setOnClickListener(this);
        localLanLayout.setOnClickListener(this);
        recycleBinLayout.setOnClickListener(this);
        cleanRubbishCard.setOnClickListener(this);

        // 媒体类型点击事件
        photoItemText.setOnClickListener(this);
        apkItemText.setOnClickListener(this);
        videoItemText.setOnClickListener(this);
        musicItemText.setOnClickListener(this);
        docItemText.setOnClickListener(this);
        zipItemText.setOnClickListener(this);

        // 收藏和存储
        favoriteItemText.setOnClickListener(this);
        recentAddItemText.setOnClickListener(this);
        storageItem.setOnClickListener(this);
        sdItemLayout.setOnClickListener(this);
        // This view is looked up here, not kept in a field.
        rootView.findViewById(R.id.layout_cloud_disk).setOnClickListener(this);
    }


    /**
     * Copies the global storage helper and SD flag into fields, sizes the SD card view, adds bar
     * segments, then starts a reload. The copy comes first because initCategoryBars and the
     * background task both read these fields.
     */
    public final void refreshStorageCards() {
        storagePaths = AppUtil.storageHelper;
        sdCardMounted = AppUtil.sdCardReadable;
        // Show or hide SD card
        sdCardView.setVisibility(sdCardMounted ? View.VISIBLE : View.GONE);

        initCategoryBars();

        reloadStorageInfo();
    }

    /**
     * Assumes the host is MainActivity. The back stack listener also calls this when the home
     * becomes top again, and onResume repeats the same action bar steps inline.
     */
    public final void setupToolbar() {
        toolbar.setTitle(R.string.app_name);
        toolbar.setNavigationIcon(R.mipmap.top_button01);
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setSupportActionBar(toolbar);
        mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mainActivity.getSupportActionBar().setHomeButtonEnabled(true);
        mainActivity.setupDrawerToggle();
    }


    /**
     * From permissionLayout on, views are looked up through the field this.rootView, not the
     * parameter. The field must therefore be set first; onCreateView assigns it just before this
     * call.
     */
    public void bindViews(View rootView) {
        permissionTip = rootView.findViewById(R.id.permission_tip);
        allowButton = rootView.findViewById(R.id.btn_allow);
        adLayout = rootView.findViewById(R.id.ad_layout);
        innerStorageText = rootView.findViewById(R.id.inner_stroage);
        sdStorageText = rootView.findViewById(R.id.sd_storage);
        toolbar = rootView.findViewById(R.id.content_toolbar);
        photoItemText = rootView.findViewById(R.id.home_photo_item);
        apkItemText = rootView.findViewById(R.id.home_apk_item);
        videoItemText = rootView.findViewById(R.id.home_vedio_item);
        musicItemText = rootView.findViewById(R.id.home_music_item);
        docItemText = rootView.findViewById(R.id.home_doc_item);
        zipItemText = rootView.findViewById(R.id.home_zip_item);
        recentAddItemText = rootView.findViewById(R.id.home_recent_add_item);
        favoriteItemText = rootView.findViewById(R.id.home_favorate_item);
        categoryBar = rootView.findViewById(R.id.category_bar);
        storageItem = rootView.findViewById(R.id.home_storage_item);
        categoryBarSd = rootView.findViewById(R.id.category_bar_sd);
        sdItemLayout = rootView.findViewById(R.id.home_sd_item);
        sdCardView = rootView.findViewById(R.id.sd_card);
        cleanRubbishCard = rootView.findViewById(R.id.card_cleanrubbish);
        phoneBoostCard = rootView.findViewById(R.id.card_phone_boost);
        bigFileCard = rootView.findViewById(R.id.card_big_file);

        fileTransferLayout = rootView.findViewById(R.id.layout_file_transfer);
        unusedLayout = rootView.findViewById(R.id.layout_unused);
        largeFileLayout = rootView.findViewById(R.id.layout_large_file);
        shareFileLayout = rootView.findViewById(R.id.layout_share_file);
        localLanLayout = rootView.findViewById(R.id.layout_local_lan);
        fileTransferIcon = rootView.findViewById(R.id.iv_file_transfer);
        fileTransferIcon2 = rootView.findViewById(R.id.iv_file_transfer2);
        fileTransferText = rootView.findViewById(R.id.tv_file_transfer);
        fileTransferText2 = rootView.findViewById(R.id.tv_file_transfer2);
        castLayout = rootView.findViewById(R.id.layout_cast);
        recycleBinLayout = rootView.findViewById(R.id.layout_recycle_bin);
        scrollRoot = rootView.findViewById(R.id.sv_root);
        permissionLayout = this.rootView.findViewById(R.id.layout_permission);
        // The request button inside the permission layout goes to onRequestPermissionClick and
        // does not pass through onClick.
        permissionLayout.findViewById(R.id.tv_request_per_fm1).setOnClickListener(this::onRequestPermissionClick);
        innerLayout = this.rootView.findViewById(R.id.layout_inner);
        cleanLayout = this.rootView.findViewById(R.id.layout_clean);
        toolLayout = this.rootView.findViewById(R.id.layout_tool);
        bindClickListeners(rootView);
    }

    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 声明有Menu
        setHasOptionsMenu(true);
        // 加载布局
        rootView = inflater.inflate(R.layout.layout_content_fragment, container, false);
        bindViews(rootView);
        // context is assigned only after bindViews and before setupToolbar. ClickHandler later
        // reads it through contextOf.
        context = getActivity();
        categoryHelper = FileCategoryHelper.getInstance(context);
        setupToolbar();
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getViewLifecycleOwner is valid from here, which the observer needs. The consent request
        // then waits 500 ms on a Handler created on the main thread, and checks for a null
        // activity itself.
        observeStorageMount();
        // 延迟加载广告
        new Handler().postDelayed(() -> requestConsentThenLoad(), 500);
    }

    // 在适当的时候重置状态（例如从外部调用）
    public void resetToRoot() {
        // Posted with a 200 ms delay; popBackStackToRoot returns early if the fragment is detached
        // by then.
        new Handler().postDelayed(this::popBackStackToRoot, 200);
    }

    /**
     * Both posts use the same 200 ms delay and the pop is queued first. The main looper therefore
     * runs the pop before RecentAddFragment is added.
     */
    public final void resetAndShowRecent() {
        resetToRoot(); // 先回退到根布局
        new Handler().postDelayed(this::showRecentAddFragment, 200); // 再显示最近添加
    }

    /**
     * 弹出 Fragment 栈到根布局
     */
    public final void popBackStackToRoot() {
        // After the pops are queued, MainActivity.backStackDepth is set to 0, even when nothing
        // was popped.
        if (getActivity() == null) return;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // popBackStack only enqueues a pop, so the count is read once and the loop queues count
        // minus one pops. With 3 entries it queues 2 and leaves 1; with 0 or 1 entries it queues
        // none.
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        // 只有当回退栈中有多个Fragment时才进行回退
        if (backStackEntryCount > 1) {
            // 弹出到第一个Fragment（根布局）
            for (int i = 0; i < backStackEntryCount - 1; i++) {
                try {
                    fragmentManager.popBackStack();
                } catch (Exception e) {
                    // 忽略异常，继续执行
                }
            }
        }

        // 重置MainActivity中的回退栈计数
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).backStackDepth = 0;
        }
    }

    public final void showRecentAddFragment() {
        try {
            if (getActivity() == null) return;

            // 检查当前是否已经是RecentAddFragment
            Fragment currentFragment = getActivity().getSupportFragmentManager()
                    .findFragmentById(R.id.content_container);

            // Skips when RecentAddFragment is already top of content_container. Otherwise the new
            // page is added over the current one, not replacing it, under the tag
            // RecentAddFragment with a back stack entry.
            if (!(currentFragment instanceof RecentAddFragment)) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment recentAddFragment = new RecentAddFragment();

                // 设置动画
                transaction.setCustomAnimations(
                        R.anim.next_enter,
                        R.anim.next_exit,
                        R.anim.pre_enter,
                        R.anim.pre_exit
                );

                // 添加Fragment到返回栈
                transaction.add(R.id.content_container, recentAddFragment, "RecentAddFragment")
                        .addToBackStack(null)
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查存储权限是否已授予
     *
     * @return true表示已授予权限，false表示未授予
     */
    public boolean hasStoragePermission() {
        // Android 11 (API 30) 及以上版本只检查读取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean hasReadPermission = ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            return hasReadPermission;
        } else {
            // Android 10及以下版本
            boolean hasReadPermission = ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            boolean hasWritePermission = ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            return hasReadPermission && hasWritePermission;
        }
    }

    /**
     * 处理延迟的点击事件
     * 直接使用传入的view参数执行点击事件
     *
     * @param view 被点击的视图
     * @return 始终返回null
     */
    public final Unit onDelayedClick(View view) {
        // Calls ClickHandler directly instead of onClick, so the interstitial is not shown a
        // second time. The Unit return type fits the Kotlin callback that onClick passes to
        // AdBanners.
        clickListener.onClick(view);
        return null;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        Log.d("tttD", "Main Menu onPrepareOptionsMenu");
        super.onPrepareOptionsMenu(menu);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The menu is cleared and inflated again on every prepare. Item references, listeners
            // and giftBadgeView are replaced each time, including after the invalidateOptionsMenu
            // in onResume.
            menu.clear();
            activity.getMenuInflater().inflate(R.menu.menu_main_fm1, menu);
            searchMenuItem = menu.findItem(R.id.main_search);
            noPermissionSearchItem = menu.findItem(R.id.main_search_no_permission);
            // With ALL granted, the real search view shows. Otherwise the no-permission item
            // shows, and tapping it requests ALL through onSearchMenuClick.
            if (PermissionTool.hasPermission(activity, PermissionTool.RequestType.ALL)) {
                noPermissionSearchItem.setVisible(false);
                searchMenuItem.setVisible(true);
            } else {
                searchMenuItem.setVisible(false);
                noPermissionSearchItem.setVisible(true);
            }
            noPermissionSearchItem.setOnMenuItemClickListener(this::onSearchMenuClick);
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            if (getActivity() != null) {
                SearchUtils.tintSearchCursor(getActivity(), searchView);
            }
            searchView.setQueryHint("Search");
            // Submitting non-empty text opens SearchFragment and consumes the event. Empty text
            // and every text change return false, leaving them to the SearchView's default
            // handling.
            SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // 点击了键盘中的搜索键
                    if (!TextUtils.isEmpty(s)) {
                        //搜索关键词不为空，跳转
                        openSearch(s);
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // 查询文字变化回调
                    return false;
                }
            };
            searchView.setOnQueryTextListener(onQueryTextListener);

            searchView.setSubmitButtonEnabled(false);
            // The recommend item shows only when recommendations are allowed and the user is not
            // ad-free. Its action view is kept for refreshGiftBadge.
            menu.findItem(R.id.action_recommend).setVisible(AppUtils.canShowRecommend(activity.getApplicationContext()) && !GiftHelper.isAdFree());
            giftBadgeView = (GiftBadgeActionView) menu.findItem(R.id.action_recommend).getActionView();
        }
    }

    /**
     * 处理权限申请的点击事件
     *
     * @param item 菜单项
     * @return true表示事件已处理
     */
    public final boolean onSearchMenuClick(MenuItem item) {
        requestPermission(PermissionTool.RequestType.ALL);
        return true;
    }

    public void refreshGiftBadge() {
        GiftBadgeActionView giftBadgeView = this.giftBadgeView;
        // Null until onPrepareOptionsMenu has run at least once.
        if (giftBadgeView != null) {
            giftBadgeView.refreshBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Installs the home toolbar and drawer toggle again. The invalidated menu is rebuilt by
        // onPrepareOptionsMenu with the current permission state.
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                getActivity().invalidateOptionsMenu();
                MainActivity activity = ((MainActivity) getActivity());
                activity.setSupportActionBar(toolbar);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setHomeButtonEnabled(true);
                activity.setupDrawerToggle();
            }
        }
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // wifiConnected changes only when Wi-Fi is enabled. With Wi-Fi off it keeps the false that
        // onPause set.
        if (manager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            // wifi已打开，则检查是否已经连接
            ConnectivityManager notiManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = notiManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            wifiConnected = info.isConnected();
        }
        refreshGiftBadge();
        // Order: the permission check and storage reload come first, then the FTP tile, then the
        // permission tip.
        checkPermissionsAndLoad();
        updateTransferState();
        if (permissionTip != null) {
            boolean showTip = PermissionTool.shouldShowPermissionTip(getContext());
            permissionTip.setVisibility(showTip ? View.VISIBLE : View.GONE);
        }
    }

    public void openSearch(String s) {
        if (!TextUtils.isEmpty(s)) {//搜索关键词不为空，跳转
            Fragment searchFragment = new SearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("querytext", s);
            searchFragment.setArguments(bundle);
            // The page is added over the current one, with the query under the key querytext. The
            // keyboard is hidden even when s is empty and nothing opens.
            FragmentTransaction tran = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
            // Fragment切换动画
            tran.setCustomAnimations(R.anim.next_enter, R.anim.next_exit, R.anim.pre_enter, R.anim.pre_exit);
            tran.add(R.id.content_container, searchFragment).addToBackStack(null).commit();
        }
        AppUtil.hideKeyboard(getActivity());
    }

    public void loadStorageInfo() {
        // An AsyncTask instance can execute only once, so each reload builds a new task.
        new LoadStorageTask().execute();
    }

    public final void scrollToBottomIfNeeded() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            // The flag is one-shot: it is cleared before the delayed scroll, so later calls do
            // nothing until the activity sets it again. The scroll waits 1500 ms.
            if (activity != null && activity.scrollToBottom) {
                activity.scrollToBottom = false;
                scrollRoot.postDelayed(() -> scrollRoot.fullScroll(View.FOCUS_DOWN), 1500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AdBanners.showBannerAd(activity, adLayout);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 声明有Menu
        setHasOptionsMenu(true);
        // Pages are added over the home and over each other: only the top one's menu shows, and
        // when Back uncovers the home its toolbar and menu come back.
        FragmentManager manager = getParentFragmentManager();
        manager.addOnBackStackChangedListener(() -> {
            Fragment top = manager.findFragmentById(R.id.content_container);
            for (Fragment fragment : manager.getFragments()) {
                fragment.setMenuVisibility(fragment == top);
            }
            // isResumed excludes changes that happen while the fragment is paused. In that case
            // onResume sets up the toolbar again itself.
            if (isResumed() && top == this) {
                setupToolbar();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button toggles the drawer. The item is still passed to super, and
        // this returns whatever super returns.
        if (item.getItemId() == android.R.id.home) {
            ((MainActivity) getActivity()).toggleDrawer();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            AppUtil.hideKeyboard(getActivity());
        }
        // Reset here so that onResume computes it again.
        wifiConnected = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Recycle bin, phone boost and favorites show an interstitial first and then run through
        // onDelayedClick. When the fragment is detached they do nothing.
        if (id == R.id.layout_recycle_bin || id == R.id.card_phone_boost || id == R.id.home_favorate_item) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AdBanners.runWithInterstitial(activity, () -> onDelayedClick(v));
            }
        } else {
            // 处理其他点击事件
            clickListener.onClick(v);
        }
    }

    //获取存储卡路径等信息
    @SuppressLint("StaticFieldLeak")
    public class LoadStorageTask extends AsyncTask<Void, Void, Map<String, Util.StorageInfo>> {
        /**
         * These are the keys of the result map and also the volume names given to categoryHelper.
         */
        public static final String INTERNAL_VOLUME = "internal";
        public static final String EXTERNAL_VOLUME = "external";


        @Override
        public Map<String, Util.StorageInfo> doInBackground(Void... voids) {
            // Runs on a background thread and reads storagePaths, sdCardMounted and categoryHelper
            // from the fragment, so refreshStorageCards must have set them first.
            HashMap<String, Util.StorageInfo> result = new HashMap<>();

            // Get internal storage info
            Util.StorageSpace inSpace;
            // Path 0 is the internal volume. An exception or a null result falls back to a default
            // StorageSpace, so the internal entry is always present.
            try {
                inSpace = Util.getStorageSpace(storagePaths.getStoragePaths()[0]);
            } catch (Exception e) {
                inSpace = null;
                e.printStackTrace();
            }
            if (inSpace == null) {
                inSpace = new Util.StorageSpace();
            }
            // categoryHelper is shared, and setStorageVolume is called right before each use. It
            // ends the task set to the last volume chosen: EXTERNAL, unless the SD card is mounted
            // with only one path.
            categoryHelper.setStorageVolume(INTERNAL_VOLUME);
            result.put(INTERNAL_VOLUME, new Util.StorageInfo(inSpace,
                    categoryHelper));
            // With no SD card, the external volume's categories go into the internal entry through
            // appendCategories, so the internal bar reflects both.
            if (!sdCardMounted) {
                categoryHelper.setStorageVolume(EXTERNAL_VOLUME);
                result.get(INTERNAL_VOLUME).appendCategories(
                        categoryHelper);
            }

            // Get external(SD card) storage info (if exists)
            Log.d("wangfeng", "获取SD卡的路径");
            // Needs both the mounted flag and a second path. As a side effect, this branch also
            // passes the SD path to SAFUtils and FileUtils.
            if (sdCardMounted && storagePaths.getStoragePaths().length > 1) {
                // If has external storage
                SAFUtils.INSTANCE.setRoot(storagePaths.getStoragePaths()[1]);
                FileUtils.currentPath = AppUtil.storageHelper.getStoragePaths()[1];
                Util.SdStorageSpace exSpace = Util.getSdStorageSpace(storagePaths.getStoragePaths()[1]);
                // A null SD reading is replaced by SdStorageSpace(0), so the SD entry still
                // exists.
                if (exSpace == null) {
                    exSpace = new Util.SdStorageSpace(0);
                }
                categoryHelper.setStorageVolume(EXTERNAL_VOLUME);
                result.put(EXTERNAL_VOLUME, new Util.StorageInfo(
                        exSpace, categoryHelper));
            }

            return result;
        }

        @Override
        public void onPostExecute(Map<String, Util.StorageInfo> result) {
            // Runs on the main thread. The external entry is absent when there is no SD card or no
            // second path; bindCategoryBar then returns early and leaves the SD bar as it was.
            super.onPostExecute(result);

            // Update inner view
            bindCategoryBar(categoryBar, innerStorageText, result.get(INTERNAL_VOLUME), category -> {
                updateInternalCategoryTextFor(MainFragment.this, category.category, category.size);
                updateInternalCategoryBar(category.category, category.size);
            });

            // Update external(SD card) view
            bindCategoryBar(categoryBarSd, sdStorageText, result.get(EXTERNAL_VOLUME), category -> {
                updateSdCategoryTextFor(MainFragment.this, category.category, category.size);
                updateSdCategoryBar(category.category, category.size);
            });
        }

        /**
         * Sets the bar's full value to the volume total and shows the size text. It then passes
         * each category through the listener, which fills that category's text and segment, and
         * animates the bar only if it is visible.
         */
        public final void bindCategoryBar(CategoryBar categoryBar, TextView storageInfoTextView, Util.StorageInfo info, OnCategoryUpdatedListener listener) {
            if (info == null) {
                return;
            }

            categoryBar.setFullValue(info.total);
            storageInfoTextView.setText(info.getSizeText());

            for (Util.CategoryInfo item : info.categories) {
                listener.onCategoryUpdated(item);
            }

            // 可见时启动动画
            if (categoryBar.getVisibility() == View.VISIBLE) {
                categoryBar.startAnimation();
            }
        }
    }

    /**
     * Per-category callback that bindCategoryBar invokes once per CategoryInfo.
     */
    public interface OnCategoryUpdatedListener {
        void onCategoryUpdated(Util.CategoryInfo category);
    }

    public final void updateSdCategoryBar(FileCategoryHelper.FileCategory category, long value) {
        if (null != categoryBarSd) {
            // A category missing from categoryIndexMap leaves the bar unchanged; the SD bar is
            // also skipped while it is null.
            Integer index = categoryIndexMap.get(category);
            if (index != null) {
                categoryBarSd.setSegmentValue(index, value);
            }
        }
    }

    public final void updateInternalCategoryBar(FileCategoryHelper.FileCategory category, long value) {
        if (null != categoryBar) {
            Integer index = categoryIndexMap.get(category);
            if (index != null) {
                categoryBar.setSegmentValue(index, value);
            }
        }
    }

    public final void updateSdCategoryText(FileCategoryHelper.FileCategory category, long value) {
        // An id of 0 means no view exists for the category and the method returns. Other fills the
        // apk text view, and any category not listed is ignored.
        int id = 0;
        switch (category) {
            case Music:
                id = R.id.category_music_sd;
                break;
            case Video:
                id = R.id.category_vedio_sd;
                break;
            case Picture:
                id = R.id.category_photo_sd;
                break;
            case Doc:
                id = R.id.category_doc_sd;

                break;
            case Zip:
                id = R.id.category_zip_sd;
                break;

            case Other:
                id = R.id.category_apk_sd;
                break;
            default:
                break;
        }

        if (0 == id) {
            return;
        }
        setCategoryText(id, Util.formatSize(value));

    }

    public final void updateInternalCategoryText(FileCategoryHelper.FileCategory category, long value) {
        // Uses the same mapping as updateSdCategoryText, onto the internal text views.
        int id = 0;
        switch (category) {
            case Music:
                id = R.id.category_music;
                break;
            case Video:
                id = R.id.category_vedio;
                break;
            case Picture:
                id = R.id.category_photo;
                break;
            case Doc:
                id = R.id.category_doc;
                break;
            case Zip:
                id = R.id.category_zip;
                break;
            case Other:
                id = R.id.category_apk;
                break;
            default:
                break;
        }
        if (0 == id) {
            return;
        }
        setCategoryText(id, Util.formatSize(value));
    }

    @SuppressLint("SetTextI18n")
    public final void updateViewsForPermission(boolean hasPermission) {
        // 已经获取权限
        if (hasPermission) {
            permissionLayout.setVisibility(View.GONE);
            innerLayout.setVisibility(View.VISIBLE);
            sdCardView.setVisibility(sdCardMounted ? View.VISIBLE : View.GONE);
            // The menu items stay null until the first onPrepareOptionsMenu, so the swap is
            // guarded.
            if (noPermissionSearchItem != null && searchMenuItem != null) {
                noPermissionSearchItem.setVisible(false);
                searchMenuItem.setVisible(true);
            }
        } else {
            // Without permission the internal size shows -GB, and both the internal section and
            // the SD card are hidden.
            permissionLayout.setVisibility(View.VISIBLE);
            innerStorageText.setText("-GB");
            innerLayout.setVisibility(View.GONE);
            sdCardView.setVisibility(View.GONE);
            if (noPermissionSearchItem != null && searchMenuItem != null) {
                searchMenuItem.setVisible(false);
                noPermissionSearchItem.setVisible(true);
            }
        }
    }

    public final void resetState() {

    }

    /**
     * Assumes resId names a TextView inside rootView.
     */
    public final void setCategoryText(int resId, String value) {
        ((TextView) rootView.findViewById(resId)).setText(value);
    }

    public void checkPermissionsAndLoad() {
        // 使用PermissionTool统一检查权限
        boolean hasPermission = PermissionTool.hasPermission(getContext(), PermissionTool.RequestType.ALL);

        // Without ALL, the layout follows the media permission alone, so media access is enough to
        // show the internal section. Storage cards are refreshed either way, and the first request
        // is recorded only once.
        if (!hasPermission) {
            updateViewsForPermission(PermissionTool.hasMediaPermission(getContext()));
            refreshStorageCards();
            if (!SettingsPrefs.hasRequest(getContext())) {
                SettingsPrefs.setHasRequest(getContext());
            }
        } else {
            // 使用统一的权限通过处理方法
            onPermissionGranted();
        }
    }

    /**
     * Also reached from the SD-insert observer and from both grant callbacks in
     * checkMediaPermissions. It sets up the screen and gallery only while attached, then refreshes
     * storage.
     */
    public void onPermissionGranted() {
        updateViewsForPermission(true);
        if (getContext() != null) {
            AppUtil.initScreen(getContext());
            SimpleGallery.getInstance().onPermissionGranted(FileManagerApp.getInstance());
        }
        refreshStorageCards();
    }

    public final void initCategoryBars() {
        // Seven backgrounds give each bar seven segments, added once per bar instance.
        final int[] colors = {R.mipmap.hone_ram_schedule_bg01, R.mipmap.hone_ram_schedule_bg02, R.mipmap.hone_ram_schedule_bg03, R.mipmap.hone_ram_schedule_bg04, R.mipmap.hone_ram_schedule_bg05, R.mipmap.hone_ram_schedule_bg06, R.mipmap.hone_ram_schedule_bg};
        boolean addInternal = categoryBar != segmentedBar;
        // The SD bar gets segments only while a card is mounted. Otherwise segmentedBarSd stays
        // unset, and a later call after mounting adds them.
        boolean addSd = sdCardMounted && categoryBarSd != segmentedBarSd;
        for (int color : colors) {
            if (addInternal) {
                categoryBar.addSegment(color);
            }
            if (addSd) {
                categoryBarSd.addSegment(color);
            }
        }
        if (addInternal) {
            segmentedBar = categoryBar;
        }
        if (addSd) {
            segmentedBarSd = categoryBarSd;
        }
        // Rebuilt on every call. Index i of CATEGORIES maps to segment i; for example, the
        // category at position 2 fills segment 2 of each bar.
        for (int index = 0; index < FileCategoryHelper.CATEGORIES.length; ++index) {
            categoryIndexMap.put(FileCategoryHelper.CATEGORIES[index], Integer.valueOf(index));
        }
    }

    /**
     * Checks image and then audio through getActivity(). A missing grant starts a request and
     * returns, and that grant only calls onPermissionGranted, so the storage page opens on a later
     * tap once both are present. The activity argument is used only to open the page.
     */
    public final void checkMediaPermissions(Activity activity, boolean isSdCard) {

        // 首先检查图片权限
        if (!PermissionTool.hasPermission((AppCompatActivity) getActivity(), PermissionTool.RequestType.IMAGE)) {
            PermissionTool.requestPermission((AppCompatActivity) getActivity(), PermissionTool.RequestType.IMAGE, false, new PermissionTool.PermissionCallback(0) {
                @Override
                public void onDenied() {
                    // 权限被拒绝的逻辑
                }

                @Override
                public void onGranted() {
                    // 权限被授予的逻辑
                    onPermissionGranted();
                }

                @Override
                public void onDeniedForever() {
                    // 权限被永久拒绝
                    PermissionTool.showPermissionDeniedDialog((AppCompatActivity) getActivity(), R.string.no_permission_image);
                }
            });
            return;
        }
        // 如果已获取权限，继续检查音频权限
        if (!PermissionTool.hasPermission((AppCompatActivity) getActivity(), PermissionTool.RequestType.AUDIO)) {
            PermissionTool.requestPermission((AppCompatActivity) getActivity(), PermissionTool.RequestType.AUDIO, false, new PermissionTool.PermissionCallback(0) {
                @Override
                public void onDenied() {
                    // 权限被拒绝的逻辑
                }

                @Override
                public void onGranted() {
                    // 权限被授予的逻辑
                    onPermissionGranted();
                }

                @Override
                public void onDeniedForever() {
                    // 权限被永久拒绝
                    PermissionTool.showPermissionDeniedDialog((AppCompatActivity) getActivity(), R.string.no_permission_audio);
                }
            });
            return;
        }
        // 所有权限都已获取，打开存储Fragment
        openStorageFragment(activity, isSdCard);
    }

    /**
     * 打开存储Fragment
     */
    public final void openStorageFragment(Activity activity, boolean isSdCard) {
        // The fragment's fields are set before the transaction that adds it is committed.
        StorageFragment storageFragment = new StorageFragment();
        storageFragment.isSdCard = isSdCard;
        storageFragment.backStackCount = 1;
        storageFragment.isSortable = true;

        MainActivity mainActivity = (MainActivity) activity;
        FragmentTransaction transaction = mainActivity.getSupportFragmentManager().beginTransaction();

        // Fragment切换动画
        transaction.setCustomAnimations(
                R.anim.next_enter,
                R.anim.next_exit,
                R.anim.pre_enter,
                R.anim.pre_exit
        );

        transaction.add(R.id.content_container, storageFragment, "STORAGE_FRAG");
        // commitAllowingStateLoss lets the add proceed even after the activity's state is saved.
        // incrementBackStack raises MainActivity's depth count along with the new entry;
        // popBackStackToRoot later sets that count back to 0.
        transaction.addToBackStack(null).commitAllowingStateLoss();
        mainActivity.incrementBackStack();
    }


    /**
     * 请求广告同意信息，成功后加载横幅广告
     */
    public final void requestConsentThenLoad() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // On success the inline banner loads into adLayout. A failure is ignored, and no
            // banner loads from this call.
            GiftHelper.requestConsentInfoUpdate(activity, new ConsentListener() {
                @Override
                public void onConsentInfoUpdateSuccess() {
                    // 同意信息已更新，加载横幅广告
                    AdBanners.loadInlineBanner(activity, getAdLayout(MainFragment.this));
                }

                @Override
                public void onConsentInfoUpdateFailure(@NonNull String message) {
                }
            });
        }
    }
}
