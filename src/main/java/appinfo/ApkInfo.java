package appinfo;

/**
 * Implemented by an application that can turn its ads off; the launch screen then skips the
 * consent request and waits only its short countdown.
 */
public interface ApkInfo {
    boolean isAdsDisabled();
}
