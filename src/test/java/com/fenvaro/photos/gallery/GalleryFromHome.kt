package com.fenvaro.photos.gallery

import android.Manifest
import android.content.ContentValues
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.fenvaro.photos.gallery.album.LibCameraAlbumActivity
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import com.fenvaro.photos.gallery.data.GalleryRepository
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The steps a user takes to reach the gallery from the file manager, for the gallery's job tests:
 * photos on the phone, the app started from LaunchActivity, the home's "Photos" tile.
 */
object GalleryFromHome {

    /** The phone's media provider, to be set up before the app starts. */
    fun mediaStore() = FakeMediaStore.setUp()

    /** A photo file in [folder] of the phone's storage and its MediaStore row; gives the file. */
    fun putPhoto(id: Int, folder: String, name: String, taken: Long): File {
        val file = FmTestSupport.newFile(File(FmTestSupport.storageRoot(), folder), name)
        val values = ContentValues(cameraPhoto(id, name, taken, file.parent!!))
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.parentFile!!.name)
        FmTestSupport.app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        return file
    }

    /**
     * What the gallery's MediaStore observer runs when the phone's photos change (DataSourceSync.onReloadAll).
     * The index lives for the whole test JVM while Robolectric drops its observer after each test,
     * so a test that puts photos runs it itself.
     */
    fun reindex() = runBlocking(Dispatchers.IO) { GalleryRepository.get(FmTestSupport.app).refreshMediaStore() }

    /**
     * LaunchActivity -> MainActivity with its home (storage granted: the home starts the gallery's
     * index). Full photo access on Android 14 also grants the "selected photos" permission.
     */
    fun startHome(): MainActivity {
        shadowOf(FmTestSupport.app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        return FmTestSupport.startHome().also { reindex() }
    }

    /** On the home, taps the "Photos" tile and builds the gallery album screen it starts. */
    fun tapPhotosTile(main: MainActivity): LibCameraAlbumActivity {
        FmTestSupport.tap(main.findViewById<View>(filemanager.tools.fenvaro.net.filemanager.R.id.home_photo_item))
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(LibCameraAlbumActivity::class.java, intent).setup().get()
    }

    /** LaunchActivity -> home -> "Photos" tile: the album screen. */
    fun openPhotos(): LibCameraAlbumActivity = tapPhotosTile(startHome())

    /** The album screen's toolbar search button (opens the gallery search). */
    fun tapSearch(album: LibCameraAlbumActivity) {
        album.findViewById<Toolbar>(com.fenvaro.photos.lib.gallery.R.id.album_toolbar).menu
            .performIdentifierAction(com.fenvaro.photos.lib.gallery.R.id.action_search, 0)
        FmTestSupport.idle()
    }
}
