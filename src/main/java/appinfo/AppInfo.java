/*
 * Mutable holder for one installed application's display and bookkeeping data: icon, label,
 * version, package name, a user-app flag, storage and usage figures, size and a selection mark.
 * Every field is public and some also have getters and setters, so callers can change the same
 * state either way. The constructors fill only the display fields and the flag, and leave the rest
 * at their defaults.
 */
package appinfo;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public Drawable icon;
    public String name;
    public String version;
    public String packageName;
    public boolean userApp; // 是否是用户应用
    public int uid;
    public boolean inInternalStorage;
    public long appLastUpdateTime;
    public long lastTimeUsed;
    public int launchCount;
    /**
     * Written by setAppSize rather than a setter named after the field, and read by getSize;
     * appSizeText is stored on its own and never derived from this number here.
     */
    public long size;
    public String appSizeText;
    /**
     * Starts false; no constructor sets it, so only setSelected or direct field access marks an
     * entry.
     */
    public boolean selected;



    /**
     * Leaves every reference field null, every flag false and every number 0.
     */
    public AppInfo(){}

    public AppInfo(Drawable icon, String name, String version, String packageName) {
        this.icon = icon;
        this.name = name;
        this.version = version;
        this.packageName = packageName;
    }

    public AppInfo(Drawable icon, String name, String version, String packageName, boolean userApp) {
        this.icon = icon;
        this.name = name;
        this.version = version;
        this.packageName = packageName;
        this.userApp = userApp;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isUserApp() {
        return userApp;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    public long getSize() {
        return size;
    }

    public void setAppSize(long size) {
        this.size = size;
    }

    public String getAppSizeText() {
        return appSizeText;
    }

    public void setAppSizeText(String appSizeText) {
        this.appSizeText = appSizeText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Prints only icon, name, version, package name and the user-app flag; the icon appears
     * through the Drawable's own toString.
     */
    @Override
    public String toString() {
        return "AppInfo [app_icon=" + icon + ", app_name=" + name
                + ", app_version=" + version + ", packagename=" + packageName
                + ", isUserApp=" + userApp + "]";
    }

    /**
     * The int argument is ignored, so the result matches the no-argument constructor.
     */
    public AppInfo(int i) {}
}
