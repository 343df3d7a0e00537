package app.util.billing;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.promotion.ads.helper.ConsentListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import billing.BillingStandIn;
import net.fenvaro.android.xmlparser.widget.dialog.BottomRateDialog;
import net.fenvaro.android.xmlparser.widget.dialog.ExitBottomDialog;
import net.fenvaro.promotionsdk.R;

/**
 * The gift wall's and the premium checks' entry. Payers see no ads and no gifts. The promoted apps
 * come from a downloaded list (its address is the setting R.string.promotion_gift_list_url), kept
 * in the app's files; a gift view or menu item opens the gift wall (GiftActivity).
 */
public final class GiftHelper {
    /** Where the downloaded list is saved and read: files dir + this name. */
    public static String giftFileName = "/gift_list.xml";
    /** The list's address in use; after a failed download it falls back to defaultUrl once. */
    public static String currentUrl = "";
    public static String defaultUrl = "";
    /** The directory the gift list and its icons are cached in. */
    public static String baseUrl = "";
    public static String iconCacheDir = "";
    public static boolean retried;
    /** True once a list has loaded; the next resume shows it once. */
    public static boolean isGiftReady;
    public static ArrayList<GiftItem> giftItems = new ArrayList<>();
    /** The gifts the exit dialog offers: those not yet installed. */
    public static ArrayList<GiftItem> exitGifts = new ArrayList<>();

    private static final String KEY_TERMS_ACCEPTED = "terms_of_service_accepted";
    private static final String KEY_SEEN_GIFTS = "seen_gifts";
    private static final String KEY_FUNCTION_USAGE = "function_usage_";

    private static String appPackage = "";
    private static String cachePath = "";
    private static Context appContext;
    private static boolean leavingApp;
    private static boolean interstitialShown;
    private static final Set<String> seenGifts = new HashSet<>();

    private GiftHelper() {
    }

    // Purchase and premium checks: the billing service answers for all of them.

    public static boolean isPurchased() {
        return BillingStandIn.isPurchased();
    }

    public static boolean isPurchased(Context context) {
        return isPurchased();
    }

    public static boolean isPaidUser(Context context) {
        return isPurchased();
    }

    public static boolean isPremium() {
        return isPurchased();
    }

    public static boolean isAdFree() {
        return isPurchased();
    }

    public static boolean isAdFree(Context context) {
        return isPurchased();
    }

    /** No ads for payers, nor where the application allows none. */
    public static boolean isAdsDisabled(Context context) {
        Application application = (Application) context.getApplicationContext();
        return isPurchased() || AdsHelper.getInstance(application).isAdFree(AdsHelper.INTERSTITIAL_ID);
    }

    /** Gifts instead of ads: where ads are off but the user has not paid. */
    public static boolean isGiftOnly(Context context) {
        return !isPurchased() && isAdsDisabled(context);
    }

    // Whether to offer gifts: never to payers, and only with a list.

    public static boolean isGiftEnabled(Context context) {
        return !isPurchased() && !giftItems.isEmpty();
    }

    public static boolean isGiftAvailable(Context context) {
        return isGiftEnabled(context);
    }

    public static boolean isSupported(Context context) {
        return isGiftEnabled(context);
    }

    public static boolean isGiftFeatureEnabled(Context context) {
        return isGiftEnabled(context);
    }

    public static boolean shouldHideGift(Context context) {
        return !isGiftEnabled(context);
    }

    public static boolean isGiftSuppressed(Context context) {
        return !isGiftEnabled(context);
    }

    public static boolean isGiftDisabled(Context context) {
        return !isGiftEnabled(context);
    }

    public static boolean isGiftDisabled() {
        return isPurchased() || giftItems.isEmpty();
    }

    public static boolean isGiftHidden() {
        return isGiftDisabled();
    }

    public static boolean isGiftShown() {
        return isGiftDisabled();
    }

    /** New gifts: not installed and not seen on the gift wall yet. */
    public static int getGiftCount() {
        int count = 0;
        for (GiftItem gift : giftItems) {
            if (isNewGift(gift.getPackageName())) count++;
        }
        return count;
    }

    public static boolean isNewGift(String packageName) {
        return packageName != null && !seenGifts.contains(packageName) && !isInstalled(packageName);
    }

