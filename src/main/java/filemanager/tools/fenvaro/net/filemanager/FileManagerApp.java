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

import com.blankj.utilcode.util.g0_2;
import com.fenvaro.saflib.SAFUtils;
import com.quavitia.tools.file.share.application.ShareG;
import com.quavitia.tools.locallan.utilities.LocalLanPromotionEvent;
import com.quavitia.tools.locallan.utilities.i_2;

import e.n0_2;

import media.ActivityCallbackImpl;
import media.DetachCallbackImpl;
import media.FinishCallbackImpl;
import media.NoopClickListener;
import filemanager.media.SearchUtils;

import filemanager.tools.fenvaro.net.filemanager.Utils.AppState;
import filemanager.tools.fenvaro.net.filemanager.Utils.ClipItemHelper;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileNameHelper;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileOpener;
import filemanager.tools.fenvaro.net.filemanager.Utils.FileShare;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;

import app.ads2.AdsModule;
import app.util.billing.GiftHelper;
import common.AppUtils;
import config.AppConfig;
import initializer.AppInitializer;
import kotlin.Unit;
import modules.ModuleInitializer;
import app.ui.AdBanners;
import ui.Tracker;
import viewcallback.ViewCallbackManager;
import viewcallback.ViewCallbacks;
import yy.k_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * The application object: it keeps a static instance and supplies the hooks the base application
 * and the local-LAN library call.
 */
public class FileManagerApp extends AbstractApplication implements com.quavitia.tools.locallan.utilities.LocalLanPromotionEvent {
    /**
     * Null until onCreate runs; getInstance and getAppContext return it as is.
     */
    public static FileManagerApp instance;

    public static String privacyPolicyUrl = "https://policy.example/privacy";

    public FileManagerApp() {
        super(0);
    }

    @Override
    public String F() {
        return "FileManager1";
    }

    @Override
    @k_2
    public String y() {
        // Reports the same name as F.
        return F();
    }


    @n0_2
    @Override
    public Pair<String, String> I() {

        return new Pair<>("", "feedback@app.example");
    }

    @Override
    public String J() {
        return "";
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed after the base context is attached and before other app code runs, so classes
        // in secondary dex files can be found.
        MultiDex.install(this);
    }

    @Override
    public void z(@k_2 Activity activity) {
    }

    public void initSaf() {
        SAFUtils.a.R(this);

    }

    @Override
    public void c(@n0_2 String targetPath, boolean deleteSource, @yy.l_2 Activity activity, @n0_2 cu.l_2<? super Boolean, Unit> callback) {
        // Copies every pending file into the target folder, optionally deleting the source;
        // only the result of the last copy is reported.
        boolean copied = false;
        for (File file : i_2.c) {
            copied = g0_2.a(file, FileNameHelper.INSTANCE.getUniqueFile(new File(targetPath), file.getName(), file.getName(), 0));
            if (deleteSource) {
                g0_2.o(file);
            }
        }
        // With no pending files, false is reported.
        callback.c(copied);
    }


    @Override
    public void D(@k_2 Activity activity, @k_2 String url) {
        Tracker.INSTANCE.setUninstallURL(activity, url);
    }

    @Override
    public void p(@k_2 Activity activity, int requestCode, int resultCode) {
        GiftHelper.onActivityResult(activity, requestCode, resultCode);
    }

    @Override
    public void j(@k_2 Activity activity) {
        GiftHelper.release(activity);
    }

