package com.fenvaro.photos.gallery

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import com.fenvaro.photos.gallery.data.processor.reload.ImageReloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

const val CAMERA_FOLDER = "/sdcard/DCIM/Camera"

/** Test helper: a photo's MediaStore row in a folder (DCIM/Camera unless named); its bucket id is, as MediaStore makes it, the hash of the lower-cased folder path. */
fun cameraPhoto(id: Int, name: String, taken: Long, folder: String = CAMERA_FOLDER) = ContentValues().apply {
    put(MediaStore.Images.Media._ID, id)
    put(MediaStore.Images.Media.DISPLAY_NAME, name)
    put(MediaStore.Images.Media.TITLE, name)
    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    put(MediaStore.Images.Media.DATA, "$folder/$name")
    put(MediaStore.Images.Media.BUCKET_ID, folder.lowercase().hashCode())
    put(MediaStore.Images.Media.DATE_TAKEN, taken)
    put(MediaStore.Images.Media.DATE_MODIFIED, taken / 1000)
    put(MediaStore.Images.Media.SIZE, 1024)
}

/** Puts the photos into the fake MediaStore on a fresh index and runs the gallery's image reload and refresh. */
fun indexCameraPhotos(context: Context, vararg photos: ContentValues) {
    val resolver = context.contentResolver
    ImageItem.CREATOR.resetColumnIndexes()
    runBlocking(Dispatchers.IO) {
        val database = AppMediaDatabase.getInstance(context)
        database.clearAllTables()
        photos.forEach { resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it) }
        val listener = Proxy.newProxyInstance(GalleryDataSource::class.java.classLoader, arrayOf(GalleryDataSource::class.java)) { _, _, _ -> null } as GalleryDataSource
        ImageReloader(database.mediaDao(), resolver, listener).reloadImages(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        GalleryRepository.get(context).refreshMediaStore()
    }
}

/** Runs the main looper until the condition holds, for up to 30 s. */
fun waitFor(condition: () -> Boolean) {
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
}

/** Taps a grid tile until [from] starts [screen] (a tile takes taps once its thumbnail has loaded); the start's intent. */
fun openFromTile(tile: View, from: Activity, screen: Class<*>): Intent {
    var open: Intent? = null
    waitFor {
        tile.performClick()
        open = generateSequence { shadowOf(from).nextStartedActivityForResult?.intent }
            .firstOrNull { it.component?.className == screen.name }
        open != null
    }
    return open!!
}
