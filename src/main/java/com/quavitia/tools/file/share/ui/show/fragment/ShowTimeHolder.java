package com.quavitia.tools.file.share.ui.show.fragment;

/**
 * Holds one static millisecond timestamp, set to the wall-clock time when the class initialises
 * and replaced through the setter.
 */
public final class ShowTimeHolder {
    public static long lastShowTime = System.currentTimeMillis();
    
    public static final long getLastShowTime() {
        return lastShowTime;
    }
    
    public static final void setLastShowTime(long lastShowTime) {
        ShowTimeHolder.lastShowTime = lastShowTime;
    }
}
