/*
 * Converts bitmaps to and from Base64 JPEG text, writes bitmaps to JPEG files, and loads images
 * into an ImageView through Glide. The loader builds one RequestOptions (size, optional circle
 * crop and cache signature), applies it to the request, then adds a placeholder, an error drawable
 * and a failure listener before starting the load. Errors in the file and Base64 helpers are
 * printed rather than thrown, so callers only see a missing result.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Environment
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.helper.putStringPref
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils {
    /**
     * Returns the object itself, so ImageUtils.instance and ImageUtils are the same singleton.
     */
    val instance: ImageUtils
        get() = this

    fun encodeToBase64(bitmap: Bitmap, compQuality: Int): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // compQuality is the JPEG quality hint from 0 to 100; Base64.DEFAULT output is
        // line-wrapped, which decodeBase64 accepts.
        bitmap.compress(Bitmap.CompressFormat.JPEG, compQuality, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    private fun getHeadFilePath(context: Context): String {
        // From Android Q on, uses the app-specific external Pictures folder; earlier versions use
        // the internal files folder.
        var path = if (isQOrLater()) {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } else {
            context.filesDir
        }
        path = File(path, "headFile")
        path.mkdirs()
        // The millisecond timestamp prefix gives each call a new file name, so earlier head images
        // are not overwritten.
        val fileName = System.currentTimeMillis().toString() + "head.jpg"
        return "$path/$fileName"
    }

    /**
     * A null bitmap does nothing, and a failed write is only printed, so the caller cannot detect
     * failure.
     */
    fun saveBitmap(bitmap: Bitmap?, fileName: String) {
        if (bitmap != null) {
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(fileName)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // flush and close run only if the stream was opened; a failure while closing is
                // also only printed.
                try {
                    fos?.flush()
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The return values of the option calls below are discarded; the code relies on those calls
     * changing the same builder.
     */
    @SuppressLint("CheckResult")
    fun <T> loadAvatar(
        context: Context, res: T, imageView: ImageView, width: Int, height: Int,
        isCircle: Boolean = false, holder: Int? = null, error: Int? = null, userKey: String = "", failedCallback: (() -> Unit)? = null
    ) {

        var request: RequestBuilder<Drawable> = Glide.with(context).load(res)
        val t = RequestOptions()
            .override(width, height)
        if (isCircle) {
            t.circleCrop()
        }
        // A non-empty userKey becomes the cache signature, so a new key forces a fresh load
        // instead of a cached image; it also resets the stored avatar_version preference.
        if (userKey.isNotEmpty()) {
            context.putStringPref("avatar_version", "")
            t.signature(ObjectKey(userKey))
        }
        // The size, crop and signature options are applied before the placeholder and error
        // drawables are added.
        request = request.apply(t)
        if (holder != null) {
            request.placeholder(holder)
        }
        if (error != null) {
            request.error(error)
        }
        if (failedCallback != null) {
            // Returning false from both callbacks lets Glide carry on as normal, so the error
            // drawable is still shown after failedCallback runs.
            request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    failedCallback.invoke()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
        }
        request.into(imageView)
    }

    /**
     * Returns null when the text is not valid Base64, which is caught, or when the bytes are not a
     * decodable image.
     */
    fun decodeBase64(base64Str: String): Bitmap? {
        var decodedByte: Bitmap? = null
        try {
            val decode = Base64.decode(base64Str, Base64.DEFAULT)
            decodedByte = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return decodedByte
    }

}
