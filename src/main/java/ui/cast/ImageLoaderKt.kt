/*
 * Loads a cover image into an ImageView as a Glide bitmap that is cross-faded, center-cropped and
 * corner-rounded, or shows a drawable resource when the cover is null. The two variants differ
 * only in their default drawable and in whether the view's scale is adjusted.
 */
package ui.cast

import android.widget.ImageView
import app.media.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenvaro.ui.cast.R

fun ImageView.loadImage(url: String?, cover: String? = null, defaultImage: Int = R.drawable.audio_ic) {
    try {
        val imageRequest = Glide
            .with(this)
            .asBitmap()
        // A null cover shows the default drawable at 110% scale, so the other branch resets the
        // scale to 1; otherwise a view that showed the default earlier would stay enlarged.
        if (cover == null) {
            setImageResource(defaultImage)
            scaleX = 1.1f
            scaleY = 1.1f
        } else {
            scaleX = 1f
            scaleY = 1f
            imageRequest
                .load(cover)
                .placeholder(defaultImage)
                .transition(BitmapTransitionOptions.withCrossFade())
                .transform(CenterCrop(), RoundedCorners(DensityUtils.dp(context, 5f)))
                .into(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * Leaves scaleX and scaleY alone, so a view scaled earlier by loadImage keeps that scale.
 */
fun ImageView.loadImageSimple(url: String?, cover: String? = null, defaultImage: Int = R.drawable.video_ic) {
    try {
        val imageRequest = Glide
            .with(this)
            .asBitmap()
        if (cover ==  null) {
            setImageResource(defaultImage)
        } else {
            imageRequest
                .load(cover)
                .placeholder(defaultImage)
                .transition(BitmapTransitionOptions.withCrossFade())
                .transform(CenterCrop(), RoundedCorners(DensityUtils.dp(context, 5f)))
                .into(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
