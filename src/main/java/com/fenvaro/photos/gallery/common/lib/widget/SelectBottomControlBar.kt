/*
 * A bottom bar for selection mode that shows share, collage, favorite, rename, delete, more,
 * recover and decrypt buttons and passes taps on to a GalleryViewListener. After inflation, the
 * host picks a mode with setSelectAlbum, setRecycler or setPrivate. Each of these hides the
 * buttons its mode does not use and shows its own. On each selection change the host calls
 * updateItems, which picks the recover, decrypt or normal updater from the stored flags; in album
 * selection the host calls updateForAlbumSize instead. updateNormalMode computes the favorite
 * flag, and a tap on favorite flips that flag and reports it.
 */
package com.fenvaro.photos.gallery.common.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.gallery.listener.GalleryViewListener
import gallery.ui.setViewEnabled

class SelectBottomControlBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle), View.OnClickListener {
    /**
     * All view fields are lateinit and set in onFinishInflate, so every setter and updater here
     * must run after inflation, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mShareLayout: LinearLayout
    private lateinit var mCollageLayout: ViewGroup
    private lateinit var mFavoriteLayout: LinearLayout
    private lateinit var mRenameLayout: LinearLayout
    private lateinit var mDeleteLayout: LinearLayout
    private lateinit var mMoreLayout: LinearLayout
    private lateinit var mRecoverLayout: LinearLayout
    private lateinit var mDecryptLayout: LinearLayout

    /**
     * These are the inner icon views of each button layout; the updaters enable or disable them
     * along with their layouts.
     */
    private lateinit var mShareView: View
    private lateinit var mCollageView: View
    private lateinit var mCollageAdIcon: View
    private lateinit var mFavoriteView: View
    private lateinit var mRenameView: View
    private lateinit var mDeleteView: View
    private lateinit var mMoreView: View
    private lateinit var mRecoverView: View
    private lateinit var mDecryptView: View


    /**
     * This is true only when the last updateNormalMode saw a non-empty list in which every item is
     * a favorite; a tap on favorite flips it.
     */
    private var mFavoriteSelected: Boolean = false
    /**
     * When this is null, taps are ignored, because each click branch calls through a safe call.
     */
    var mCallback: GalleryViewListener? = null
    private var mShowCollage = true
    /**
     * The mode setters below act only on true: passing false stores the flag but does not show the
     * hidden buttons again.
     */
    private var mSelectAlbum = false
    private var mRecycler = false

    private var mPrivate = false

    // GalleryMode constant of the screen that hosts the bar.
    private var mGalleryMode = 0

    fun setGalleryMode(mode: Int) {
        mGalleryMode = mode
    }

    fun setCollageAdIconVisible(isAd: Boolean) {
        mCollageAdIcon.isVisible = isAd
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mShareLayout = findViewById(R.id.select_share_layout)
        mCollageLayout = findViewById(R.id.select_collage_layout)
        mFavoriteLayout = findViewById(R.id.select_favorite_layout)
        mRenameLayout = findViewById(R.id.select_rename_layout)
        mDeleteLayout = findViewById(R.id.select_delete_layout)
        mMoreLayout = findViewById(R.id.select_more_layout)
        mRecoverLayout = findViewById(R.id.select_recover_layout)
        mDecryptLayout = findViewById(R.id.select_decrypt_layout)
        mShareLayout.setOnClickListener(this)
        mCollageLayout.setOnClickListener(this)
        mFavoriteLayout.setOnClickListener(this)
        mRenameLayout.setOnClickListener(this)
        mDeleteLayout.setOnClickListener(this)
        mMoreLayout.setOnClickListener(this)
        mRecoverLayout.setOnClickListener(this)
        mDecryptLayout.setOnClickListener(this)

        mShareView = findViewById(R.id.select_share_view)
        mCollageView = findViewById(R.id.select_collage_view)
        mFavoriteView = findViewById(R.id.select_favorite_view)
        mRenameView = findViewById(R.id.select_rename_view)
        mDeleteView = findViewById(R.id.select_delete_view)
        mMoreView = findViewById(R.id.select_more_view)
        mRecoverView = findViewById(R.id.select_recover_view)
        mDecryptView = findViewById(R.id.select_decrypt_view)
        mCollageAdIcon = findViewById(R.id.select_collage_ad_icon)
    }

