/*
 * Shows the private album as an album child screen: it sets the title, puts the bottom bar in
 * private mode and reloads through the gallery view model whenever refreshData runs. Delete and
 * decrypt act on selectedItems only after a confirmation dialog. Decryption hands mediaCallback to
 * restoreFromPrivateAlbum, and when that observer reports removed media the list is reloaded, but
 * only on Android 11 or later, where resuming also shows a privacy dialog unless GallerySettings
 * says to ignore it.
 */
package com.fenvaro.photos.gallery.common.lib.ui.child

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.simple.ui.confirmDelete
import dialog.PrivacyDialog
import app.gallery.listener.GalleryViewListener
import app.gallery.listener.MediaListObserver
import app.settings.GallerySettings
import gallery.ui.showDecryptDialog
import app.gallery.utils.CommonUtils

open class PrivateFragment() : AlbumChildrenFragment() {
    companion object {
        fun create(): PrivateFragment {
            return PrivateFragment()
        }
    }

    /**
     * Assigned in onViewReadyHook, so updateSelectState must not run before the view is ready or
     * the lateinit access throws.
     */
    private lateinit var mPrivacyHint: AppCompatTextView
    /**
     * A single inner instance, so the observer given to restoreFromPrivateAlbum can call back into
     * this fragment's refreshData.
     */
    private val mediaCallback = MediaListCallback()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_private
    }

    override fun onViewReadyHook(view: View) {
        super.onViewReadyHook(view)
        mTitle.setText(com.fenvaro.photos.gallery.data.R.string.cloud_share_private)
        mPrivacyHint = view.findViewById(R.id.cgallery_privacy_hint)
        getSelectBottomControlBar().setPrivate(true)
    }

    override fun refreshData() {
        getGalleryViewModel().getPrivateData(
            1,
            itemSize,
            columnCount,
            getDefaultTransitionMode() == 1
        )
    }

    override fun updateSelectState(list: List<MediaObject>) {
        super.updateSelectState(list)
        // The hint shows only with a non-empty selection on Android 11 or later; an empty list
        // hides it on every version.
        if (CommonUtils.isAndroid11OrLater() && list.isNotEmpty()) {
            mPrivacyHint.visibility = View.VISIBLE
        } else {
            mPrivacyHint.visibility = View.GONE
        }

    }

    private val mSelectBottomControlCallback = object : GalleryViewListener {
        override fun onDeleteClick() {
            // Nothing is deleted unless the confirmation lambda runs, and a null context skips the
            // dialog and the delete.
            context?.let { confirmDelete(it, false) {
                deleteSelected(true)
            } }
        }

        override fun onShareClick() {

        }

        override fun onFavoriteClick(isFavorite: Boolean) {

        }

        override fun onMoveClick() {

        }

        override fun onCopyClick() {

        }

        override fun onRecoverClick() {

        }

        override fun onDecryptClick() {
            (context)?.showDecryptDialog {
                // The progress title is set before restoreFromPrivateAlbum is called with the
                // current selectedItems.
                getProgressDialog2().setTitleText(R.string.cgallery_private_decrypting)
                getGalleryViewModel().restoreFromPrivateAlbum(selectedItems, mediaCallback)
            }
        }

        override fun onEnterEditMode() {

        }

        override fun onExitEditMode() {

        }
    }

    override fun getBottomControlCallback(): GalleryViewListener {
        return mSelectBottomControlCallback
    }

    inner class MediaListCallback : MediaListObserver {
        override fun onMediaRemoved(mediaList: List<MediaItem>) {
            // Below Android 11 a removal report causes no reload.
            if (CommonUtils.isAndroid11OrLater())
                refreshData()
        }
    }


    override fun onResume() {
        super.onResume()
        context?.let {
            if (CommonUtils.isAndroid11OrLater()) {
                // The dialog appears again on every resume until the ignore flag reads true.
                if (!GallerySettings.getInstance(it).readIgnorePrivateTip()) {
                    PrivacyDialog(it).show()
                }
            }
        }
    }

}
