/*
 * Carries one media file's name, path, artist, size, duration, album id, cover and key. It
 * flattens them into an Android Parcel so the record can be passed between components.
 */
package com.fenvaro.ui.cast.data.bean

import android.os.Parcel
import android.os.Parcelable

data class MediaBean(
    val fileName: String,
    val artisName: String? = null,
    val filePath: String,
    var duration: Long = 0L,
    val fileSize: Long = 0L,
    val audioAlbumId: Long = 0L,
    val fileCoverUrl: String? = null,
    val uniqueKey: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeString(artisName)
        dest.writeString(filePath)
        dest.writeLong(duration)
        dest.writeLong(fileSize)
        dest.writeLong(audioAlbumId)
        dest.writeString(fileCoverUrl)
        dest.writeString(uniqueKey)
    }

    companion object CREATOR : Parcelable.Creator<MediaBean> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them. The two !! calls assume
         * fileName and filePath were written non-null, which their non-null constructor types
         * ensure.
         */
        override fun createFromParcel(source: Parcel): MediaBean = MediaBean(
            source.readString()!!, source.readString(), source.readString()!!, source.readLong(),
            source.readLong(), source.readLong(), source.readString(), source.readString()
        )

        override fun newArray(size: Int): Array<MediaBean?> = arrayOfNulls(size)
    }
}
