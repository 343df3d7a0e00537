package com.fenvaro.lib.camera.exiflibrary

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Writes a bitmap as a JPEG carrying the EXIF tags added before (MediaSaver: the save time as
 * DateTime). The tags go in through androidx ExifInterface on a temporary copy.
 */
class ExifWriter {
    private val tags = LinkedHashMap<String, String>()

    fun addDateTimeStampTag(tag: String, timestamp: Long, timeZone: TimeZone): Boolean {
        val format = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US)
        format.timeZone = timeZone
        tags[tag] = format.format(Date(timestamp))
        return true
    }

    fun writeExif(bitmap: Bitmap, out: OutputStream) {
        val temp = File.createTempFile("exif", ".jpg")
        try {
            temp.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            val exif = ExifInterface(temp.absolutePath)
            tags.forEach { (tag, value) -> exif.setAttribute(tag, value) }
            exif.saveAttributes()
            temp.inputStream().use { it.copyTo(out) }
            out.flush()
        } finally {
            temp.delete()
        }
    }

    companion object {
        const val TAG_DATE_TIME = ExifInterface.TAG_DATETIME
    }
}
