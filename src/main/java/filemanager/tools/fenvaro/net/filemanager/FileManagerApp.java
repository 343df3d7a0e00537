/*
 * Application class that connects the app to hooks called by shared libraries. onCreate stores the
 * singleton, picks the night mode from the saved search mode, turns on SAF, starts the LAN
 * promotion, registers the ad view callbacks and initializes file sharing. The other overrides
 * answer library calls by handing off to helpers for gifts, banners, interstitials, opening and
 * sharing files, and copying selected files. Static helpers that return null as Unit let ad
 * actions be passed into the view-callback registry as Kotlin function references. instance, and
 * so getAppContext, is null until onCreate has run.
 */
package filemanager.tools.fenvaro.net.filemanager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.FileUtils;
import com.fenvaro.saflib.SAFUtils;
import com.quavitia.tools.file.share.application.ShareG;
import com.quavitia.tools.locallan.utilities.LocalLanPromotionEvent;
import com.quavitia.tools.locallan.utilities.LocalLanPopupHelper;

import androidx.annotation.NonNull;

import filemanager.media.SearchUtils;

import filemanager.tools.fenvaro.net.filemanager.Utils.AppState;
import filemanager.tools.fenvaro.net.filemanager.Utils.ClipItemHelper;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileNameHelper;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileOpener;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileShare;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;

