/*
 * Keeps slideshow options in one shared instance that getInstance creates lazily. The first call
 * builds it and, given a non-null Context, overwrites the field defaults with values read from the
 * default SharedPreferences. Later calls return the same object without reading again. Getters and
 * setters only touch the in-memory fields, so nothing here writes preferences back.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SlideshowSettings {

    /**
     * Null until the first getInstance call. A first call with a null Context leaves the instance
     * holding only the field defaults, and later calls never reload it.
     */
    public static SlideshowSettings instance;
    public int intervalTime = 3;
    public boolean containImage = true;

    public boolean containVideo = true;
    public boolean randomOrder = false;
    public boolean reversePlayback = false;
    public boolean loop = false;

    public static SlideshowSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SlideshowSettings();
            if (context != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // The preference defaults match the field initializers (3, true, true, false,
                // false, false), so missing keys behave like a fresh instance. The loop entry uses
                // key_loop with underscores while the others use hyphens, and any code that writes
                // these entries must use the same spellings.
                instance.setIntervalTime(sharedPreferences.getInt("key-interval-time", 3));
                instance.setContainImage(sharedPreferences.getBoolean("key-contain-image", true));
                instance.setContainVideo(sharedPreferences.getBoolean("key-contain-video", true));
                instance.setLoop(sharedPreferences.getBoolean("key_loop", false));
                instance.setRandomOrder(sharedPreferences.getBoolean("key-random-order", false));
                instance.setReversePlayback(sharedPreferences.getBoolean("key-reverse-playback", false));
            }
        }
        return instance;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public boolean isContainImage() {
        return containImage;
    }

    public boolean isContainVideo() {
        return containVideo;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isRandomOrder() {
        return randomOrder;
    }

    public boolean isReversePlayback() {
        return reversePlayback;
    }

    public void setContainImage(boolean containImage) {
        this.containImage = containImage;
    }

    public void setContainVideo(boolean containVideo) {
        this.containVideo = containVideo;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setRandomOrder(boolean randomOrder) {
        this.randomOrder = randomOrder;
    }

    public void setReversePlayback(boolean reversePlayback) {
        this.reversePlayback = reversePlayback;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }
}
