/*
 * Shows the recycle bin as an album child screen, with a hint whose day count depends on the
 * Android version and a bottom bar switched to recycler mode. Delete and recover first copy
 * selectedItems into selectedItems2, so later steps work on that copy rather than the live
 * selection. On Android 11 or later they call requestDelete or requestTrash with codes 2 and 7,
 * and onActivityResult finishes the work and leaves select mode only on RESULT_OK. On earlier
 * versions a confirmation dialog leads straight to dropMedia or restoreFromRecyclerBin.
 */
package com.fenvaro.photos.gallery.common.lib.ui.child

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.simple.ext.requestDelete
import com.fenvaro.photos.gallery.simple.ext.requestTrash
import com.fenvaro.photos.gallery.simple.ui.confirmDelete
import app.gallery.listener.GalleryViewListener
import gallery.ui.showRecoverDialog
import app.gallery.utils.CommonUtils

open class RecyclerBinFragment : AlbumChildrenFragment() {
    companion object {
        /**
         * A null bundle is allowed and leaves the fragment with no arguments.
         */
        fun create(data: Bundle? = null): RecyclerBinFragment {
            val fragment = RecyclerBinFragment()
            fragment.arguments = data
            return fragment
        }
    }

    /**
     * Assigned in onViewReadyHook, so updateSelectState must not run before the view is ready or
     * the lateinit access throws.
     */
    private lateinit var mPermanentlyDeleteHint: AppCompatTextView

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recycler_bin
    }

    override fun onViewReadyHook(view: View) {
        super.onViewReadyHook(view)
        mPermanentlyDeleteHint = view.findViewById(R.id.cgallery_recycleBin_hint)
        // On Android 11 or later the hint text gets "30", otherwise "15", passed as a string
        // format argument.
        val day = if (CommonUtils.isAndroid11OrLater()) "30" else "15"
        mPermanentlyDeleteHint.text = getString(R.string.other_project_photos_trash_ui_trash_info, day)
        getSelectBottomControlBar().setRecycler(true)
        mTitle.setText(com.fenvaro.photos.gallery.data.R.string.simple_gallery_recycle_bin)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled request, leaves selectedItems2 and select mode
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Request codes match those passed to requestDelete (2) and requestTrash (7)
            when (requestCode) {
                // selectedItems2 still holds the copy taken in onDeleteClick before requestDelete,
                // and code 2 marks exactly those items trashed.
                2 -> {
                    if (CommonUtils.isAndroid11OrLater()) {
                        getGalleryViewModel().markMediaTrashed(selectedItems2)
                        exitSelectMode()
                    }
                }
                // Code 7 comes from onRecoverClick; the same copied items are restored and also
                // passed to addToMemory.
                7 -> {
                    if (CommonUtils.isAndroid11OrLater()) {
                        getGalleryViewModel().restoreTrashedFeatureItems(selectedItems2)
                        getGalleryViewModel().addToMemory(selectedItems2)
                        exitSelectMode()
                    }
                }
                else -> {}
            }
        }
    }

    override fun refreshData() {
        getGalleryViewModel().getRecyclerBinList(
            pageNumber = itemSize,
            pageSize = columnCount,
            showAd = getDefaultTransitionMode() == 1
        )
    }

    override fun updateSelectState(data: List<MediaObject>) {
        super.updateSelectState(data)
        // Unlike the private album, this hint depends only on whether anything is selected, not on
        // the Android version.
        if (data.isNotEmpty()) {
            mPermanentlyDeleteHint.visibility = View.VISIBLE
        } else {
            mPermanentlyDeleteHint.visibility = View.GONE
        }
    }

    private val mBottomControlCallback = object : GalleryViewListener {
        override fun onDeleteClick() {
            if (CommonUtils.isAndroid11OrLater()) {
                // Clearing before addAll makes selectedItems2 an exact copy of the current
                // selection, with nothing left from an earlier action.
                selectedItems2.clear()
                selectedItems2.addAll(selectedItems)
                requestDelete(selectedItems2, 2)
            } else {
                context?.let { confirmDelete(it, false) {
                    selectedItems2.clear()
                    selectedItems2.addAll(selectedItems)
                    // On versions below Android 11 there is no result callback, so dropMedia runs
                    // directly after confirmation.
                    getProgressDialog2().setTitleText(com.fenvaro.photos.gallery.base.ui.R.string.fenvaro_waiting_deleting)
                    getGalleryViewModel().dropMedia(selectedItems2)
                } }
            }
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
            if (CommonUtils.isAndroid11OrLater()) {
                selectedItems2.clear()
                selectedItems2.addAll(selectedItems)
                // The items are copied before the request because onActivityResult reads
                // selectedItems2 once code 7 returns.
                requestTrash(selectedItems2, 7)
            } else {
                context?.let {
                    it.showRecoverDialog {
                        selectedItems2.clear()
                        selectedItems2.addAll(selectedItems)
                        // The progress title is set before restoreFromRecyclerBin runs on the
                        // copied items.
                        getProgressDialog2().setTitleText(R.string.other_project_photos_selection_cabmode_menu_restore_photo)
                        getGalleryViewModel().restoreFromRecyclerBin(selectedItems2)
                    }
                }
            }
        }

        override fun onDecryptClick() {

        }

        override fun onEnterEditMode() {

        }

        override fun onExitEditMode() {

        }
    }

    override fun getBottomControlCallback(): GalleryViewListener {
        return mBottomControlCallback
    }

}
