/*
 * Mutable record for one gift entry: its identifiers (key, id, package name), its display text
 * (name, title, subtitle, label, badge) and an icon URL, each with a getter and setter. key starts
 * as an empty string, so GiftAdapter's tag check compares an empty key, not null, for items that
 * were never given one.
 */
package app.util.billing;

public class GiftItem {
    public String name;
    public String key;
    public int id;
    public String packageName;
    public String iconUrl;

    public String getTitle() {
        return title;
    }

    public String title;

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public String getBadge() {
        return badge;
    }

    public String subtitle;
    public String label;
    public String badge;

    public String getKey() {
        return key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * Only key gets a default here; the other strings stay null and id stays 0 until they are set.
     */
    public GiftItem() {
        this.key = "";
    }

    public String getName() {
        return name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