    @Override
    public void f(@k_2 Activity activity, @k_2 Fragment fragment, @yy.l_2 RelativeLayout layout) {
        if (layout == null || activity == null) {
            return;
        }


        if (!AppUtils.isPurchased(this)) {
            layout.setVisibility(View.GONE);
        }

        // d() returns 0 in this class, so the gift view is added unless a subclass overrides d().
        if (d() != 0) {
            layout.setVisibility(View.GONE);
        } else {
            GiftSwitchView gs = new GiftSwitchView(activity);
            // The switch view observes the fragment's lifecycle, so the fragment must be non-null
            // here.
            fragment.getLifecycle().c(gs);
            layout.addView(gs);
            GiftHelper.attachView(activity, gs);

        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate; getAppContext() on the next line returns this
        // field.
        instance = this;
        int flag = SearchUtils.getSearchMode(getAppContext());
        AppInitializer.init(this, new NoopClickListener(0));
        // Touches AppConfig so that its static initializer runs
        AppConfig appConfig = AppConfig.INSTANCE;
        // Search mode 0 follows the system theme, 2 forces dark, and any other value, including 1,
        // forces light.
        if (flag == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (flag == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        SAFUtils.l = true;

        com.quavitia.tools.locallan.utilities.m_2.a.e(this, this);

        registerModules();

        ShareG.INSTANCE.initialize(this);
    }

    @Override
    public int d() {
        return 0;
    }

    @Override
    public boolean r() {
        return false;
    }

    @Override
    public boolean t() {
        return false;
    }


    @Override
    public void C(boolean hasFileClips) {
        // The pending clip is cleared only when there are file clips; the state flags are reset
        // either way.
        if (hasFileClips) {
            ClipItemHelper.INSTANCE.clearPendingClip();
        }
        // postValue may be called from any thread; observers get the value later on the main
        // thread.
        AppState.boolLiveData.postValue(Boolean.FALSE);
        AppState.flag = true;
    }

    @Override
    public int e() {
        return  4;
    }

    @Override
    public void l(@k_2 Fragment fragment, @k_2 File file) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment with no activity opens nothing.
        if (activity == null) {
            return;
        }
        FileOpener.openFile(activity, file.getPath());
    }

    @Override
    public void q(@k_2 Fragment fragment, @k_2 List<? extends File> files) {

        // Paths are shared in the list's order.
        String[] strings = new String[files.size()];
        for (int i = 0; i < files.size(); i++) {
            strings[i] = files.get(i).getPath();
        }
        FileShare.shareFiles(fragment.getContext(), strings);
    }

    @Override
    public void g(@k_2 Activity activity, @k_2 ViewGroup adsContainer) {
        AdBanners.showBanner(activity, adsContainer);
    }

    @Override
    public void i(@n0_2 Activity activity, @n0_2 ViewGroup adsContainer) {
        AdBanners.showBannerByType(activity, adsContainer);
    }

    @Override
    public void v(@n0_2 Activity activity, @n0_2 com.quavitia.tools.locallan.utilities.a_2 callback) {
        AdBanners.runWithInterstitial(activity, () -> {
            callback.a();
            return null;
        });
    }

    @Override
    public void u(@n0_2 Activity activity) {
        Util.onBackPressed(activity);
    }
    public static FileManagerApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * These helpers declare Unit but return null; callers must not use the result.
     */
    public static Unit releaseAds() {
        AdBanners.release();
        return null;
    }

    public static Unit onRunWithInterstitial(Activity activity, cu.a_2 callback) {
        return runWithInterstitial(activity, callback);
    }

    public static Unit removeBanner(ViewGroup adsContainer) {
        AdBanners.removeBanner(adsContainer);
        return null;
    }

    public static Unit invokeCallback(cu.a_2 callback) {
        callback.l();
        return null;
    }

    public static Unit runWithInterstitial(Activity activity, cu.a_2 callback) {
        AdBanners.runWithInterstitial(activity, () -> {
            callback.l();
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

    public static Unit runAction(com.quavitia.tools.locallan.utilities.a_2 action) {
        action.a();
        return null;
    }

    @Override
    public List<ModuleInitializer> n() {
        List<ModuleInitializer> m = new ArrayList<>();
        // The ads module is the only module registered.
        m.add(AdsModule.create().build());
        return m;
    }

    public final void registerModules() {

        // Only hands configureRegistry to the manager; the callbacks are installed when the
        // manager invokes it.
        ViewCallbackManager.setDelegate(this::configureRegistry);

    }

    public final void loadAppConfig() {
        // Touches AppConfig so that its static initializer runs
        AppConfig appConfig = AppConfig.INSTANCE;
    }

    public final Unit configureRegistry(ViewCallbacks registry) {
        registry.setAttachCallback(this::showAdWithCallback);
        registry.setActivityCallback(new ActivityCallbackImpl(0));
        registry.setFinishCallback(new FinishCallbackImpl(0));
        registry.setDetachCallback(new DetachCallbackImpl(0));

        return null;
    }


    public final Unit showAdWithCallback(Lifecycle lifecycle, ViewGroup adsContainer, cu.a_2 callback) {
        // The callback runs only when the banner loads; on failure it is never invoked.
        AdBanners.loadBannerWithCallback(this, adsContainer, new AdLoadCallback(this, callback));
        return null;
    }

    @Override
    public void A(@n0_2 Fragment fragment, @n0_2 cu.a_2<Unit> fail) {
        // A and B report failure at once, without trying anything first.
        fail.l();

    }

    @Override
    public void B(@k_2 Fragment fragment, @k_2 cu.a_2<Unit> fail) {
        fail.l();
    }

    /**
     * The flags argument is ignored.
     */
    public FileManagerApp(int flags) {
        super(0);
    }
}
