package io;

/** One row of a sectioned file list: a category header or a file. */
public interface FileEntry {
    int TYPE_FILE = 0;
    int TYPE_CATEGORY = 1;

    int getItemType();
}
