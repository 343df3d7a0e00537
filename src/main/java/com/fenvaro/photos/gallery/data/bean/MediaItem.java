/*
 * Holds one indexed image or video: the MediaStore columns Room stores, plus the gallery's
 * favourite, private, recycle-bin, place and label state. The date fields live in MediaObject and
 * are reached through its accessors. The copy constructor, the Parcel constructor and
 * writeToParcel each list the fields, and the Parcel pair must keep one order. The trash and
 * private methods first change the MediaStore row or move the file, undoing the move when the
 * store step throws. Only then do they set the flags and write the row back through MediaDao by
 * subclass type. getFileUri picks where the bytes are now, and equals compares only the
 * MediaStore-side state.
 */
package com.fenvaro.photos.gallery.data.bean;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.bumptech.glide.signature.MediaStoreSignature;

import app.gallery.utils.CommonUtils;
import app.media.dao.MediaDao;

import java.io.File;
import java.util.Comparator;
import java.util.Objects;

/**
 * One indexed image or video: the MediaStore columns plus the gallery's own state (favourite,
 * private album, recycle bin, place, label). ImageItem and VideoItem are the Room entities built
 * on it; the m-fields are the columns.
 */
public abstract class MediaItem extends MediaObject implements Parcelable, Cloneable {
    /** Newest taken first, the id breaking ties: the order of the index queries. */
    public static final Comparator<MediaItem> COMPARATOR = (a, b) -> {
        // b is compared before a, so the larger date comes first: taken 200 sorts before taken
        // 100. Equal dates fall to the larger id. Long.compare avoids the overflow a subtraction
        // could give.
        int byDate = Long.compare(b.getDateTaken(), a.getDateTaken());
        return byDate != 0 ? byDate : Integer.compare(b.getId(), a.getId());
    };

    /**
     * This accessor and the three below all hand out the same COMPARATOR instance.
     */
    public static Comparator<MediaItem> sortComparator() {
        return COMPARATOR;
    }

    public static final Comparator<MediaItem> timeComparator = COMPARATOR;

    public static Comparator<MediaItem> timeComparator() {
        return COMPARATOR;
    }

    public static Comparator<MediaItem> comparator() {
        return COMPARATOR;
    }
    /**
     * The primary key, and also the whole of hashCode.
     */
    @PrimaryKey
    @ColumnInfo(name = "_id")
    protected int mId;
    protected String mTitle;
    @ColumnInfo(name = "_display_name")
    protected String mDisplayName;
    @ColumnInfo(name = "mime_type")
    protected String mMimeType;
    protected int mWidth;
    protected int mHeight;
    /**
     * An int, so setFileSize narrows the long it receives.
     */
    @ColumnInfo(name = "_size")
    protected int mSize;
    @ColumnInfo(name = "_data")
    protected String mPath;
    @ColumnInfo(name = "bucket_id")
    protected int mBucketId;
    @ColumnInfo(name = "bucket_display_name")
    protected String mBucketDisplayName;
    protected double mLatitude;
    protected double mLongitude;
    @ColumnInfo(name = "favorite")
    protected boolean mFavorite;
    @ColumnInfo(name = "private")
    protected boolean mPrivate;
    protected String mPrivatePath;
    @ColumnInfo(name = "recycled")
    protected boolean mRecycled;
    protected long mRecycledDate;
    @ColumnInfo(name = "recycleBinPath")
    protected String mRecyclePath;
    protected String mAddress;
    protected String mAdmin;
    protected String mLocality;
    protected String mThoroughfare;
    protected String mCountryName;
    protected int mClickTimes;
    protected String mLabel;
    @Ignore
    protected int mDateExpires;
    @Ignore
    protected boolean mSecure;
    @Ignore
    protected long mExpiresTime;
    /** MediaStore's RELATIVE_PATH for a copy about to be inserted; not a column of the index. */
    @Ignore
    protected String mRelativePath;

    public MediaItem(int id) {
        mId = id;
    }