    private static boolean isInstalled(String packageName) {
        if (appContext == null) return false;
        try {
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The list.

    /** Fixes the list's address and cache places; the list cached before is read back. */
    public static void setupGifts(Context context) {
        Context app = context.getApplicationContext();
        appContext = app;
        appPackage = app.getPackageName();
        cachePath = app.getFilesDir().getPath();
        baseUrl = app.getFilesDir().getPath() + "/gift/";
        iconCacheDir = baseUrl + "icons/";
        defaultUrl = app.getString(R.string.promotion_gift_list_url);
        if (currentUrl.isEmpty()) currentUrl = defaultUrl;
        seenGifts.clear();
        seenGifts.addAll(app.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE)
                .getStringSet(KEY_SEEN_GIFTS, Collections.emptySet()));
        if (giftItems.isEmpty()) {
            ArrayList<GiftItem> cached = loadCachedGifts();
            if (cached != null) setGiftItems(cached);
        }
    }

    public static void initGiftSdk(Context context) {
        setupGifts(context);
    }

    /** The list saved by the last download, or null when there is none. */
    public static ArrayList<GiftItem> loadCachedGifts() {
        if (cachePath.isEmpty()) return null;
        File file = new File(cachePath + giftFileName);
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            return new GiftParser(null, 0).parse(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Downloads the list (or reads the one cached) and hands it to the callback. */
    public static void loadGiftList(Context context, GiftListCallback callback) {
        setupGifts(context);
        Application application = (Application) context.getApplicationContext();
        new GiftCacheTask(application, baseUrl, giftFileName, 0, callback).execute(currentUrl + giftFileName);
    }

    public static void initGiftTools(Activity activity, GiftListCallback callback) {
        loadGiftList(activity, callback);
    }

    /** A second list of the vendor's tools, under its own file name at the same address. */
    public static void loadToolList(Context context, String fileName) {
        setupGifts(context);
        Application application = (Application) context.getApplicationContext();
        new GiftCacheTask(application, baseUrl, fileName, 1, null).execute(currentUrl + fileName);
    }

    public static void retryLoad(Application application, String cachePath, GiftListCallback callback) {
        new GiftCacheTask(application, cachePath, baseUrl, giftFileName, 0, callback)
                .execute(currentUrl + giftFileName);
    }

    public static void setGiftItems(ArrayList<GiftItem> gifts) {
        giftItems = gifts != null ? gifts : new ArrayList<>();
        isGiftReady = !giftItems.isEmpty();
    }

    public static void setGiftList(ArrayList<GiftItem> gifts) {
        setGiftItems(gifts);
    }

    /** Recomputes which gifts the exit dialog offers: the ones not installed. */
    public static void refreshGifts(Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<GiftItem> notInstalled = new ArrayList<>();
        for (GiftItem gift : giftItems) {
            try {
                pm.getPackageInfo(gift.getPackageName(), 0);
            } catch (Exception e) {
                notInstalled.add(gift);
            }
        }
        exitGifts = notInstalled;
    }

    public static void resumeGifts(Activity activity) {
        refreshGifts(activity);
    }

    public static void releaseGifts(Application application) {
        isGiftReady = false;
    }

    public static void release(Activity activity) {
        leavingApp = false;
    }

    // The gift wall.

    /** Opens the gift wall, and marks its gifts as seen. */
    public static void showGiftDialog(Activity activity) {
        isGiftReady = false;
        markGiftsSeen(activity);
        activity.startActivity(new Intent(activity, GiftActivity.class));
    }

    /**
     * The exit dialog shown when leaving the app: the rate dialog with its native ad when one is
     * preloaded and the user has not rated yet, else the exit dialog (its own banner, gifts, and
     * the exit interstitial unless the user has paid). Both finish the activity on exit.
     */
    public static void showExitDialog(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            activity.finish();
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        boolean rated = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false);
        FrameLayout nativeAd = AdsHelper.getInstance(activity.getApplication()).nativeAdLayout;
        if (!rated && nativeAd != null && nativeAd.getChildCount() > 0) {
            BottomRateDialog.newInstance().show(manager, BottomRateDialog.CLASS_NAME);
        } else {
            ExitBottomDialog.newInstance(rated, !isPaidUser(activity)).show(manager, ExitBottomDialog.CLASS_NAME);
        }
    }

    private static void markGiftsSeen(Context context) {
        for (GiftItem gift : giftItems) seenGifts.add(gift.getPackageName());
        context.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putStringSet(KEY_SEEN_GIFTS, new HashSet<>(seenGifts)).apply();
    }

    /** A gift view in a toolbar: the menu item shows it, a tap opens the gift wall. */
    public static void bindGiftView(Activity activity, MenuItem item, View giftView) {
        item.setActionView(giftView);
        bindGiftView(activity, giftView);
    }

    /** A gift view anywhere: a tap opens the gift wall. */
    public static void bindGiftView(Activity activity, View giftView) {
        giftView.setVisibility(View.VISIBLE);
        giftView.setOnClickListener(v -> showGiftDialog(activity));
    }

    public static void bindGiftMenuItem(Activity activity, MenuItem item, View giftView) {
        bindGiftView(activity, item, giftView);
    }

    public static void bindGiftItem(Activity activity, MenuItem item, View giftView) {
        bindGiftView(activity, item, giftView);
    }

    public static void bindGiftSwitch(Activity activity, MenuItem item, View giftView) {
        bindGiftView(activity, item, giftView);
    }

    public static void attachGiftItem(Activity activity, MenuItem item, View giftView) {
        bindGiftView(activity, item, giftView);
    }

    public static void attachGift(Activity activity, MenuItem item, View giftView) {
        bindGiftView(activity, item, giftView);
    }

    public static void bindView(Activity activity, View giftView) {
        bindGiftView(activity, giftView);
    }

    public static void showGift(Activity activity, View giftView) {
        bindGiftView(activity, giftView);
    }

    public static void attachView(Activity activity, View giftView) {
        bindGiftView(activity, giftView);
    }

    /** The drawer's promotion: the first new gift's name; a tap opens its store page. */
    public static void showGiftPromotion(Activity activity, View layout, View icon, android.widget.TextView appInfo) {
        for (GiftItem gift : giftItems) {
            if (isNewGift(gift.getPackageName())) {
                appInfo.setText(gift.getTitle() != null ? gift.getTitle() : gift.getName());
                layout.setVisibility(View.VISIBLE);
                layout.setOnClickListener(v -> openMarket(activity, gift.getPackageName(),
                        "&referrer=utm_source%3D" + getReferrerTag() + "%26utm_medium%3Dclick_download"));
                return;
            }
        }
        layout.setVisibility(View.GONE);
    }

    /** The gift wall's grid: a tap opens the gift's store page; random shuffles the order. */
    public static void bindGiftGrid(Activity activity, GridView gridView, GiftAdapter adapter, boolean isRandom) {
        if (isRandom) Collections.shuffle(adapter.gifts);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            GiftItem gift = (GiftItem) adapter.getItem(position);
            setLeavingApp(true);
            openMarket(activity, gift.getPackageName(),
                    "&referrer=utm_source%3D" + getReferrerTag() + "%26utm_medium%3Dclick_download");
        });
    }

