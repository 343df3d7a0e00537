package bean;

import android.graphics.drawable.Drawable;

/**
 * One running app in the memory lists: its icon, its name, the memory it holds in bytes, and
 * whether the user has ticked it for cleaning.
 */
public class MemoryInfo {
    public Drawable icon;
    public String name;
    public long size;
    public boolean selected;
}