    /**
     * Copies every column field and mDateExpires; the date fields go through MediaObject's
     * setters.
     */
    public MediaItem(MediaItem other) {
        mId = other.mId;
        mTitle = other.mTitle;
        mDisplayName = other.mDisplayName;
        mMimeType = other.mMimeType;
        mWidth = other.mWidth;
        mHeight = other.mHeight;
        mSize = other.mSize;
        mPath = other.mPath;
        mBucketId = other.mBucketId;
        mBucketDisplayName = other.mBucketDisplayName;
        mLatitude = other.mLatitude;
        mLongitude = other.mLongitude;
        mFavorite = other.mFavorite;
        mPrivate = other.mPrivate;
        mPrivatePath = other.mPrivatePath;
        mRecycled = other.mRecycled;
        mRecycledDate = other.mRecycledDate;
        mRecyclePath = other.mRecyclePath;
        mAddress = other.mAddress;
        mAdmin = other.mAdmin;
        mLocality = other.mLocality;
        mThoroughfare = other.mThoroughfare;
        mCountryName = other.mCountryName;
        mClickTimes = other.mClickTimes;
        mLabel = other.mLabel;
        mDateExpires = other.mDateExpires;
        setDateTaken(other.getDateTaken());
        setDateAdded(other.getDateAdded());
        setDateModified(other.getDateModified());
        setYear(other.getYear());
        setMonth(other.getMonth());
        setDay(other.getDay());
        setTimeLineMonth(other.getTimeLineMonth());
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public MediaItem(Parcel parcel) {
        mId = parcel.readInt();
        mTitle = parcel.readString();
        mDisplayName = parcel.readString();
        mMimeType = parcel.readString();
        mWidth = parcel.readInt();
        mHeight = parcel.readInt();
        mSize = parcel.readInt();
        mPath = parcel.readString();
        mBucketId = parcel.readInt();
        mBucketDisplayName = parcel.readString();
        mLatitude = parcel.readDouble();
        mLongitude = parcel.readDouble();
        // Booleans travel as ints: writeToParcel writes 1 or 0, and any nonzero value reads as
        // true.
        mFavorite = parcel.readInt() != 0;
        mPrivate = parcel.readInt() != 0;
        mPrivatePath = parcel.readString();
        mRecycled = parcel.readInt() != 0;
        mRecycledDate = parcel.readLong();
        mRecyclePath = parcel.readString();
        mAddress = parcel.readString();
        mAdmin = parcel.readString();
        mLocality = parcel.readString();
        mThoroughfare = parcel.readString();
        mCountryName = parcel.readString();
        mClickTimes = parcel.readInt();
        mLabel = parcel.readString();
        mDateExpires = parcel.readInt();
        // The MediaObject fields come after the own fields, matching writeToParcel; any shift in
        // order misreads every later field.
        setDateTaken(parcel.readLong());
        setDateAdded(parcel.readLong());
        setDateModified(parcel.readLong());
        setYear(parcel.readString());
        setMonth(parcel.readString());
        setDay(parcel.readString());
        setTimeLineMonth(parcel.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A field added here needs the same type and position in the Parcel constructor.
        parcel.writeInt(mId);
        parcel.writeString(mTitle);
        parcel.writeString(mDisplayName);
        parcel.writeString(mMimeType);
        parcel.writeInt(mWidth);
        parcel.writeInt(mHeight);
        parcel.writeInt(mSize);
        parcel.writeString(mPath);
        parcel.writeInt(mBucketId);
        parcel.writeString(mBucketDisplayName);
        parcel.writeDouble(mLatitude);
        parcel.writeDouble(mLongitude);
        parcel.writeInt(mFavorite ? 1 : 0);
        parcel.writeInt(mPrivate ? 1 : 0);
        parcel.writeString(mPrivatePath);
        parcel.writeInt(mRecycled ? 1 : 0);
        parcel.writeLong(mRecycledDate);
        parcel.writeString(mRecyclePath);
        parcel.writeString(mAddress);
        parcel.writeString(mAdmin);
        parcel.writeString(mLocality);
        parcel.writeString(mThoroughfare);
        parcel.writeString(mCountryName);
        parcel.writeInt(mClickTimes);
        parcel.writeString(mLabel);
        parcel.writeInt(mDateExpires);
        // The inherited date fields, in the exact order the Parcel constructor reads them back.
        parcel.writeLong(getDateTaken());
        parcel.writeLong(getDateAdded());
        parcel.writeLong(getDateModified());
        parcel.writeString(getYear());
        parcel.writeString(getMonth());
        parcel.writeString(getDay());
        parcel.writeString(getTimeLineMonth());
    }

    public int getId() {
        return mId;
    }

    public void setId(int value) {
        mId = value;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String value) {
        mTitle = value;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String value) {
        mDisplayName = value;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String value) {
        mMimeType = value;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int value) {
        mWidth = value;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int value) {
        mHeight = value;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int value) {
        mSize = value;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String value) {
        mPath = value;
    }

    public int getBucketId() {
        return mBucketId;
    }

    public void setBucketId(int value) {
        mBucketId = value;
    }

    public String getBucketDisplayName() {
        return mBucketDisplayName;
    }

    public void setBucketDisplayName(String value) {
        mBucketDisplayName = value;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double value) {
        mLatitude = value;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double value) {
        mLongitude = value;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public void setFavorite(boolean value) {
        mFavorite = value;
    }

    public boolean isPrivate() {
        return mPrivate;
    }

    public void setPrivate(boolean value) {
        mPrivate = value;
    }

    public String getPrivatePath() {
        return mPrivatePath;
    }

    public void setPrivatePath(String value) {
        mPrivatePath = value;
    }

    public boolean isRecycled() {
        return mRecycled;
    }

    public void setRecycled(boolean value) {
        mRecycled = value;
    }

    public long getRecycledDate() {
        return mRecycledDate;
    }

    public void setRecycledDate(long value) {
        mRecycledDate = value;
    }

    public String getRecyclePath() {
        return mRecyclePath;
    }

    public void setRecyclePath(String value) {
        mRecyclePath = value;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String value) {
        mAddress = value;
    }

    public String getAdmin() {
        return mAdmin;
    }

    public void setAdmin(String value) {
        mAdmin = value;
    }

    public String getLocality() {
        return mLocality;
    }

    public void setLocality(String value) {
        mLocality = value;
    }

    public String getThoroughfare() {
        return mThoroughfare;
    }

    public void setThoroughfare(String value) {
        mThoroughfare = value;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String value) {
        mCountryName = value;
    }

    public int getClickTimes() {
        return mClickTimes;
    }

    public void setClickTimes(int value) {
        mClickTimes = value;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String value) {
        mLabel = value;
    }

    public int getDateExpires() {
        return mDateExpires;
    }

    public void setDateExpires(int value) {
        mDateExpires = value;
    }

    /** ImageItem's name for getDateTaken(). */
    public long getMDateTaken() {
        return getDateTaken();
    }

    public void setMDateTaken(long value) {
        setDateTaken(value);
    }

    /** ImageItem's name for getDateAdded(). */
    public long getMDateAdded() {
        return getDateAdded();
    }

    public void setMDateAdded(long value) {
        setDateAdded(value);
    }

    /** ImageItem's name for getDateModified(). */
    public long getMDateModified() {
        return getDateModified();
    }

    public void setMDateModified(long value) {
        setDateModified(value);
    }

    /** The album (bucket) name, the same as getBucketDisplayName(). */
    public String getBucketName() {
        return mBucketDisplayName;
    }

    /** The first address line of the place (the address column). */
    public String getAddressLine() {
        return mAddress;
    }

    public void setAddressLine(String value) {
        mAddress = value;
    }

    /** The state or region of the place (the admin column). */
    public String getAdminArea() {
        return mAdmin;
    }

    public void setAdminArea(String value) {
        mAdmin = value;
    }

    /** The place the item is grouped under: its town. */
    public String getLocationKey() {
        return mLocality;
    }

    /** The file path (the _data column). */
    public String getFilePath() {
        return mPath;
    }

    public long getFileSize() {
        return mSize;
    }

    public void setFileSize(long value) {
        // The cast keeps the low 32 bits, so a size of 3,000,000,000 bytes is stored as a negative
        // int.
        mSize = (int) value;
    }

    /** The MediaStore id, the same as getId(). */
    public int getMediaId() {
        return mId;
    }

    /** The file as MediaStore has it (the _data column). */
    public String getRawPath() {
        return mPath;
    }

    /** The recycle-bin flag under the name the processors use. */
    public boolean isTrashed() {
        return mRecycled;
    }

    public void setTrashed(boolean value) {
        mRecycled = value;
    }

    public void setRelativePath(String value) {
        mRelativePath = value;
    }

    public void setFilePath(String value) {
        mPath = value;
    }

    /**
     * Moves the item into the recycle bin: from Android 11 MediaStore marks the row trashed;
     * before, the file goes into the recycle-bin folder and its MediaStore row is removed. The
     * index row is flagged and dated. False when the store or the file refused.
     */
    public boolean moveToTrash(ContentResolver resolver, MediaDao dao) {
        // On Android 11 and later the file stays where it is and only IS_TRASHED is set, so
        // mRecyclePath is not touched on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!setStoreTrashed(resolver, true)) return false;
        } else {
            // Before Android 11 the file moves first. If removing the MediaStore row then throws,
            // the file is renamed back to mPath and nothing else changes.
            String dest = moveFile(mPath, CommonUtils.INSTANCE.getRecycleBinPath());
            if (dest == null) return false;
            if (!storeRowRemoved(resolver)) {
                new File(dest).renameTo(new File(mPath));
                return false;
            }
            mRecyclePath = dest;
        }
        // The index flags change only after the store or file steps above succeeded, so a false
        // result leaves the row untouched.
        mRecycled = true;
        mRecycledDate = System.currentTimeMillis();
        save(dao);
        return true;
    }

    /** Takes the item out of the recycle bin, the reverse of moveToTrash. */
    public boolean restoreFromTrash(ContentResolver resolver, MediaDao dao) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!setStoreTrashed(resolver, false)) return false;
        } else {
            // A null path or a failed rename returns false before MediaStore or the flags are
            // touched.
            if (mRecyclePath == null || mPath == null || !new File(mRecyclePath).renameTo(new File(mPath))) return false;
            mRecyclePath = null;
            // Insert failures are swallowed inside addStoreRow, so the result here does not depend
            // on the insert.
            addStoreRow(resolver);
        }
        mRecycled = false;
        mRecycledDate = 0;
        save(dao);
        return true;
    }

    /** Hides the item in the private album: the file goes into the private folder, MediaStore forgets it. */
    public boolean moveToPrivate(ContentResolver resolver, MediaDao dao) {
        // Same order as the pre-Android-11 trash path: move, remove the store row, and move back
        // when removal throws.
        String dest = moveFile(mPath, CommonUtils.INSTANCE.getPrivateDirPath());
        if (dest == null) return false;
        if (!storeRowRemoved(resolver)) {
            new File(dest).renameTo(new File(mPath));
            return false;
        }
        mPrivatePath = dest;
        mPrivate = true;
        save(dao);
        return true;
    }

    /** Brings a private item back to its own folder and into MediaStore. */
    public boolean restoreFromPrivate(ContentResolver resolver, MediaDao dao) {
        if (mPrivatePath == null || mPath == null) return false;
        File target = new File(mPath);
        File parent = target.getParentFile();
        // The original folder may no longer exist, so it is recreated before the rename; mkdirs'
        // result is not checked.
        if (parent != null && !parent.exists()) parent.mkdirs();
        // A failed rename returns false, with the private file, the store and the flags all
        // unchanged.
        if (!new File(mPrivatePath).renameTo(target)) return false;
        addStoreRow(resolver);
        mPrivatePath = null;
        mPrivate = false;
        save(dao);
        return true;
    }

    private boolean setStoreTrashed(ContentResolver resolver, boolean trashed) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.IS_TRASHED, trashed ? 1 : 0);
        try {
            // True only when at least one row was updated; an exception from the provider also
            // counts as failure.
            return resolver.update(getContentUri(), values, null, null) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Removes the MediaStore row; false when the store threw. */
    private boolean storeRowRemoved(ContentResolver resolver) {
        try {
            // The deleted-row count is not checked: only an exception makes this false, so zero
            // rows deleted still returns true.
            resolver.delete(getContentUri(), null, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void addStoreRow(ContentResolver resolver) {
        try {
            // The row is rebuilt from toContentValues() under the collection uri, not under the
            // item's old row uri.
            resolver.insert(getBaseContentUri(), toContentValues());
        } catch (Exception ignored) {
        }
    }

    /** Moves the file into dir; the new path, or null when it could not be moved. */
    private static String moveFile(String path, String dir) {
        if (path == null || dir == null) return null;
        File source = new File(path);
        // The file name is kept and only the folder changes: /a/b/IMG_1.jpg moved into /x becomes
        // /x/IMG_1.jpg.
        File dest = new File(dir, source.getName());
        // mkdirs returns false when the folder already exists, so its result is ignored and the
        // rename decides success.
        new File(dir).mkdirs();
        return source.renameTo(dest) ? dest.getAbsolutePath() : null;
    }

    private void save(MediaDao dao) {
        // The DAO write depends on the runtime type; only ImageItem and VideoItem are written.
        if (this instanceof ImageItem) {
            dao.updateImage((ImageItem) this);
        } else if (this instanceof VideoItem) {
            dao.updateVideo((VideoItem) this);
        }
    }

    /** What Glide loads the item's thumbnail from: its file. */
    public String getThumbnailSource() {
        return mPath;
    }

    /** MediaStore's row for this item. */
    public abstract Uri getContentUri();

    /** Images.Media or Video.Media EXTERNAL_CONTENT_URI. */
    public abstract Uri getBaseContentUri();

    public abstract MediaItem copy();

    public abstract ContentValues toContentValues();

    /** Removes the MediaStore row and the file. */
    public abstract boolean deleteItem(ContentResolver resolver);

    public boolean delete(ContentResolver resolver) {
        return deleteItem(resolver);
    }

    /** Where the bytes are: the private or recycle-bin file, else the MediaStore row. */
    public Uri getFileUri() {
        // Private is checked before recycle bin. For example, a private item with a private path
        // gives a file uri of that private file, even if it is also recycled.
        if (mPrivate && mPrivatePath != null) return Uri.fromFile(new File(mPrivatePath));
        if (mRecycled && mRecyclePath != null) return Uri.fromFile(new File(mRecyclePath));
        return getContentUri();
    }

    /**
     * The context is not used; the result is the same as getFileUri().
     */
    public Uri getFileUri(Context context) {
        return getFileUri();
    }

    public Uri getUri() {
        return getFileUri();
    }

    /** A uri other apps may open (FileProvider for the app's own files). */
    public Uri getShareUri(Context context) {
        return getFileUri(context);
    }

    public Uri getProviderUri(Context context) {
        return getShareUri(context);
    }

    public boolean isSupportedImage() {
        return false;
    }

    public MediaStoreSignature createSignature() {
        // Glide's cache key comes from mime type, date modified and orientation 0, so a new
        // modified date makes Glide reload the thumbnail.
        return new MediaStoreSignature(mMimeType, getDateModified(), 0);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The same row with the same MediaStore columns and favourite flag, the state a reload
     * compares; the gallery's own columns (address, label, private, recycle bin) are not part of it.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The exact class must match, so an ImageItem never equals a VideoItem with the same id.
        if (!(other instanceof MediaItem) || other.getClass() != getClass()) return false;
        MediaItem item = (MediaItem) other;
        // Doubles are compared with ==, so a latitude of NaN never equals itself here.
        return mId == item.mId && getDateTaken() == item.getDateTaken() && getDateAdded() == item.getDateAdded()
                && getDateModified() == item.getDateModified() && Objects.equals(mTitle, item.mTitle)
                && Objects.equals(mDisplayName, item.mDisplayName) && Objects.equals(mMimeType, item.mMimeType)
                && mWidth == item.mWidth && mHeight == item.mHeight && mSize == item.mSize
                && Objects.equals(mPath, item.mPath) && mBucketId == item.mBucketId
                && Objects.equals(mBucketDisplayName, item.mBucketDisplayName)
                && mLatitude == item.mLatitude && mLongitude == item.mLongitude && mFavorite == item.mFavorite;
    }

    @Override
    public int hashCode() {
        // Items that are equal share mId, so hashing on the id alone agrees with equals.
        return mId;
    }
}
