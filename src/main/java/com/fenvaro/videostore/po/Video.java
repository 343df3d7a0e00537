/*
 * Holds one video row as Room stores it and as it travels between Android components in a Parcel.
 * Room builds rows through the seventeen-argument constructor; the no-argument and PrivateVideo
 * constructors are marked @Ignore so Room never picks them. The many getter and setter pairs are
 * aliases over the same public fields, so a write through one name shows through every other name
 * for that field. writeToParcel and CREATOR must write and read the same fields in the same order,
 * and isLastItem is neither stored nor parcelled.
 */
package com.fenvaro.videostore.po;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One row of the video table: a MediaStore video (or a private copy) with the metadata and the
 * watch state the library keeps for it. Folder rows from the grouped queries reuse the
 * video_count, video_recent_added_count and folder_size columns.
 */
@Entity(tableName = "video")
public class Video implements Parcelable {
    @PrimaryKey
    @ColumnInfo(name = "video_id")
    public long id;
    public String uri;
    public String path;
    @ColumnInfo(name = "display_name")
    public String displayName;
    public String title;
    public String extension;
    public long size;
    public long duration;
    public int width;
    public int height;
    @ColumnInfo(name = "mime_type")
    public String mimeType;
    @ColumnInfo(name = "date_taken")
    public long dateTaken;
    @ColumnInfo(name = "date_modified")
    public long dateModified;
    @ColumnInfo(name = "folder_name")
    public String folderName;
    @ColumnInfo(name = "folder_path")
    public String folderPath;
    public String thumbnail = "";
    @ColumnInfo(name = "recent_added")
    public boolean recentAdded;
    /** Long.MIN_VALUE until the video has been watched. */
    @ColumnInfo(name = "last_watch_time")
    public long lastWatchTime = Long.MIN_VALUE;
    @ColumnInfo(name = "video_count")
    public int videoCount;
    @ColumnInfo(name = "video_recent_added_count")
    public int videoRecentAddedCount;
    @ColumnInfo(name = "last_playback_time")
    public long lastPlaybackTime;
    @ColumnInfo(name = "last_copy_folder_uri")
    public String lastCopyFolderUri;
    @ColumnInfo(name = "last_copy_folder_path")
    public String lastCopyFolderPath;
    @ColumnInfo(name = "last_display_name")
    public String lastDisplayName;
    /**
     * Boxed, so a null from the database or a parcel is kept; readers that need a plain flag
     * compare it with Boolean.TRUE, which turns null into false.
     */
    @ColumnInfo(name = "is_private_video")
    public Boolean isPrivateVideo = false;
    @ColumnInfo(name = "video_open_time")
    public long videoOpenTime;
    @ColumnInfo(name = "folder_size")
    public long folderSize;
    @ColumnInfo(name = "is_favorite")
    public boolean isFavorite;
    /** Marks the last row of the recent strip (RecentAdapter shows its "more" entry); not stored. */
    @Ignore
    public boolean isLastItem;

    /**
     * Room builds rows through this constructor. It sets only the listed columns, so the others
     * keep their field initial values (thumbnail "", lastWatchTime Long.MIN_VALUE, isPrivateVideo
     * false) until Room or the caller assigns them.
     */
    public Video(long id, String uri, String path, String displayName, String title, String extension,
                 long size, long duration, int width, int height, String mimeType, long dateTaken,
                 long dateModified, String folderName, String folderPath, boolean recentAdded,
                 long videoOpenTime) {
        this.id = id;
        this.uri = uri;
        this.path = path;
        this.displayName = displayName;
        this.title = title;
        this.extension = extension;
        this.size = size;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
        this.dateTaken = dateTaken;
        this.dateModified = dateModified;
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.recentAdded = recentAdded;
        this.videoOpenTime = videoOpenTime;
    }

    /** An empty row, filled in by the caller (e.g. the ad placeholders of the lists). */
    @Ignore
    public Video() {
    }

    /** A video row rebuilt from a private-video record. */
    @Ignore
    public Video(PrivateVideo video) {
        // Copies the shared columns with recentAdded false and videoOpenTime 0, then marks the row
        // private.
        this(video.videoId, video.uri, video.path, video.displayName, video.title, video.extension,
                video.size, video.duration, video.width, video.height, video.mimeType,
                video.dateTaken, video.dateModified, video.folderName, video.folderPath, false, 0L);
        this.thumbnail = video.thumbnail;
        this.isPrivateVideo = true;
        // The record's flag is a nullable Boolean; comparing with Boolean.TRUE maps both null and
        // false to false, so a missing flag cannot throw on unboxing.
        this.isFavorite = video.isFavorite == Boolean.TRUE;
    }

    // Getters for the callers that read these columns through methods.
    public String getPath() { return path; }
    public String getTitle() { return title; }
    public long getSize() { return size; }
    public long getDateModified() { return dateModified; }
    public String getMimeType() { return mimeType; }