import app.ads2.AdsModule;
import app.util.billing.GiftHelper;
import config.AppConfig;
import initializer.AppInitializer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import promotion.module.ModuleInitializer;
import app.ui.AdBanners;
import ui.Tracker;
import viewcallback.ViewCallbackManager;
import viewcallback.ViewCallbacks;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class FileManagerApp extends AbstractApplication implements com.quavitia.tools.locallan.utilities.LocalLanPromotionEvent {
    /**
     * Set in onCreate. getInstance and getAppContext return it, so both give null before the
     * application is created.
     */
    public static FileManagerApp instance;

    public static String privacyPolicyUrl = "https://policy.example/privacy";

    /**
     * Passes 0 to the base class; the int constructor at the end does the same.
     */
    public FileManagerApp() {
        super(0);
    }

    @Override
    public String getAppName() {
        return "FileManager1";
    }

    @Override
    @NotNull
    public String getTitle() {
        // Reports the same name as getAppName.
        return getAppName();
    }


    @NonNull
    @Override
    public Pair<String, String> getFeedbackContact() {

        return new Pair<>("", "feedback@app.example");
    }

    @Override
    public String getAppKey() {
        return "";
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, because MultiDex needs the base context in place
        // before it loads secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate(@NotNull Activity activity) {
    }

    public void initSaf() {
        // Sets up SD card access through the SAF helper, using this application as the context.
        SAFUtils.INSTANCE.initSd(this);

    }

    @Override
    public void openPath(@NonNull String targetPath, boolean deleteSource, @Nullable Activity activity, @NonNull Function1<? super Boolean, Unit> callback) {
        // Copies every pending file into the target folder, optionally deleting the source;
        // only the result of the last copy is reported.
        boolean copied = false;
        for (File file : com.quavitia.tools.locallan.utilities.FileUtils.INSTANCE.getSelectedFiles()) {
            // The destination is the File that FileNameHelper.uniqueFile gives for the target
            // folder and the file's name, with 0 as the last argument.
            copied = FileUtils.copy(file, FileNameHelper.INSTANCE.uniqueFile(new File(targetPath), file.getName(), file.getName(), 0));
            // The source is deleted only after a successful copy, so a file that fails to copy is
            // kept even when deleteSource is true.
            if (deleteSource && copied) {
                FileUtils.delete(file);
            }
        }
        // With no selected files, the loop never runs and false is reported.
        callback.invoke(copied);
    }


    @Override
    public void showPath(@NotNull Activity activity, @NotNull String url) {
        // Passes the URL to Tracker as the uninstall URL for this activity.
        Tracker.INSTANCE.setUninstallURL(activity, url);
    }

    @Override
    public void onActivityResult(@NotNull Activity activity, int requestCode, int resultCode) {
        GiftHelper.onActivityResult(activity, requestCode, resultCode);
    }

    @Override
    public void onDestroy(@NotNull Activity activity) {
        GiftHelper.release(activity);
    }

    @Override
    public void attachLayout(@NotNull Activity activity, @NotNull Fragment fragment, @Nullable RelativeLayout layout) {
        // Both a missing layout and a null activity leave the layout untouched.
        if (layout == null || activity == null) {
            return;
        }


        // This visibility is not restored below, so for a user who has not purchased, the gift
        // view is still added, but inside a hidden layout.
        if (!GiftHelper.isPurchased(this)) {
            layout.setVisibility(View.GONE);
        }

        // getGiftStyle() returns 0 in this class, so the gift view is added unless a subclass
        // overrides it.
        if (getGiftStyle() != 0) {
            layout.setVisibility(View.GONE);
        } else {
            GiftSwitchView gs = new GiftSwitchView(activity);
            // Registering the view as an observer ties it to the fragment's lifecycle events.
            fragment.getLifecycle().addObserver(gs);
            layout.addView(gs);
            GiftHelper.attachView(activity, gs);

        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before getSearchMode, because getAppContext returns instance.
        instance = this;
        int flag = SearchUtils.getSearchMode(getAppContext());
        AppInitializer.init(this, () -> Unit.INSTANCE);
        // Touches AppConfig so that its static initializer runs
        AppConfig appConfig = AppConfig.INSTANCE;
        // Flag 0 follows the system setting, 2 forces dark mode, and any other value, such as 1,
        // forces light mode.
        if (flag == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (flag == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        SAFUtils.INSTANCE.setUseSaf(true);

        // This application acts both as the context and as the LocalLanPromotionEvent receiver.
        LocalLanPopupHelper.INSTANCE.initPromotion(this, this);

        registerModules();

        // The share home's Wi-Fi check reads the FTP server's global context.
        ftpcore.AppContext.context = this;
        // Runs after ftpcore.AppContext.context is set, so the sharing code can already read it.
        ShareG.init(this, true);
    }

    @Override
    public int getGiftStyle() {
        return 0;
    }

    @Override
    public boolean isAppMuted() {
        return false;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }


    @Override
    public void onPaste(boolean hasFileClips) {
        if (hasFileClips) {
            // The pending clip is cleared only when file clips were pasted.
            ClipItemHelper.INSTANCE.clearPendingClip();
        }
        // postValue can be called from any thread; the LiveData gets the false value on the main
        // thread.
        AppState.boolLiveData.postValue(Boolean.FALSE);
        AppState.flag = true;
    }

    @Override
    public int getAdTierCount() {
        return  4;
    }

    @Override
    public void showFile(@NotNull Fragment fragment, @NotNull File file) {
        FragmentActivity activity = fragment.getActivity();
        // getActivity returns null when the fragment is not attached, and then nothing is opened.
        if (activity == null) {
            return;
        }
        FileOpener.openFile(activity, file.getPath());
    }

    @Override
    public void showFiles(@NotNull Fragment fragment, @NotNull List<? extends File> files) {

        // Collects the paths in the same order as the list, for the share helper.
        String[] strings = new String[files.size()];
        for (int i = 0; i < files.size(); i++) {
            strings[i] = files.get(i).getPath();
        }
        FileShare.shareFiles(fragment.getContext(), strings);
    }

    @Override
    public void showBanner(@NotNull Activity activity, @NotNull ViewGroup adsContainer) {
        AdBanners.showBanner(activity, adsContainer);
    }

    @Override
    public void hideBanner(@NonNull Activity activity, @NonNull ViewGroup adsContainer) {
        // Despite the method's name, this calls AdBanners.showBannerByType with the same activity
        // and container.
        AdBanners.showBannerByType(activity, adsContainer);
    }

    @Override
    public void showAd(@NonNull Activity activity, @NonNull com.quavitia.tools.locallan.utilities.Action callback) {
        // Wraps the Java Action in a Kotlin function that runs it and returns null.
        AdBanners.runWithInterstitial(activity, () -> {
            callback.run();
            return null;
        });
    }

    @Override
    public void onBackPressed(@NonNull Activity activity) {
        Util.onBackPressed(activity);
    }
    public static FileManagerApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Each static helper from here on returns null in place of Unit. This lets it stand in for a
     * Kotlin function type through a method reference, as configureRegistry does with several of
     * them.
     */
    public static Unit releaseAds() {
        AdBanners.release();
        return null;
    }

    public static Unit onRunWithInterstitial(Activity activity, Function0<Unit> callback) {
        // Forwards to runWithInterstitial with the same arguments.
        return runWithInterstitial(activity, callback);
    }

    public static Unit removeBanner(ViewGroup adsContainer) {
        AdBanners.removeBanner(adsContainer);
        return null;
    }

    public static Unit invokeCallback(Function0<Unit> callback) {
        // Runs the callback at once, without showing an ad.
        callback.invoke();
        return null;
    }

    public static Unit runWithInterstitial(Activity activity, Function0<Unit> callback) {
        AdBanners.runWithInterstitial(activity, () -> {
            callback.invoke();
            return null;
        });
        return null;
    }

    public static Unit onReleaseAds() {
        AdBanners.release();
        return null;
    }

    public static Unit onRemoveBanner(ViewGroup adsContainer) {
        AdBanners.removeBanner(adsContainer);
        return null;
    }

    public static Unit runAction(com.quavitia.tools.locallan.utilities.Action action) {
        action.run();
        return null;
    }

    @Override
    public List<ModuleInitializer> getModules() {
        // A new list is built on each call; it holds a single module, the one built by AdsModule.
        List<ModuleInitializer> m = new ArrayList<>();
        m.add(AdsModule.create().build());
        return m;
    }

    public final void registerModules() {

        // Hands configureRegistry to ViewCallbackManager as its delegate; the manager decides when
        // it is called.
        ViewCallbackManager.setDelegate(this::configureRegistry);

    }

    public final void loadAppConfig() {
        // Touches AppConfig so that its static initializer runs
        AppConfig appConfig = AppConfig.INSTANCE;
    }

    /**
     * Wires the view lifecycle to ads: attach loads a banner with a callback, run-with-activity
     * shows an interstitial, finish releases ads, and detach removes the banner.
     */
    public final Unit configureRegistry(ViewCallbacks registry) {
        registry.onAttach(this::showAdWithCallback);
        registry.onRunWithActivity(FileManagerApp::onRunWithInterstitial);
        registry.onFinish(FileManagerApp::releaseAds);
        registry.onDetach(FileManagerApp::removeBanner);

        return null;
    }


    public final Unit showAdWithCallback(Lifecycle lifecycle, ViewGroup adsContainer, Function0<Unit> callback) {
        // AdLoadCallback runs the callback only when the banner loads, so a failed load leaves it
        // uncalled.
        AdBanners.loadBannerWithCallback(this, adsContainer, new AdLoadCallback(this, callback));
        return null;
    }

    @Override
    public void hasAllFilePermission(@NonNull Fragment fragment, @NonNull Function0<Unit> fail) {
        // Both permission hooks report failure at once, without trying anything first.
        fail.invoke();

    }

    @Override
    public void hasStoragePermission(@NotNull Fragment fragment, @NotNull Function0<Unit> fail) {
        // Reports failure right away, the same way hasAllFilePermission does.
        fail.invoke();
    }

    /**
     * The flags argument is ignored; the base class gets 0, as it does in the no-argument
     * constructor.
     */
    public FileManagerApp(int flags) {
        super(0);
    }
}
