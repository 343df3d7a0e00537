package model;

import java.util.List;

/**
 * The categories of a scan and, at the same index, each category's items.
 */
public class CleanResult {
    public List<CleanCategory> categories;
    public List<List<CleanItem>> items;
    public boolean bigFile;
}
