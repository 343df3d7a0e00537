/*
 * Builds the picker from its arguments and fills the album list from the activity-scoped
 * SelectViewModel. In select-album mode a tap ends the activity with the album; otherwise a tap
 * swaps the list for a SelectListFragment child of that album. Ticks made in that child reach
 * onSelectedChangedEvent through the event bus and collect in pickedItems, which confirm copies
 * into the named album. showChild and pickedItems are saved in onSaveInstanceState and read back
 * in onCreate, so a recreated picker keeps its view mode and its picks.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.EventBusHelper
import app.event.MediaItemEvent
import app.gallery.album.AlbumAdapter
import app.gallery.binding.AlbumPickerBinding
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.select.fragment.SelectListFragment
import com.fenvaro.photos.gallery.simple.viewmodel.SelectViewModel
import gallery.listeners2.ViewSelectionListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * GalleryPickerActivity's screen, in one of two modes:
 * - "key-select-album": the user taps an album, which goes back as "key-result-pick-album"
 *   (move/copy to album); "supportMoviesDir" also offers folders under Movies.
 * - "key-album-name": the user opens albums, ticks media and confirms; the media are copied into
 *   a new album of that name (create album).
 */
class PickerFragment : Fragment() {
    private val selectViewModel by activityViewModels<SelectViewModel>()
    private lateinit var binding: AlbumPickerBinding
    private lateinit var albumAdapter: AlbumAdapter
    private var selectAlbum = false
    private var albumName: String? = null
    private var supportMoviesDir = false
    private var showChild = false
    private val pickedItems = mutableListOf<MediaItem>()

    private val albumClickListener = object : ViewSelectionListener {
        override fun onItemClick(view: View, position: Int) {
            val album = albumAdapter.getItemAt(position) ?: return
            if (selectAlbum) {
                // The album goes back as a parcelable extra, and the activity finishes at once
                // without showing children.
                activity?.setResult(Activity.RESULT_OK, Intent().putExtra("key-result-pick-album", album))
                activity?.finish()
            } else {
                showChildren(album)
            }
        }

        override fun onItemSelected(position: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key reads as false or null, so an empty or absent bundle gives
            // create-album mode with no name.
            selectAlbum = it.getBoolean("key-select-album")
            albumName = it.getString("key-album-name")
            supportMoviesDir = it.getBoolean("supportMoviesDir")
        }
        showChild = savedInstanceState?.getBoolean("key-picker-show-child") ?: false
        // Restored picks are appended to the empty list before any view exists, so the counter in
        // updateViews shows them at once.
        savedInstanceState?.getParcelableArrayList<MediaItem>("key-picker-picked-items")?.let { pickedItems.addAll(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlbumPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is made per view, because binding and the adapter are rebuilt each time
        // onCreateView runs.
        albumAdapter = AlbumAdapter(layoutInflater, albumClickListener)
        binding.albumList.layoutManager = LinearLayoutManager(view.context)
        binding.albumList.adapter = albumAdapter
        binding.cgalleryAlbumPickerTitle.text = albumName.orEmpty()
        binding.cgalleryMultiPickerBackBtn.setOnClickListener { onBack() }
        binding.cgalleryMultiPickerOk.setOnClickListener { confirm() }
        selectViewModel.albums.observe(viewLifecycleOwner) { albumAdapter.submitList(it) }
        // Mode 3 = every album in the current album order.
        selectViewModel.getAlbumData(3, 1, supportMoviesDir)
        updateViews()
        // Registered here and unregistered in onDestroyView, so events only arrive while binding
        // is valid for updateViews.
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    private fun showChildren(album: AlbumItem) {
        showChild = true
        binding.cgalleryMultiPickerTitle.text = album.getLocalizedName(requireContext())
        // replace leaves at most one album child in the container, so onBack only has to remove
        // that one.
        val child = SelectListFragment.newInstance(null, -1, true, album, 1, false, false, false)
        childFragmentManager.beginTransaction().replace(binding.container.id, child).commit()
        updateViews()
    }

    /**
     * Back first closes an open album and returns to the list; only from the list does it finish
     * the activity, without setting a result.
     */
    private fun onBack() {
        if (showChild) {
            childFragmentManager.findFragmentById(binding.container.id)?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
            showChild = false
            updateViews()
        } else {
            activity?.finish()
        }
    }

    private fun confirm() {
        // In select-album mode albumName is null, so confirm does nothing; the OK button is also
        // hidden there by updateViews.
        val name = albumName ?: return
        if (pickedItems.isEmpty()) return
        // A copy of the list is handed over, so later changes to pickedItems do not reach the copy
        // job.
        selectViewModel.copy2NewAlbum(name, ArrayList(pickedItems))
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun updateViews() {
        binding.albumList.isVisible = !showChild
        binding.container.isVisible = showChild
        binding.cgalleryMultiPickerOk.isVisible = !selectAlbum
        // With no picks the button is disabled and confirm would return early anyway; for example,
        // three ticks show "3" in the tips text.
        binding.cgalleryMultiPickerOk.isEnabled = pickedItems.isNotEmpty()
        binding.cgalleryMultiPickerTips.text = pickedItems.size.toString()
    }

    /** Ticks in the album grid (SelectListFragment posts 0 = added, 1 = removed). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedChangedEvent(event: MediaItemEvent) {
        if (event.position == 0) {
            // The contains check keeps an item that is posted as added twice from being counted
            // twice.
            if (!pickedItems.contains(event.mediaItem)) pickedItems.add(event.mediaItem)
        } else {
            pickedItems.remove(event.mediaItem)
        }
        updateViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("key-picker-show-child", showChild)
        // putParcelableArrayList needs an ArrayList, hence the copy of the mutable list.
        outState.putParcelableArrayList("key-picker-picked-items", ArrayList(pickedItems))
    }

    companion object {
        @JvmStatic
        fun newInstance(extras: Bundle?): PickerFragment = PickerFragment().apply { arguments = extras }
    }
}
