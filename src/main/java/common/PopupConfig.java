/*
 * Keeps two lists in step: items holds headers and files in display order, while files holds only
 * the entries added through add or addFiles.
 */
package common;

import java.util.ArrayList;
import java.util.List;

import io.FileEntry;
import io.FileInfo;
import model.FileCategory;

/** The rows of a sectioned file list: category headers followed by their files. */
public class PopupConfig {
    public final ArrayList<FileEntry> items = new ArrayList<>();
    public final ArrayList<FileEntry> files = new ArrayList<>();

    public void addCategory(FileCategory category) {
        // Headers go to items alone, so getCount counts them while getFiles does not.
        items.add(category);
    }

    public void addFiles(List<? extends FileInfo> list) {
        for (FileInfo info : list) {
            add(info);
        }
    }

    public void add(FileInfo info) {
        items.add(info);
        files.add(info);
    }

    public void remove(FileInfo info) {
        // Each list loses its first equal entry; the category header stays even when its last file
        // goes.
        items.remove(info);
        files.remove(info);
    }

    public FileEntry getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public ArrayList<FileEntry> getItems() {
        return items;
    }

    public ArrayList<FileEntry> getFiles() {
        return files;
    }

    /**
     * Returns the same live list as getFiles.
     */
    public ArrayList<FileEntry> getAllFiles() {
        return files;
    }
}
