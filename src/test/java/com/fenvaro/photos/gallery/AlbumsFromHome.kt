package com.fenvaro.photos.gallery

import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.fenvaro.photos.gallery.album.LibCameraAlbumActivity
import com.fenvaro.photos.gallery.album.LibCameraAlbumFragment
import app.gallery.utils.CommonUtils
import com.fenvaro.photos.lib.gallery.R
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity

/**
 * Test helper: the gallery's album screen as the user reaches it (GalleryFromHome), over photos in
 * two folders of the storage root and the camera folder, with the system's confirmations
 * (FakeMediaStore) as the media provider.
 */
object AlbumsFromHome {

    /**
     * Four photos: Camera a.jpg (21), b.jpg (22); Trip c.jpg (23, newest); Zoo d.jpg (24, oldest).
     * Gives the album screen, its list and the file manager's home it was opened from.
     */
    fun open(): Triple<LibCameraAlbumActivity, LibCameraAlbumFragment, MainActivity> {
        FakeMediaStore.setUp()
        GalleryFromHome.putPhoto(21, "DCIM/Camera", "a.jpg", 1_700_000_000_000L)
        GalleryFromHome.putPhoto(22, "DCIM/Camera", "b.jpg", 1_700_000_100_000L)
        GalleryFromHome.putPhoto(23, "Pictures/Trip", "c.jpg", 1_700_000_200_000L)
        GalleryFromHome.putPhoto(24, "Pictures/Zoo", "d.jpg", 1_699_000_000_000L)
        // The gallery takes its camera folder from the storage it started on; the tests' storage
        // root is new for each test, so the gallery looks again.
        CommonUtils.init(FmTestSupport.app)
        val main = GalleryFromHome.startHome()
        val activity = GalleryFromHome.tapPhotosTile(main)
        val albums = activity.supportFragmentManager.findFragmentById(R.id.album_container) as LibCameraAlbumFragment
        waitFor { names(albums).contains("Trip") }
        return Triple(activity, albums, main)
    }

    /** The album names the rows show, top to bottom (the create-album row has none). */
    fun names(albums: LibCameraAlbumFragment): List<String> {
        val list = albums.mRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.album_item_title)?.text?.toString() }
    }

    /** The row of the album shown as [name]. */
    fun row(albums: LibCameraAlbumFragment, name: String): View {
        names(albums)
        val at = (0 until albums.mAdapter.itemCount).first { albums.mAdapter.getItemAt(it)?.getLocalizedName(albums.requireContext()) == name }
        return albums.mRecyclerView.findViewHolderForAdapterPosition(at)!!.itemView
    }
}
