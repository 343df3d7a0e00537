package id;

/**
 * A loaded ad kept for later display: its type, the network's ad object, and its release.
 */
public abstract class AdsHolder {
    public abstract int getType();

    public abstract Object getAdView();

    public abstract void release();

    public Object getAd() {
        return getAdView();
    }
}
