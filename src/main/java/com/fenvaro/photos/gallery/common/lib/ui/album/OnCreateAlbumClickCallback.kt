package com.fenvaro.photos.gallery.common.lib.ui.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity

/**
 * The name typed into the create-album dialog: opens the picker with it under "key-album-name",
 * where the user picks the media that go into the new album.
 */
class OnCreateAlbumClickCallback(
    private val context: Context,
    private val fragment: BaseAlbumFragment
) : (String) -> Unit {

    override fun invoke(albumName: String) {
        val bundle = Bundle(fragment.arguments ?: Bundle())
        bundle.putString("key-album-name", albumName)
        val intent = Intent(context, GalleryPickerActivity::class.java)
        intent.putExtras(bundle)
        fragment.startActivity(intent)
    }
}