    /**
     * Unlike the mode setters, this records the flag and also shows or hides the collage button in
     * either direction.
     */
    fun setShowCollage(show: Boolean) {
        mShowCollage = show
        mCollageLayout.isVisible = show
    }

    fun setSelectAlbum(selectAlbum: Boolean) {
        mSelectAlbum = selectAlbum
        // This only hides share, collage, more and favorite and shows rename; delete keeps
        // whatever visibility it already has.
        if (mSelectAlbum) {
            mShareLayout.isVisible = false
            mCollageLayout.isVisible = false
            mMoreLayout.isVisible = false
            mFavoriteLayout.isVisible = false
            mRenameLayout.isVisible = true
        }
    }

    fun isSelectAlbum(): Boolean {
        return mSelectAlbum
    }

    fun setRecycler(recycler: Boolean) {
        mRecycler = recycler
        // In recycle-bin mode the media buttons are hidden and the recover button is shown.
        if (mRecycler) {
            mShareLayout.isVisible = false
            mCollageLayout.isVisible = false
            mMoreLayout.isVisible = false
            mFavoriteLayout.isVisible = false
            mRecoverLayout.isVisible = true
        }
    }

    fun isRecycler(): Boolean {
        return mRecycler
    }

    fun setPrivate(mPrivate: Boolean) {
        this.mPrivate = mPrivate
        if (mPrivate) {
            mShareLayout.isVisible = false
            mCollageLayout.isVisible = false
            mMoreLayout.isVisible = false
            mFavoriteLayout.isVisible = false
            mDeleteLayout.isVisible = true
            mDecryptLayout.isVisible = true
        }
    }

    fun isPrivate(): Boolean {
        return mPrivate
    }

    fun getShowCollage(): Boolean {
        return mShowCollage
    }

    /**
     * Recycler wins over private: if both flags are set, only the recover buttons are updated.
     */
    fun updateItems(items: List<MediaItem>) {
        if (mRecycler) {
            updateRecoverMode(items)
        } else if (mPrivate) {
            updateDecryptMode(items)
        } else {
            updateNormalMode(items)
        }
    }

    /**
     * Rename needs exactly one album and delete needs at least one. For size 0 both are disabled;
     * for size 3 only delete is enabled.
     */
    fun updateForAlbumSize(size: Int) {
        mRenameLayout.isEnabled = size == 1
        mRenameView.isEnabled = size == 1

        mDeleteLayout.isEnabled = size > 0
        mDeleteView.isEnabled = size > 0
    }

