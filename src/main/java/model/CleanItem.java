package model;

import android.graphics.drawable.Drawable;

/**
 * One entry found by a clean scan: a file (path), or an app (package name) with its cache or its
 * running process. selected is the one flag that the screens set and the cleaner reads.
 */
public class CleanItem {
    public String path;
    public String name;
    public Drawable icon;
    public long size;
    public boolean selected = true;
    public boolean hidden;
    public int pid;
    public int uid;
    public String processName;

    public CleanItem(String path, String name, Drawable icon, long size) {
        this.path = path;
        this.name = name;
        this.icon = icon;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getPackageName() {
        return path;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getSize() {
        return size;
    }
}
