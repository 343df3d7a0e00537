package com.fenvaro.photos.gallery.simple.ui.detail.camera

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.viewmodel.SimpleDetailViewModel
import gallery.state.GalleryState

/**
 * The camera's simple viewer (SimpleGallery.startDetailActivity): the item comes as the intent
 * data, "key-album-path" names its album; CameraSimpleDetailFragment shows it among that album's
 * media (SimpleDetailViewModel.getAlbumChildrenListByPath).
 */
class CameraSimpleDetailActivity : BaseDetailActivity() {

    private val viewModel: SimpleDetailViewModel by viewModels()

    override fun createDetailFragment(extras: Bundle?): BaseDetailFragment {
        return CameraSimpleDetailFragment.newInstance()
    }

    override fun applyTheme(isNightMode: Boolean) {
        setTheme(
            if (isNightMode) R.style.CGallery_Camera_Simple_Detail_Dark
            else R.style.CGallery_Camera_Simple_Detail_Light
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return
        val uri = intent.data
        if (uri == null) {
            finish()
            return
        }
        // The album and the item's place in it are published as an opening screen does, then the
        // viewer is added. albumChildren starts out with no value.
        @Suppress("UNCHECKED_CAST")
        (viewModel.albumChildren as LiveData<Any>).observe(this) { value ->
            val children = value as? Pair<*, *> ?: return@observe
            @Suppress("UNCHECKED_CAST")
            GalleryState.mediaItems.value = children.second as List<MediaItem>
            GalleryState.selectedCount.value = children.first as Int
            if (supportFragmentManager.findFragmentById(R.id.select_detail_container) == null) {
                addDetailFragment()
            }
        }
        viewModel.getAlbumChildrenListByPath(uri, intent.getStringExtra("key-album-path"))
    }
}
