package model;

import android.graphics.drawable.Drawable;

/**
 * A running app as the CPU cooler lists it: its process, the memory the process holds and whether
 * it is a system app.
 */
public class ApkInfo {
    public String packageName;
    public String name;
    public Drawable icon;
    public String processName;
    public int pid;
    public int uid;
    public long memorySize;
    public boolean isSystem;
}
