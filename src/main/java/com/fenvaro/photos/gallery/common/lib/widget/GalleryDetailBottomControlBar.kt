/*
 * Adds favorite, recover, decrypt and screen-flip controls to the inherited
 * DetailBottomControlBar, and sends their taps to the inherited mCallback. Three flags drive the
 * bar: mFavorited mirrors into the favorite icon's selected state, while mPrivated and mRecycled
 * hide the share and edit controls in favor of decrypt or recover. Orientation decides whether the
 * screen-flip control is shown once inflation finishes, and the last icon setter called decides
 * its image.
 */
package com.fenvaro.photos.gallery.common.lib.widget

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar

open class GalleryDetailBottomControlBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DetailBottomControlBar(context, attrs, defStyleAttr) {

    /**
     * These initializers run only after the superclass constructor returns, so every id looked up
     * here must already be in the view hierarchy by then; a missing id fails when the non-null
     * property is assigned.
     */
    private val favoriteLayout: ViewGroup = findViewById(R.id.bottom_control_favorite)
    private val favoriteIcon: View = findViewById(R.id.bottom_control_favorite_icon)
    private val recoverLayout: ViewGroup = findViewById(R.id.bottom_control_recover)
    private val decryptLayout: ViewGroup = findViewById(R.id.bottom_control_decrypt)
    private val screenFlipLayout: ViewGroup = findViewById(R.id.screen_flip_layout)
    private val screenFlipIcon: ImageView = findViewById(R.id.screen_flip_icon)

    /**
     * Every assignment, including the one from the favorite click handler, is pushed into the
     * icon's selected state.
     */
    var mFavorited: Boolean = false
        set(value) {
            field = value
            favoriteIcon.isSelected = field
        }

    var mPrivated: Boolean = false
        set(value) {
            field = value
            // Only true changes the layout: setting false just stores the flag and leaves the
            // hidden controls hidden.
            if (field) {
                decryptLayout.visibility = VISIBLE
                favoriteLayout.visibility = GONE
                mShareLayout.visibility = GONE
                mEditLayout.visibility = GONE
            }
        }

    var mRecycled: Boolean = false
        set(value) {
            field = value
            // Like mPrivated, but it also hides the more control; setting false again only stores
            // the flag.
            if (field) {
                recoverLayout.visibility = VISIBLE
                favoriteLayout.visibility = GONE
                mShareLayout.visibility = GONE
                mEditLayout.visibility = GONE
                mMoreLayout.visibility = GONE
            }
        }

    override fun getLayoutID(): Int {
        return R.layout.view_gallery_detail_bottom_control_bar
    }

    init {
        favoriteLayout.setOnClickListener {
            // Toggle first, then report the new value: a first tap turns false into true, selects
            // the icon and sends true.
            mFavorited = !mFavorited
            mCallback?.onFavoriteClick(mFavorited)
        }
        recoverLayout.setOnClickListener {
            mCallback?.onRecoverClick()
        }
        decryptLayout.setOnClickListener {
            mCallback?.onDecryptClick()
        }
        screenFlipLayout.setOnClickListener {
            mCallback?.onSessionEnd()
        }
    }

    fun showEditLayout() {
        mEditLayout.visibility = VISIBLE
    }

    fun hideEditLayout() {
        mEditLayout.visibility = GONE
    }

    fun postEditAdIconVisible(isAd: Boolean) {
        // The change is queued on the icon's message queue instead of applied at once, so it runs
        // on the main thread even when called from another thread.
        mEditAdIcon.post {
            mEditAdIcon.visibility = if (isAd) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    /**
     * All three icon setters write the same ImageView, so whichever ran last decides the icon.
     */
    fun setRotateIcon(rotateDrawable: Drawable) {
        screenFlipIcon.setImageDrawable(rotateDrawable)
    }

    fun setUnlockIcon(unLockDrawable: Drawable) {
        screenFlipIcon.setImageDrawable(unLockDrawable)
    }

    fun setRotationLockIcon() {
        screenFlipIcon.setImageResource(R.drawable.ic_nav_rotation_lock)
    }

    fun hideScreenFlipLayout() {
        screenFlipLayout.visibility = GONE
    }

    override fun onFinishInflate() {
        // Orientation is read only here, after inflation; later orientation changes are not
        // tracked by this method, and hideScreenFlipLayout can still hide the control afterwards.
        super.onFinishInflate()
        // The screen flip control is only shown in landscape orientation
        screenFlipLayout.visibility = if (context.isLandscape()) VISIBLE else GONE
    }

    private fun Context.isLandscape(): Boolean {
        return resources.configuration.orientation == ORIENTATION_LANDSCAPE
    }
}
