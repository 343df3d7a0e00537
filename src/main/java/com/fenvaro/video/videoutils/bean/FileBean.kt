package com.fenvaro.video.videoutils.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One file handed between the file operations and their listeners: the store id, where the file
 * is (path, uri) and its names.
 */
class FileBean(
    var id: Long = 0,
    var path: String? = null,
    var uri: Uri? = null,
    var name: String? = null,
    var folderName: String? = null,
    var displayName: String? = null,
    /** Set when the file is reached through SAF (only its uri is known). */
    var needSaf: Boolean = false,
    /** Set for a file kept in the app's private (vault) folder. */
    var isPrivate: Boolean = false,
    var title: String? = null,
) : Parcelable {
    /** The cached cover picture deleted together with the video. */
    var thumbnailPath: String? = ""

    override fun describeContents() = 0

    /** Kept across a screen's re-creation (the library saves the operated files). */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(path)
        dest.writeParcelable(uri, flags)
        dest.writeString(name)
        dest.writeString(folderName)
        dest.writeString(displayName)
        dest.writeInt(if (needSaf) 1 else 0)
        dest.writeInt(if (isPrivate) 1 else 0)
        dest.writeString(title)
        dest.writeString(thumbnailPath)
    }

    companion object CREATOR : Parcelable.Creator<FileBean> {
        override fun createFromParcel(source: Parcel): FileBean = FileBean(
            source.readLong(), source.readString(), source.readParcelable(Uri::class.java.classLoader),
            source.readString(), source.readString(), source.readString(),
            source.readInt() != 0, source.readInt() != 0, source.readString()
        ).also { it.thumbnailPath = source.readString() }

        override fun newArray(size: Int): Array<FileBean?> = arrayOfNulls(size)
    }
}
