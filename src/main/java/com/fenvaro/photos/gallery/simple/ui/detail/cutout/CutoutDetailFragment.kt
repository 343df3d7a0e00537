/*
 * Pages through a folder's media, with a toolbar titled by the shown item and a bottom bar whose
 * callbacks act on getCurrentMediaItem. The view model is the activity's, so it is shared with
 * anything else in CutoutDetailActivity that uses it. Delete asks for confirmation first. On
 * Android 11 and later it then goes through a system delete request whose approval returns in
 * onActivityResult; earlier versions delete at once. The more menu offers save to gallery, using
 * "key-save-path" from the arguments, and an info dialog.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import app.gallery.utils.CommonUtils
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ext.createPopupThemeWrapper
import com.fenvaro.photos.gallery.simple.ext.editMediaItem
import com.fenvaro.photos.gallery.simple.ext.requestDelete
import com.fenvaro.photos.gallery.simple.ext.shareUri
import com.fenvaro.photos.gallery.simple.ui.confirmDelete
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.viewmodel.SimpleDetailViewModel
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import com.fenvaro.photos.gallery.simple.widget.dialog.DetailDialog
import gallery.listeners2.PhotoActionListener

/**
 * Viewer of a cutout folder (CutoutDetailActivity, opened from CutoutChildrenFragment): share,
 * edit, delete, and "save to gallery" that copies the cached file to "key-save-path".
 */
class CutoutDetailFragment : BaseDetailFragment() {
    private val viewModel: SimpleDetailViewModel by activityViewModels()
    private lateinit var toolbar: Toolbar
    private lateinit var bottomBar: DetailBottomControlBar

    private val actionListener = object : PhotoActionListener {
        override fun onShareClick() {
            val context = context ?: return
            // Shares the item on screen at the time of the tap.
            getCurrentMediaItem()?.let { shareUri(it.getShareUri(context), it.mimeType) }
        }

        override fun onEditClick() {
            getCurrentMediaItem()?.let { editMediaItem(it) }
        }

        override fun onDeleteClick() {
            val context = context ?: return
            confirmDelete(context, false) { confirmed -> if (confirmed) delete() }
        }

        override fun onMoreClick(view: View) {
            val activity = activity ?: return
            val popupMenu = PopupMenu(createPopupThemeWrapper(activity), view)
            popupMenu.inflate(R.menu.menu_cutout_app_cache_detail_more)
            popupMenu.setOnMenuItemClickListener { menuItem ->
                getCurrentMediaItem()?.let { item ->
                    when (menuItem.itemId) {
                        R.id.cgallery_detail_action_save_to_gallery ->
                            viewModel.saveCacheFileToMediaStore(item, arguments?.getString("key-save-path"))
                        R.id.cgallery_detail_action_info ->
                            DetailDialog.newInstance(item).show(childFragmentManager, DetailDialog::class.simpleName)
                    }
                }
                // The listener returns false for every menu item, handled or not.
                false
            }
            popupMenu.show()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_detail_cutout

    /**
     * The toolbar and bottom bar are handed to the base class as its top and secondary containers.
     */
    override fun getDetailContainer(): ViewGroup = toolbar

    override fun getSecondaryContainer(): ViewGroup = bottomBar

    override fun isTransitionEnabled(): Boolean = false

    override fun isDismissReady(): Boolean = false

    override fun setupViews(view: View) {
        toolbar = view.findViewById(R.id.detail_top_view)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        bottomBar = view.findViewById(R.id.select_bottom_bar)
        bottomBar.mCallback = actionListener
    }

    override fun onItemChanged(item: MediaItem?) {
        // A null item clears the title.
        toolbar.title = item?.displayName
    }

    private fun delete() {
        val item = getCurrentMediaItem() ?: return
        // On Android 11 and later the system asks the user and answers under REQUEST_DELETE;
        // earlier versions delete through the view model directly.
        if (CommonUtils.isAndroid11OrLater()) {
            requestDelete(mutableListOf(item), REQUEST_DELETE)
        } else {
            viewModel.deleteMediaForever(mutableListOf(item))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an approved request on Android 11 or later marks the item trashed; a cancelled one
        // changes nothing.
        if (requestCode == REQUEST_DELETE && resultCode == Activity.RESULT_OK && CommonUtils.isAndroid11OrLater()) {
            // The item is looked up again, so whichever item is shown when the result arrives is
            // marked.
            getCurrentMediaItem()?.let { viewModel.markMediaTrashed(mutableListOf(it)) }
        }
    }

    companion object {
        /**
         * Kept apart from CutoutChildrenFragment.REQUEST_DETAIL, which is 1.
         */
        const val REQUEST_DELETE = 2

        @JvmStatic
        fun newInstance(extras: Bundle?): CutoutDetailFragment =
            CutoutDetailFragment().apply { arguments = extras }
    }
}
