package com.fenvaro.photos.gallery.detail

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/**
 * Viewer for one image or video opened by CGallery.startDetailActivity: the item travels as the
 * intent data ("key-album-path" names its album). It shows the item's picture (a video shows its
 * frame).
 */
class LibCameraDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this)
        setContentView(imageView)
        intent.data?.let { Glide.with(this).load(it).into(imageView) }
    }
}