    // Store pages.

    public static void openMarket(Activity activity, String packageName, String referrer) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + referrer));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + referrer)));
        }
    }

    public static void openGooglePlay(Activity activity, String packageName, String referrer) {
        openMarket(activity, packageName, referrer);
    }

    /** The app's own package, naming the source of a store visit. */
    public static String getReferrerTag() {
        return appPackage;
    }

    public static String getUtmSourceSuffix() {
        return appPackage;
    }

    // Flags the ads read.

    /** Set when the user leaves for the store, so returning shows no app-open ad. */
    public static void setLeavingApp(boolean leaving) {
        leavingApp = leaving;
    }

    public static void setInterstitialShown(boolean shown) {
        interstitialShown = shown;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode) {
        leavingApp = false;
    }

    public static void onGiftActivityResult(Activity activity, int requestCode, int resultCode) {
        onActivityResult(activity, requestCode, resultCode);
    }

    // Terms of service and consent.

    public static boolean needShowTermsOfService(Context context) {
        return !(Boolean) PrefsHelper.getPref(context, KEY_TERMS_ACCEPTED, Boolean.FALSE);
    }

    public static void setTermsOfServiceAccepted(Context context) {
        PrefsHelper.putPref(context, KEY_TERMS_ACCEPTED, Boolean.TRUE);
    }

    public static void requestConsentInfoUpdate(Activity activity, ConsentListener listener) {
        AdsHelper.getInstance(activity.getApplication()).requestConsentInfoUpdate(activity, listener);
    }

    /** Counts how often a feature was used. */
    public static void recordFunctionUsage(Context context, String function) {
        int count = (Integer) PrefsHelper.getPref(context, KEY_FUNCTION_USAGE + function, 0);
        PrefsHelper.putPref(context, KEY_FUNCTION_USAGE + function, count + 1);
    }
}
