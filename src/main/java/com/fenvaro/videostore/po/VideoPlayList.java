package com.fenvaro.videostore.po;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Links one video (vId) to one playlist (pId); updateTime orders the playlist. */
@Entity(tableName = "videoPlayList")
public class VideoPlayList {
    @PrimaryKey(autoGenerate = true)
    public long lId;
    public long vId;
    public long pId;
    public long updateTime;

    public VideoPlayList(long lId, long vId, long pId, long updateTime) {
        this.lId = lId;
        this.vId = vId;
        this.pId = pId;
        this.updateTime = updateTime;
    }
}
