package ads;

import java.util.List;

import promotion.module.ModuleInitializer;

/**
 * What the application tells the ad rules: whether ads may load, be ready and show, whether ad
 * sound is muted, whether this is a debug build (test device), the ad unit id stored under a
 * placement and a tier number, and the modules whose rule providers serve the ads.
 */
public interface AdsApplication {
    boolean isLoaded();

    boolean isReady();

    boolean canShow();

    boolean isAppMuted();

    boolean isDebugMode();

    String getAdsKey(int source, int type);

    List<ModuleInitializer> getModules();
}
