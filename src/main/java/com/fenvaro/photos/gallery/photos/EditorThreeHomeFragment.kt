/*
 * Shows a photo grid where a tap opens the photo for editing, and a long press either toggles
 * selection or runs the base tap action. initViews finds the select top bar and wires it to
 * selectListener, so its cancel, select-all and unselect-all buttons call back into the base
 * selection methods. updateSelectMode shows or hides the bar and reports the change to an optional
 * listener given through createInstance. refreshSelectState keeps the bar's count and all-selected
 * state in step. The theme is chosen in onAttach and applied in onCreateView. The column count is
 * read from and saved to an editor-specific setting, falling back to GridConfig.
 */
package com.fenvaro.photos.gallery.photos

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.common2.GridConfig
import app.common2.NightModeManager
import com.fenvaro.photos.gallery.common.lib.listener.MediaFragmentCallback as GalleryFragmentHost
import app.settings.GallerySettings
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.detail.LibMediaDetailActivity
import com.fenvaro.photos.gallery.simple.ext.editMediaItem
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import com.fenvaro.photos.lib.gallery.R
import gallery.listeners2.SelectCallback
import selection.SelectModeListener

class EditorThreeHomeFragment : PhotosFragment(), GalleryFragmentHost {

    override fun isMainTab() = false

    /**
     * Assigned in initViews. updateSelectMode and refreshSelectState dereference it, so neither
     * may run before initViews.
     */
    lateinit var selectTopView: SelectTopView

    /**
     * When null, select mode changes are not reported outside the fragment.
     */
    private var selectModeListener: SelectModeListener? = null

    private lateinit var contextThemeWrapper: ContextThemeWrapper

    override fun updateSelectMode(isSelectMode: Boolean) {
        super.updateSelectMode(isSelectMode)
        selectTopView.visibility = if (isSelectMode) View.VISIBLE else View.GONE
        // The listener is called after the bar's visibility has already been updated.
        selectModeListener?.onSelectModeChanged(isSelectMode)
    }


    override fun initViews(view: View) {
        super.initViews(view)

        selectTopView = view.findViewById(R.id.select_top_bar)
        selectTopView.updateIcons()
        selectTopView.setSelectCallback(selectListener)
    }


    /**
     * This replaces the base tap behaviour. Entries that are not MediaItem are ignored.
     */
    override fun onItemClick(view: View, position: Int) {
        val mediaObject = getMediaAdapter().getItemAt(position)
        if (mediaObject is MediaItem) {
            editMediaItem(mediaObject)
        }
    }

    override fun onItemLongClick(view: View, position: Int) {
        // In select mode the base long-press handling applies. Otherwise the press goes to the
        // base onItemClick rather than this class's editing override.
        if (isInSelectMode) {
            super.onItemLongClick(view, position)
        } else {
            super.onItemClick(view, position)
        }

    }

    override fun getDetailActivityClass(): Class<LibMediaDetailActivity> {
        return LibMediaDetailActivity::class.java
    }

    override fun getLayoutId(): Int = R.layout.fragment_editor_three_home

    override fun useSelectTopBar() = true


    override fun refreshSelectState() {
        super.refreshSelectState()
        // This runs after the base refresh, so selectedItems and isAllSelected() reflect the
        // latest selection.
        selectTopView.setSelectCount(selectedItems.size)
        selectTopView.setSelectAllState(isAllSelected())
    }

    override fun loadMedia() {
        getGalleryViewModel().loadPhotos(filterType, false, false, loadOptions, sortType)
    }


    override fun getSpanCount(): Int {
        context?.let {
            val num = GallerySettings.getInstance(it).getEditorSpanCount()
            // A stored 0 means unset and falls back to GridConfig's span count. A stored 3 is used
            // as is.
            return if (num == 0) GridConfig.getOrCreateInstance().spanCount else num
        }
        return GridConfig.getOrCreateInstance().spanCount
    }

    /**
     * The count is stored only under the editor setting. While there is no context, the value is
     * dropped.
     */
    override fun saveSpanCount(num: Int) {
        context?.let {
            GallerySettings.getInstance(it).setEditorSpanCount(num)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        NightModeManager.getInstance(context).also {
            val themeId = if (it.isNightMode()) {
                R.style.CGallery_Photos_Editor_Three_Dark
            } else {
                R.style.CGallery_Photos_Editor_Three_Light
            }
            contextThemeWrapper = ContextThemeWrapper(context, themeId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val newInflater = inflater.cloneInContext(contextThemeWrapper)
        return super.onCreateView(newInflater, container, savedInstanceState)
    }


    /**
     * A property initializer, so it exists from construction and is ready when initViews passes it
     * to the bar.
     */
    private val selectListener: SelectCallback = object : SelectCallback {


        override fun onCancel() {
            exitSelectMode()
        }

        override fun onSelectAll() {
            selectAll()
        }

        override fun onUnselectAll() {
            deselectAll()
        }

    }


    companion object {

        @JvmStatic
        @JvmOverloads
        fun createInstance(listener: SelectModeListener? = null) =
            EditorThreeHomeFragment().also {
                it.selectModeListener = listener
            }
    }
}