    // The callers read several columns under a second name.
    public String getThumbnailPath() { return thumbnail; }
    public void setThumbnailPath(String value) { thumbnail = value; }
    /**
     * Returns lastWatchTime unchanged, including the Long.MIN_VALUE initial value, rather than a
     * position clamped to zero.
     */
    public long getWatchProgress() { return lastWatchTime; }
    public boolean getIsRecent() { return recentAdded; }
    /**
     * setIsRecent, getIsRecent and getIsNew all use recentAdded, so setIsRecent(true) also makes
     * getIsNew() return true.
     */
    public void setIsRecent(boolean value) { recentAdded = value; }
    public boolean getIsNew() { return recentAdded; }
    public Boolean getIsEncrypted() { return isPrivateVideo; }
    /**
     * setIsEncrypted, setEncrypted and setIsPrivate all write isPrivateVideo. After
     * setIsEncrypted(null), getIsPrivate and getIsLocal return false while getIsEncrypted returns
     * null.
     */
    public void setIsEncrypted(Boolean value) { isPrivateVideo = value; }
    public Boolean getEncrypted() { return isPrivateVideo; }
    public void setEncrypted(Boolean value) { isPrivateVideo = value; }
    public boolean getIsPrivate() { return isPrivateVideo == Boolean.TRUE; }
    /**
     * The boolean argument is autoboxed, so this setter never stores null.
     */
    public void setIsPrivate(boolean value) { isPrivateVideo = value; }
    /** A private video lives only as a file in the app's folder, not in MediaStore. */
    public boolean getIsLocal() { return isPrivateVideo == Boolean.TRUE; }
    public long getDurationInMillis() { return duration; }
    public long getOpenTime() { return videoOpenTime; }
    public void setOpenTime(long value) { videoOpenTime = value; }
    public String getUriString() { return uri; }
    public String getName() { return displayName; }
    public void setName(String value) { displayName = value; }
    public String getFileName() { return displayName; }
    public String getOriginalName() { return lastDisplayName; }
    public void setOriginalName(String value) { lastDisplayName = value; }
    /**
     * The original path and the last copy path are both lastCopyFolderPath, so setOriginalPath
     * also changes what getLastCopyPath returns.
     */
    public String getOriginalPath() { return lastCopyFolderPath; }
    public void setOriginalPath(String value) { lastCopyFolderPath = value; }
    public String getLastCopyPath() { return lastCopyFolderPath; }

    @Override
    public String toString() {
        // Prints only id, path and title; the other columns stay out of log output.
        return "Video{id=" + id + ", path=" + path + ", title=" + title + "}";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. CREATOR reads the seventeen constructor values
        // first, then the rest, in exactly this order. A new field has to go in at the same
        // position on both sides, or every later read picks up the wrong value.
        dest.writeLong(id);
        dest.writeString(uri);
        dest.writeString(path);
        dest.writeString(displayName);
        dest.writeString(title);
        dest.writeString(extension);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mimeType);
        dest.writeLong(dateTaken);
        dest.writeLong(dateModified);
        dest.writeString(folderName);
        dest.writeString(folderPath);
        // Primitive booleans go out as the int 1 or 0 and come back through != 0.
        dest.writeInt(recentAdded ? 1 : 0);
        dest.writeLong(videoOpenTime);
        dest.writeString(thumbnail);
        dest.writeLong(lastWatchTime);
        dest.writeInt(videoCount);
        dest.writeInt(videoRecentAddedCount);
        dest.writeLong(lastPlaybackTime);
        dest.writeString(lastCopyFolderUri);
        dest.writeString(lastCopyFolderPath);
        dest.writeString(lastDisplayName);
        // writeValue stores a type tag with the value, so null, true and false all survive;
        // readValue in CREATOR restores the boxed Boolean, null included.
        dest.writeValue(isPrivateVideo);
        dest.writeLong(folderSize);
        dest.writeInt(isFavorite ? 1 : 0);
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the first seventeen
            // writes: a long id, five strings, two longs, two ints, a string, two longs, two
            // strings, the recentAdded int and the videoOpenTime long.
            Video video = new Video(in.readLong(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readLong(), in.readLong(), in.readInt(),
                    in.readInt(), in.readString(), in.readLong(), in.readLong(), in.readString(),
                    in.readString(), in.readInt() != 0, in.readLong());
            video.thumbnail = in.readString();
            video.lastWatchTime = in.readLong();
            video.videoCount = in.readInt();
            video.videoRecentAddedCount = in.readInt();
            video.lastPlaybackTime = in.readLong();
            video.lastCopyFolderUri = in.readString();
            video.lastCopyFolderPath = in.readString();
            video.lastDisplayName = in.readString();
            video.isPrivateVideo = (Boolean) in.readValue(Boolean.class.getClassLoader());
            video.folderSize = in.readLong();
            video.isFavorite = in.readInt() != 0;
            return video;
        }

        @Override
        public Video[] newArray(int size) {
            // The framework calls this when it unparcels arrays; every slot starts as null.
            return new Video[size];
        }
    };
}
