/*
 * Wraps photo capture, gallery picking and UCrop cropping as RxJava sources. Each one starts an
 * activity through startActivityForResult and reads the emitted pair of result code and intent.
 * pickImage hands its intent to startForUri, which uses PickResultUriMapper to turn the pair into
 * a Maybe of the returned uri. cropImage instead maps the pair with CropResultUriMapper, and
 * cropToFile builds on cropImage by choosing a cache file and turning the result back into a File.
 * captureImage returns the raw pair, because the photo is written to the given file rather than
 * returned in the intent.
 */
package com.almero.rxutils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import android.util.SizeF
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.yalantis.ucrop.UCrop
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.File

fun captureImage(
    context: FragmentActivity,
    file: File,
    authority: String,
): Single<Pair<Int, Intent?>> {
    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // The authority must match a FileProvider whose paths cover file, otherwise getUriForFile
    // throws.
    val outputUri = FileProvider.getUriForFile(
        context,
        authority,
        file
    )
    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
    return startActivityForResult(context, captureIntent)
}

/**
 * Start the intent and emit the result data uri, empty if not OK or no uri.
 */
fun startForUri(context: FragmentActivity, intent: Intent): Maybe<Uri> {
    return startActivityForResult(context, intent)
        .flatMapMaybe(PickResultUriMapper)
}

fun pickImage(
    context: FragmentActivity,
    mimeTypes: Array<String> = arrayOf("image/jpeg", "image/png"),
): Maybe<Uri> {
    val pickIntent = Intent(Intent.ACTION_PICK)
    pickIntent.type = "image/*"
    pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    return startForUri(context, pickIntent)
}

/**
 * crop a image to a catch file.
 */
fun cropToFile(
    context: FragmentActivity,
    sourceUri: Uri,
    aspectRatio: SizeF? = null,
    maxSize: Size? = null,
): Maybe<File> {
    val cacheDir = context.cacheDir
    // The millisecond timestamp gives each crop its own file in cacheDir.
    val outputFile = File(cacheDir, "crop_image_catch_${System.currentTimeMillis()}.jpg")
    return cropImage(context, sourceUri, outputFile, aspectRatio, maxSize)
        .flatMap {
            // A result of Uri.EMPTY counts as no crop, so any partly written output file is
            // removed and the Maybe completes empty.
            if (it == Uri.EMPTY) {
                if (outputFile.exists()) {
                    outputFile.delete()
                }
                Maybe.empty()
            } else {
                // A file-scheme uri is turned back into a File from its path, and any other scheme
                // falls back to outputFile.
                if (it.scheme == "file") {
                    Maybe.just(File(it.path ?: ""))
                } else {
                    Maybe.just(outputFile)
                }
            }
        }
}

/**
 * crop a image. Return empty, if not crop.
 */
fun cropImage(
    context: FragmentActivity,
    sourceUri: Uri,
    destinationFile: File,
    aspectRatio: SizeF? = null,
    maxSize: Size? = null,
): Maybe<Uri> {
    return UCrop.of(sourceUri, Uri.fromFile(destinationFile))
        .withOptions(
            UCrop.Options().apply {
                setCompressionFormat(Bitmap.CompressFormat.JPEG)
            }
        ).run {
            // Aspect ratio and max size are applied only when given. For example, SizeF(16f, 9f)
            // passes 16 and 9 to UCrop.
            if (aspectRatio != null) {
                withAspectRatio(aspectRatio.width, aspectRatio.height)
            } else {
                this
            }
        }
        .run {
            if (maxSize != null) {
                withMaxResultSize(maxSize.width, maxSize.height)
            } else {
                this
            }
        }
        .getIntent(context)
        .run {
            startActivityForResult(context, this)
                .flatMapMaybe(CropResultUriMapper)
        }
}

private object PickResultUriMapper : Function<Pair<Int, Intent?>, MaybeSource<out Uri>> {
    override fun apply(el: Pair<Int, Intent?>): MaybeSource<out Uri> {
        val (resultCode, data) = el
        val returnUri = data?.data
        // A cancelled result or an intent without data completes empty instead of erroring.
        return if (resultCode == Activity.RESULT_OK && returnUri != null) {
            Maybe.just(returnUri)
        } else {
            Maybe.empty()
        }
    }
}

private object CropResultUriMapper : Function<Pair<Int, Intent?>, MaybeSource<out Uri>> {
    override fun apply(el: Pair<Int, Intent?>): MaybeSource<out Uri> {
        val (resultCode, data) = el
        val returnUri = if (data == null) {
            null
        } else {
            // The cropped uri is read with UCrop.getOutput, which is skipped when the result
            // intent is null.
            UCrop.getOutput(data)
        }
        return if (resultCode == Activity.RESULT_OK && returnUri != null) {
            Maybe.just(returnUri)
        } else {
            Maybe.empty()
        }
    }
}
