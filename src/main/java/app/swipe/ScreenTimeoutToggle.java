/*
 * Singleton toggle for the system screen-off timeout. The raw millisecond value is rounded up into
 * one of seven buckets from 15 seconds to 30 minutes; icon, label and cycle all switch on that
 * bucket. cycleTimeout writes the next bucket's exact value, wrapping from 30 minutes back to 15
 * seconds. The class holds no state of its own, and every call re-reads the setting.
 */
package app.swipe;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;

import com.obroria.swipecomm.R;

public class ScreenTimeoutToggle extends QuickToggle {

    public static volatile ScreenTimeoutToggle instance;

    /**
     * Values are milliseconds, the unit of SCREEN_OFF_TIMEOUT, e.g. TIMEOUT_2M is 120000; each
     * serves as a bucket upper bound and as the exact value cycleTimeout writes.
     */
    public static final int TIMEOUT_15S = 15 * 1000;
    public static final int TIMEOUT_30S = 30 * 1000;
    public static final int TIMEOUT_60S = 60 * 1000;
    public static final int TIMEOUT_2M = 2 * 60 * 1000;
    public static final int TIMEOUT_5M = 5 * 60 * 1000;
    public static final int TIMEOUT_10M = 10 * 60 * 1000;
    public static final int TIMEOUT_30M = 30 * 60 * 1000;

    public ScreenTimeoutToggle() {
    }

    public static ScreenTimeoutToggle getInstance() {
        if (instance == null) {
            synchronized (ScreenTimeoutToggle.class) {
                if (instance == null) {
                    instance = new ScreenTimeoutToggle();
                }
            }
        }
        return instance;
    }

    @Override
    public BitmapDrawable getIcon(Context context) {
        // The -1 bucket, for a zero, negative, missing or over-30-minute value, shows the
        // 15-second icon.
        switch (currentTimeoutBucket(context)) {
            case TIMEOUT_15S:
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_screen_timeout_15s);

            case TIMEOUT_30S:
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_screen_timeout_30s);

            case TIMEOUT_60S:
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_screen_timeout_60s);

            case TIMEOUT_2M:
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_screen_timeout_2m);

            case TIMEOUT_5M:
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_screen_timeout_5m);
            case TIMEOUT_10M:
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_screen_timeout_10m);
            case TIMEOUT_30M:
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_screen_timeout_30m);
            default:
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_screen_timeout_15s);
        }
    }

    @Override
    public String getLabel(Context context) {
        // The -1 bucket gives an empty label, unlike getIcon, which falls back to the 15-second
        // image.
        switch (currentTimeoutBucket(context)) {
            case TIMEOUT_15S:
                return context.getResources().getString(R.string.time_15);
            case TIMEOUT_30S:
                return context.getResources().getString(R.string.time_30);
            case TIMEOUT_60S:
                return context.getResources().getString(R.string.time_60);
            case TIMEOUT_2M:
                return context.getResources().getString(R.string.time_120);
            case TIMEOUT_5M:
                return context.getResources().getString(R.string.time_300);
            case TIMEOUT_10M:
                return context.getResources().getString(R.string.time_600);
            case TIMEOUT_30M:
                return context.getResources().getString(R.string.time_1800);
            default:
                return "";
        }
    }

    /**
     * Each written value equals a bucket bound, so the next read lands exactly in that bucket:
     * writing 60000 reads back as TIMEOUT_60S. If the current value is in no bucket, nothing is
     * written and the timeout stays outside the cycle.
     */
    public void cycleTimeout(Context context) {
        switch (currentTimeoutBucket(context)) {
            case TIMEOUT_15S:
                writeTimeout(TIMEOUT_30S, context);
                break;

            case TIMEOUT_30S:
                writeTimeout(TIMEOUT_60S, context);
                break;

            case TIMEOUT_60S:
                writeTimeout(TIMEOUT_2M, context);
                break;

            case TIMEOUT_2M:
                writeTimeout(TIMEOUT_5M, context);
                break;

            case TIMEOUT_5M:
                writeTimeout(TIMEOUT_10M, context);
                break;
            case TIMEOUT_10M:
                writeTimeout(TIMEOUT_30M, context);
                break;
            case TIMEOUT_30M:
                writeTimeout(TIMEOUT_15S, context);
                break;
        }
    }

    /**
     * Returns 0 when the setting is missing or the read throws; 0 falls in no bucket.
     */
    public final int readTimeout(Context context) {
        int timeout = 0;
        try {
            timeout = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeout;
    }

    /**
     * Rounds up to the smallest bucket not below the value, e.g. 45000 ms is over 30000 and at
     * most 60000, so it returns TIMEOUT_60S. Zero, negative or over-30-minute values return -1,
     * which equals none of the constants.
     */
    public int currentTimeoutBucket(Context context) {
        int timeout = readTimeout(context);

        if (0 < timeout && timeout <= TIMEOUT_15S)
            return TIMEOUT_15S;
        else if (TIMEOUT_15S < timeout && timeout <= TIMEOUT_30S)
            return TIMEOUT_30S;
        else if (TIMEOUT_30S < timeout && timeout <= TIMEOUT_60S)
            return TIMEOUT_60S;
        else if (TIMEOUT_60S < timeout && timeout <= TIMEOUT_2M)
            return TIMEOUT_2M;
        else if (TIMEOUT_2M < timeout && timeout <= TIMEOUT_5M)
            return TIMEOUT_5M;
        else if (TIMEOUT_5M < timeout && timeout <= TIMEOUT_10M)
            return TIMEOUT_10M;
        else if (TIMEOUT_10M < timeout && timeout <= TIMEOUT_30M)
            return TIMEOUT_30M;
        else
            return -1;
    }

    /**
     * Any exception from the write is printed and swallowed, so the caller cannot tell whether the
     * new timeout was stored.
     */
    public final void writeTimeout(int timeout, Context context) {
        try {
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
