package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.FileEntry;
import io.FileInfo;

/**
 * A titled group of files (a category, a search result, or the files added in one time span),
 * with the header type its list row uses and an optional filtered view of its files.
 */
public class FileCategory implements FileEntry {
    public String title;
    public final ArrayList<FileInfo> items = new ArrayList<>();
    public final List<FileInfo> files = items;
    public List<FileInfo> filteredItems;
    public int viewType;

    public FileCategory(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return TYPE_CATEGORY;
    }

    public String getTitle() {
        return title;
    }

    public String title() {
        return title;
    }

    public void addItem(FileInfo info) {
        items.add(info);
    }

    public void addFile(FileInfo info) {
        items.add(info);
    }

    public List<FileInfo> getItems() {
        return items;
    }

    public ArrayList<FileInfo> getFiles() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public int getViewType() {
        return viewType;
    }

    public int getHeaderType() {
        return viewType;
    }

    public void setHeaderType(int headerType) {
        viewType = headerType;
    }

    public List<FileInfo> getFilteredItems() {
        return filteredItems;
    }

    public void setFilteredItems(List<FileInfo> filtered) {
        filteredItems = filtered;
    }

    /** The files shown, newest first: the filtered ones when a filter is set. */
    public List<FileInfo> getmSortedList() {
        List<FileInfo> list = new ArrayList<>(filteredItems != null ? filteredItems : items);
        Collections.sort(list, (a, b) -> Long.compare(b.getModifiedTime(), a.getModifiedTime()));
        return list;
    }

    /** Every file of the group, newest first, whatever the filter. */
    public List<FileInfo> getUnfilteredSortedList() {
        List<FileInfo> list = new ArrayList<>(items);
        Collections.sort(list, (a, b) -> Long.compare(b.getModifiedTime(), a.getModifiedTime()));
        return list;
    }
}
