/*
 * Stores and restores lists of AlbumItem in a Bundle as parcelable array lists.
 */
package com.fenvaro.photos.gallery.simple.ext

import android.os.Bundle
import com.fenvaro.photos.gallery.data.bean.AlbumItem

/**
 * Always returns a new mutable list, which is empty when the key is missing.
 */
fun Bundle.getAlbumItems(key: String): ArrayList<AlbumItem> {
    val result = arrayListOf<AlbumItem>()
    getParcelableArrayList<AlbumItem>(key)?.let {
        result.addAll(it)
    }
    return result
}

fun Bundle.putAlbumItems(key: String, list: List<AlbumItem>) {
    // The items are copied into an ArrayList because putParcelableArrayList accepts only that
    // type.
    val arrayList = arrayListOf<AlbumItem>()
    arrayList.addAll(list)
    putParcelableArrayList(key, arrayList)
}
