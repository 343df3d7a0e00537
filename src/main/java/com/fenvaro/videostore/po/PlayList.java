package com.fenvaro.videostore.po;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A user playlist. Its videos are linked through videoPlayList; size, duration, videoCount and the
 * cover thumbnail are kept up to date by the data source.
 */
@Entity(tableName = "playlist")
public class PlayList implements java.io.Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "pId")
    public long id;
    public String name;
    public String thumbnail;
    public long size;
    public long duration;
    public int videoCount;
    public long createTime;

    public PlayList() {
    }

    @Ignore
    public PlayList(String name, long createTime) {
        this.name = name;
        this.createTime = createTime;
    }

    public String getCoverPath() { return thumbnail; }
    public void setCoverPath(String value) { thumbnail = value; }
}
