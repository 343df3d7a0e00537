/*
 * Carries the player's launch settings across an Intent as a Parcelable. Builder fills one
 * instance field by field, and build returns that same instance, so setter calls made on the
 * builder afterwards still change the built bean. writeToParcel and the Parcel constructor must
 * keep the same field order: the list, startIndex, playMode, showEdit, showShare, libraryMode,
 * libraryStyle, someBtnVisible, openVideoList. Booleans are written as 1 or 0.
 */
package com.fenvaro.videoplayer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.videostore.po.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * What the player is opened with: the video list, the index to start at, the play mode and
 * whether edit and share are offered. Built with {@link Builder}.
 */
public class VideoConfigBean implements Parcelable {
    /**
     * Starts empty, so a bean built without a list still has a non-null, empty videoList.
     */
    private ArrayList<Video> videoList = new ArrayList<>();
    private int startIndex;
    private int playMode;
    /**
     * showEdit, showShare and someBtnVisible default to true; the other flags default to false and
     * the numbers to 0.
     */
    private boolean showEdit = true;
    private boolean showShare = true;
    private int libraryMode;
    private int libraryStyle;
    private boolean someBtnVisible = true;
    private boolean openVideoList;

    public VideoConfigBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field moved or added on one side only
     * would shift every later value.
     */
    protected VideoConfigBean(Parcel in) {
        videoList = in.createTypedArrayList(Video.CREATOR);
        startIndex = in.readInt();
        playMode = in.readInt();
        // Any non-zero int reads back as true.
        showEdit = in.readInt() != 0;
        showShare = in.readInt() != 0;
        libraryMode = in.readInt();
        libraryStyle = in.readInt();
        someBtnVisible = in.readInt() != 0;
        openVideoList = in.readInt() != 0;
    }

    /**
     * Returns the bean's own list rather than a copy, so changes to it change the bean.
     */
    public ArrayList<Video> getVideoList() {
        return videoList;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getPlayMode() {
        return playMode;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    /** How the library that opened the player shows its list, handed on to the player. */
    public int getLibraryMode() {
        return libraryMode;
    }

    public int getLibraryStyle() {
        return libraryStyle;
    }

    public boolean getSomeBtnVisible() {
        return someBtnVisible;
    }

    public boolean isOpenVideoList() {
        return openVideoList;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(videoList);
        dest.writeInt(startIndex);
        dest.writeInt(playMode);
        dest.writeInt(showEdit ? 1 : 0);
        dest.writeInt(showShare ? 1 : 0);
        dest.writeInt(libraryMode);
        dest.writeInt(libraryStyle);
        dest.writeInt(someBtnVisible ? 1 : 0);
        dest.writeInt(openVideoList ? 1 : 0);
    }

    /**
     * Lets getParcelableExtra rebuild the bean through the Parcel constructor.
     */
    public static final Creator<VideoConfigBean> CREATOR = new Creator<VideoConfigBean>() {
        @Override
        public VideoConfigBean createFromParcel(Parcel in) {
            return new VideoConfigBean(in);
        }

        @Override
        public VideoConfigBean[] newArray(int size) {
            return new VideoConfigBean[size];
        }
    };

    public static class Builder {
        /**
         * One bean per builder, created up front; each setter writes into it directly.
         */
        private final VideoConfigBean bean = new VideoConfigBean();

        public Builder setVideoList(List<Video> videoList) {
            // The list is copied, so later changes to the caller's list do not reach the bean; a
            // null list throws NullPointerException.
            bean.videoList = new ArrayList<>(videoList);
            return this;
        }

        /** A single video to play. */
        public Builder setVideo(Video video) {
            // Replaces any earlier list and resets startIndex to 0, overwriting an earlier
            // setStartIndex call.
            bean.videoList = new ArrayList<>();
            bean.videoList.add(video);
            bean.startIndex = 0;
            return this;
        }

        public Builder setStartIndex(int startIndex) {
            // The value is stored as given, with no check against the list size.
            bean.startIndex = startIndex;
            return this;
        }

        /**
         * getPosition and setPosition read and write the same startIndex; setPosition returns
         * nothing and cannot be chained.
         */
        public int getPosition() {
            return bean.startIndex;
        }

        /**
         * This and the library and flag setters below return void, unlike setVideoList or
         * setPlayMode.
         */
        public void setPosition(int position) {
            bean.startIndex = position;
        }

        public int getLibraryMode() {
            return bean.libraryMode;
        }

        public void setLibraryMode(int libraryMode) {
            bean.libraryMode = libraryMode;
        }

        public int getLibraryStyle() {
            return bean.libraryStyle;
        }

        public void setLibraryStyle(int libraryStyle) {
            bean.libraryStyle = libraryStyle;
        }

        public boolean getSomeBtnVisible() {
            return bean.someBtnVisible;
        }

        public void setSomeBtnVisible(boolean someBtnVisible) {
            bean.someBtnVisible = someBtnVisible;
        }

        public boolean isOpenVideoList() {
            return bean.openVideoList;
        }

        public void setOpenVideoList(boolean openVideoList) {
            bean.openVideoList = openVideoList;
        }

        public Builder setPlayMode(int playMode) {
            bean.playMode = playMode;
            return this;
        }

        /**
         * Returns the builder's own bean, not a copy.
         */
        public VideoConfigBean build() {
            return bean;
        }
    }
}