    fun updateNormalMode(items: List<MediaItem>) {
        val isEmpty = items.isEmpty()
        // An empty selection disables every normal-mode button and icon, including the collage ad
        // badge.
        if (isEmpty) {
            setViewEnabled(mShareLayout, false)
            setViewEnabled(mCollageLayout, false)
            setViewEnabled(mDeleteLayout, false)
            setViewEnabled(mFavoriteLayout, false)
            setViewEnabled(mMoreLayout, false)

            setViewEnabled(mShareView, false)
            setViewEnabled(mDeleteView, false)
            setViewEnabled(mFavoriteView, false)
            setViewEnabled(mFavoriteView, false)
            setViewEnabled(mMoreView, false)
            setViewEnabled(mCollageView, false)
            setViewEnabled(mCollageAdIcon, false)
        } else {
            // Delete, favorite and more work for any non-empty mix of media; share and collage
            // depend on the media types found below.
            setViewEnabled(mDeleteLayout, true)
            setViewEnabled(mFavoriteLayout, true)
            setViewEnabled(mMoreLayout, true)
            setViewEnabled(mFavoriteView, true)
            setViewEnabled(mDeleteView, true)
            setViewEnabled(mMoreView, true)

            var isFavorite = true
            var hasImage = false
            var hasVideo = false
            // A single pass finds whether all items are favorites and which media types are
            // present. Items that are neither ImageItem nor VideoItem count as neither type.
            for (it in items) {
                if (!it.isFavorite()) isFavorite = false
                if (it is ImageItem) hasImage = true
                else if (it is VideoItem) hasVideo = true
            }
            mFavoriteSelected = isFavorite
            mFavoriteView.isSelected = mFavoriteSelected
            // A mix of images and videos disables share and collage outright.
            if (hasImage && hasVideo) {
                setViewEnabled(mShareLayout, false)
                setViewEnabled(mShareView, false)

                setViewEnabled(mCollageAdIcon, false)
                setViewEnabled(mCollageLayout, false)
                setViewEnabled(mCollageView, false)
            } else {
                // The share layout is enabled only below 500 items: 499 passes, 500 does not.
                setViewEnabled(mShareLayout, items.size < 500)
                setViewEnabled(mShareView, true)

                // Collage takes 2 to 9 images and no videos
                val canCollage = items.size in 2..9 && !hasVideo
                // For example, 3 images give true, while 10 images or 2 videos give false.
                setViewEnabled(mCollageLayout, canCollage)
                setViewEnabled(mCollageAdIcon, canCollage)
                setViewEnabled(mCollageView, canCollage)
            }
        }
    }

    /**
     * In private mode, decrypt and delete follow one rule: they are enabled when the selection is
     * non-empty.
     */
    fun updateDecryptMode(items: List<MediaItem>) {
        val isEmpty = items.isEmpty()
        mDecryptView.isEnabled = !isEmpty
        mDecryptLayout.isEnabled = !isEmpty
        // The delete states are posted to the views' message queues, so they apply after the
        // current UI-thread work rather than at once. isEmpty is captured, so the posted value is
        // the one computed on this call.
        mDeleteView.post { mDeleteView.isEnabled = !isEmpty }
        mDeleteLayout.post { mDeleteLayout.isEnabled = !isEmpty }
    }

    /**
     * This has the same shape as updateDecryptMode, with recover in place of decrypt.
     */
    fun updateRecoverMode(items: List<MediaItem>) {
        val isEmpty = items.isEmpty()
        mRecoverView.isEnabled = !isEmpty
        mRecoverLayout.isEnabled = !isEmpty
        mDeleteView.post { mDeleteView.isEnabled = !isEmpty }
        mDeleteLayout.post { mDeleteLayout.isEnabled = !isEmpty }
    }

    override fun onClick(v: View?) {
        // Ids not listed here, and a null view, fall through with no effect.
        when (v?.id) {
            R.id.select_share_layout -> {
                mCallback?.onShareClick()
            }
            R.id.select_collage_layout -> {
                mCallback?.onCollageClick()
            }
            R.id.select_favorite_layout -> {
                // The flag is flipped before the callback runs, so the listener receives the new
                // state and the icon's selected look matches it. The next updateNormalMode
                // recomputes the flag from the items.
                if (mFavoriteSelected) {
                    mFavoriteSelected = false
                    mCallback?.onFavoriteClick(false)
                    mFavoriteView.isSelected = false
                } else {
                    mFavoriteSelected = true
                    mCallback?.onFavoriteClick(true)
                    mFavoriteView.isSelected = true
                }
            }
            R.id.select_rename_layout -> {
                mCallback?.onRenameClick()
            }
            R.id.select_delete_layout -> {
                mCallback?.onDeleteClick()
            }
            R.id.select_more_layout -> {
                // Only the more button passes the tapped view on to the listener.
                mCallback?.onMoreClick(v)
            }
            R.id.select_recover_layout -> {
                mCallback?.onRecoverClick()
            }
            R.id.select_decrypt_layout -> {
                mCallback?.onDecryptClick()
            }
        }
    }
}
