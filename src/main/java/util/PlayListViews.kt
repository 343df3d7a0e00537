package util

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

/** A list row's text colour from a colour resource. */
fun setTextColorRes(context: Context, textView: TextView, @ColorRes colorRes: Int) {
    textView.setTextColor(ContextCompat.getColor(context, colorRes))
}

/** A video's cover picture (a file path or uri string) into a list row, cropped to fill. */
fun loadThumbnail(context: Context, imageView: ImageView, thumbnail: String?) {
    Glide.with(context).load(thumbnail).centerCrop().into(imageView)
}
