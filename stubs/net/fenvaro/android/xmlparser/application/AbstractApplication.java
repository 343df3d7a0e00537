// Stand-in for the promotion SDK's application base class (net.fenvaro.android.xmlparser, not
// served by any registry): the app's Application extends it, and code without a Context of its
// own reaches the running application through getApplication(). It answers the ad rules
// (AdsApplication) from the hooks the app supplies: its modules, mute and debug flags.
package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import androidx.core.util.Pair;

import java.util.List;

import ads.AdsApplication;
import promotion.module.ModuleInitializer;

public abstract class AbstractApplication extends Application implements AdsApplication {
    private static Application application;
    private final int launchType;

    public AbstractApplication() {
        this(0);
    }

    /** launchType: how this start was set off (0, a plain start). */
    public AbstractApplication(int launchType) {
        this.launchType = launchType;
    }

    /** The running application; null before its onCreate. */
    public static Application getApplication() {
        return application;
    }

    /** The SDK's display mode; 0 (the plain one) here. */
    public int getMode() {
        return 0;
    }

    /** How this start was set off; 0 (a plain start) here, so the launch screen asks for consent. */
    public int getLaunchType() {
        return launchType;
    }

    /** The app's name as the SDK reports it. */
    public abstract String getAppName();

    /** The feedback screen's contact: (name, e-mail address). */
    public abstract Pair<String, String> getFeedbackContact();

    /** The app's key with the promotion server; empty when it has none. */
    public abstract String getAppKey();

    /** The gift view style; 0 shows the gift switch in the toolbar. */
    public abstract int getGiftStyle();

    /** How many ad tiers each placement tries. */
    public abstract int getAdTierCount();

    @Override
    public abstract List<ModuleInitializer> getModules();

    @Override
    public abstract boolean isAppMuted();

    @Override
    public abstract boolean isDebugMode();

    /** Ads may load: the rules still check purchase and consent themselves. */
    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean canShow() {
        return true;
    }

    /** The placement name the exit dialog's banner is loaded under; none here. */
    public String getAdPlacement() {
        return "";
    }

    /** No ad unit ids here: the ads SDK stand-in serves no ads. */
    @Override
    public String getAdsKey(int source, int type) {
        return "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
