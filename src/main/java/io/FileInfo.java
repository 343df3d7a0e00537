package io;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

/**
 * One file as the file manager lists it: a MediaStore row, a scanned file or a database entry.
 * path and filePath, name and fileName, size and fileSize, modifiedTime, lastModified and
 * modifyTime, category, fileType and type are one value each under the names the callers use.
 * modifiedTime is in seconds for a media index row (the category pages read it so) and in
 * milliseconds for a file the storage page lists (it reads lastModified).
 */
public class FileInfo implements FileEntry {

    public long id;
    public String path;
    public String name;
    public long size;
    public long createTime;
    public long modifiedTime;
    public int iconRes;
    public String mimeType;
    public boolean isDirectory;
    public boolean favorite;
    public boolean selected;
    public boolean visible = true;
    public String group;
    public String directory;
    public long time;
    public boolean checked;
    public boolean showSdName;
    /** "Photo", "Video", "Music" ... for a listed file, the MIME type for a media index row. */
    public String category = "";
    public boolean marked;
    public boolean hidden;
    public boolean previewable = true;
    /** False for an .apk file. */
    public boolean notApk;
    /** A folder the media index also lists. */
    public boolean inFileItemMap;
    public String label;

    public FileInfo() {
    }

    @Override
    public int getItemType() {
        return TYPE_FILE;
    }

    /** Fills this entry from a MediaStore Files row; false when the row has no path. */
    public boolean loadFromCursor(Cursor cursor) {
        int idx = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
        if (idx >= 0) id = cursor.getLong(idx);
        idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        path = idx >= 0 ? cursor.getString(idx) : null;
        if (path == null || path.isEmpty()) {
            return false;
        }
        name = new File(path).getName();
        idx = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
        if (idx >= 0) size = cursor.getLong(idx);
        idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
        if (idx >= 0) modifiedTime = cursor.getLong(idx);
        idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
        if (idx >= 0) createTime = cursor.getLong(idx) * 1000L;
        idx = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
        if (idx >= 0) mimeType = cursor.getString(idx);
        if (mimeType != null) category = mimeType;
        isDirectory = new File(path).isDirectory();
        return true;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getFilePath() { return getPath(); }
    public void setFilePath(String filePath) { setPath(filePath); }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFileName() { return getName(); }
    public String fileName() { return getName(); }
    public void setFileName(String fileName) { setName(fileName); }

    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getFileSize() { return getSize(); }
    public long size() { return getSize(); }

    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }

    public long getModifiedTime() { return modifiedTime; }
    public void setModifiedTime(long modifiedTime) { this.modifiedTime = modifiedTime; }
    public long getLastModified() { return getModifiedTime(); }
    public long getModifyTime() { return getModifiedTime(); }
    public long modifiedTime() { return getModifiedTime(); }
    public long getDateModified() { return getModifiedTime(); }

    public int getIconRes() { return iconRes; }
    public void setIconRes(int iconRes) { this.iconRes = iconRes; }
    public int getIcon() { return getIconRes(); }
    public int icon() { return getIconRes(); }

    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public String getFileType() { return getCategory(); }
    public void setFileType(String fileType) { setCategory(fileType); }

    public String getType() { return getCategory(); }
    public void setType(String type) { setCategory(type); }

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }

    public boolean isDirectory() { return isDirectory; }
    public void setDirectory(boolean directory) { isDirectory = directory; }

    public boolean isFavorite() { return favorite; }
    public boolean getFavorite() { return isFavorite(); }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }

    /** Name of the folder that holds the file. */
    public String getDirectory() { return directory; }
    public String getFdir() { return directory; }
    public void setFdir(String fdir) { this.directory = fdir; }
    public String getFname() { return getName(); }
    public void setFname(String fname) { setName(fname); }
    public int getIconid() { return getIconRes(); }
    public void setIconid(int iconid) { setIconRes(iconid); }

    /** When the file was added, in milliseconds. */
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    public boolean isCheck() { return checked; }
    public void setCheck(boolean check) { this.checked = check; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isShowSdName() { return showSdName; }
    public void setShowSdName(boolean showSdName) { this.showSdName = showSdName; }

    public boolean isSelected() { return selected; }

    public String getLabel() { return label; }

    public boolean isApk() { return path != null && path.toLowerCase().endsWith(".apk"); }
    public boolean isNotApk() { return !isApk(); }
    public void setLastModified(long lastModified) { setModifiedTime(lastModified); }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public boolean isPreviewable() { return previewable; }
    public void setPreviewable(boolean previewable) { this.previewable = previewable; }
    public void setLabel(String label) { this.label = label; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
