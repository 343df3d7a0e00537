package com.fenvaro.videostore.po;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A video kept in the private vault by an earlier version of the store; restored into the video
 * table by restorePrivateVideoToDB.
 */
@Entity(tableName = "private_video")
public class PrivateVideo {
    @PrimaryKey
    @ColumnInfo(name = "video_id")
    public long videoId;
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
    public String thumbnail;
    @ColumnInfo(name = "is_favorite")
    public Boolean isFavorite;
    public boolean restored;
}
