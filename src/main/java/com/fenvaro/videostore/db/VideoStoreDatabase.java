/*
 * Builds one Room database, video_store.db, per process and hands out its DAOs. getInstance uses
 * double-checked locking on a volatile field, so concurrent first calls build it only once. It
 * keeps the application context rather than the caller's.
 */
package com.fenvaro.videostore.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenvaro.videostore.po.PlayList;
import com.fenvaro.videostore.po.PrivateVideo;
import com.fenvaro.videostore.po.Video;
import com.fenvaro.videostore.po.VideoPlayList;

import app.videostore.db.VideoDao;
import app.videostore.db.VideoPlayListDao;
import app.videostore.db.VideoPlayListDaoImpl;

/** The video library's own store: videos, playlists and their links, legacy private videos. */
@Database(entities = {Video.class, PlayList.class, VideoPlayList.class, PrivateVideo.class},
        version = 1, exportSchema = false)
public abstract class VideoStoreDatabase extends RoomDatabase {
    private static volatile VideoStoreDatabase instance;
    private VideoPlayListDao videoPlayListDao;

    public abstract VideoDao videoDao();

    public abstract PlayListDao playListDao();

    public abstract PrivateVideoDao privateVideoDao();

    /** The playlist links go through the hand-written VideoPlayListDaoImpl. */
    public VideoPlayListDao videoPlayListDao() {
        // Created on the first call, under a lock on this database, then reused, so every caller
        // shares one VideoPlayListDaoImpl.
        if (videoPlayListDao == null) {
            synchronized (this) {
                if (videoPlayListDao == null) {
                    videoPlayListDao = new VideoPlayListDaoImpl(this);
                }
            }
        }
        return videoPlayListDao;
    }

    public static VideoStoreDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoStoreDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            VideoStoreDatabase.class, "video_store.db").build();
                }
            }
        }
        return instance;
    }
}
