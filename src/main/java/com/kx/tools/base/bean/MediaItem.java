/*
 * Holds one photo or video entry: its id, title, file path, album, size, favourite flag and a date
 * token. The date token is not set by either constructor, so it stays 0 until setDateToken is
 * called. compareTo orders entries newest first, and the date-string methods format the token in
 * the default locale. Subclasses implement the Parcelable writing.
 */
package com.kx.tools.base.bean;

import android.content.Context;
import android.os.Parcelable;

import io.BaseItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class MediaItem extends BaseItem implements Parcelable {
    public static final int MEDIA_YTPE_UNKNOWN = 0;
    public static final int MEDIA_TYPE_PHOTO = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    private final long mId;
    private String mTitle;
    /**
     * Epoch milliseconds, because it is passed directly to new Date(long); it stays 0 until
     * setDateToken is called.
     */
    private long mDateToken;
    private final int mMediaType;
    private long mAlbumId;
    private String mAlbumName;

    private String mFilePath;

    private long mSize;

    /**
     * False until setFavor is called.
     */
    private boolean isFavor;
    public MediaItem(int mediaType, long id, String title, String filepath, long albumid, String albumName,
            long size) {
        // Fixes the item type to BaseItem.TYPE_MEDIA; the second constructor lets the caller
        // choose the type.
        super(BaseItem.TYPE_MEDIA);
        mMediaType = mediaType;
        mId = id;
        mTitle = title;
        mAlbumId = albumid;
        mAlbumName = albumName;
        mFilePath = filepath;
        mSize = size;
    }

    public MediaItem(int type, int mediaType, long id, String title, String filepath, long albumid,
            String albumName, long size) {
        super(type);
        mMediaType = mediaType;
        mId = id;
        mTitle = title;
        mAlbumId = albumid;
        mAlbumName = albumName;
        mFilePath = filepath;
        mSize = size;
    }

    /**
     * Sorts by date token, largest first: with tokens 200 and 100, the first item gets -1 and
     * comes first. Equal tokens give 0. A null argument or one that is not a MediaItem throws
     * IllegalArgumentException.
     */
    @Override
    public int compareTo(Object o) {
        if (o == null || !(o instanceof MediaItem)) {
            throw new IllegalArgumentException("another can't null, or must instanceof MediaItem");
        }
        MediaItem another = (MediaItem) o;
        if (mDateToken > another.getDateToken()) {
            return -1;
        } else if (mDateToken < another.getDateToken()) {
            return 1;
        }
        return 0;
    }

    /**
     * Throws unless a subclass overrides it.
     */
    public void attachContext(Context context) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getAlbumId() {
        return mAlbumId;
    }

    public String getAlbumName() {
        return mAlbumName;
    }

    /**
     * Full weekday name, stand-alone month name, two-digit day and four-digit year, all in the
     * default locale; a token of 0 formats as the epoch start in local time.
     */
    public String getDefaultDateString() {
        Date da = new Date(mDateToken);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, LLLL dd, yyyy", Locale.getDefault());
        return sdf.format(da);
    }

    public String getDateString(String pattern) {
        Date da = new Date(mDateToken);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(da);
    }

    public long getDateToken() {
        return mDateToken;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public long getId() {
        return mId;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public long getSize() {
        return mSize;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDateToken(long mDateToken) {
        this.mDateToken = mDateToken;
    }

    public void setFilePath(String path) {
        mFilePath = path;
    }

    public boolean isFavor() {
        return isFavor;
    }

    public void setFavor(boolean favor) {
        isFavor = favor;
    }
}
