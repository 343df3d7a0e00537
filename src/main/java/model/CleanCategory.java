package model;

/**
 * A group of a clean scan (app caches, memory, residual files, ad junk, APKs, big files), told
 * apart by type 0..5.
 */
public class CleanCategory {
    public String title;
    public long size;
    public boolean selected;
    public int type;
    public boolean expanded;

    public CleanCategory(String title, long size, boolean selected, int type) {
        this.title = title;
        this.size = size;
        this.selected = selected;
        this.type = type;
    }
}
