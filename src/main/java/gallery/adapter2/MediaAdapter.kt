/*
 * Grid adapter for gallery rows built from a list of MediaObject: media tiles, ad slots, headers
 * and marker rows. The list lives in an AsyncListDiffer that diffs off the main thread with
 * ItemDiffCallback. On API 29 a plain list is swapped instead and the whole adapter is refreshed.
 * getCurrentList hides which store is in use, and every lookup goes through getItemAt. View types
 * follow item class and selection mode. Holders come first from an optional itemFactory and
 * otherwise from createNewViewHolder. The adapter also feeds Glide's ListPreloader one item per
 * position and gives full width to every row that is not a tile.
 */
package gallery.adapter2

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.fenvaro.photos.gallery.data.bean.GroupItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ui.RecyclerViewItemFactory
import gallery.listeners2.MediaHolderListener
import id.AdsHolder
import app.gallery.model.MediaItem2
import app.gallery.model.MediaPlaceholder
import app.gallery.model.MediaPosition
import app.gallery.model.MediaSelection
import app.gallery.model.MediaSize
import app.gallery.model.MenuEntry
import ui.holder.BaseMediaHolder
import ui.holder.ImageMediaHolder
import ui.holder.NativeAdHolder
import ui.holder.VideoMediaHolder

/**
 * holderListener supplies the thumbnail request and selection mode and is handed to every media
 * holder. differListener hears about each list change on both paths.
 */
abstract class MediaAdapter(
    private val inflater: LayoutInflater,
    private val differListener: AsyncListDiffer.ListListener<MediaObject>,
    private val holderListener: MediaHolderListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListPreloader.PreloadModelProvider<MediaObject>,
    RecyclerViewItemFactory.ViewHolderProvider {

    override fun getPreloadCount(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_VIDEO -> {
                R.layout.holder_media_item_video
            }

            VIEW_TYPE_IMAGE -> {
                R.layout.holder_media_item_image
            }

            VIEW_TYPE_IMAGE_SMALL_ICON -> {
                R.layout.holder_media_item_image_with_small_icon
            }

            VIEW_TYPE_VIDEO_SMALL_ICON -> {
                R.layout.holder_media_item_video_with_small_icon
            }

            VIEW_TYPE_NATIVE -> {
                R.layout.holder_native_item
            }

            else -> {
                -1
            }
        }
    }

    /**
     * Only MediaItem rows are preloaded, with the same request builder and thumbnailSize used for
     * both width and height. Other rows return null, and the preloader skips them.
     */
    override fun getPreloadRequestBuilder(item: MediaObject): RequestBuilder<*>? {
        if (item is MediaItem) {
            return requestBuilder.load(item.thumbnailSource).priority(Priority.NORMAL).override(thumbnailSize)
        }
        return null
    }

    override fun getPreloadViewType(position: Int): Int {
        return getItemViewType(position)
    }

    /**
     * Holds at most one item. The list is empty for an out-of-range position, so nothing is
     * preloaded for it.
     */
    override fun getPreloadItems(position: Int): MutableList<MediaObject> {
        return ArrayList<MediaObject>().also {
            getItemAt(position)?.let { item -> it.add(item) }
        }
    }

    /**
     * Matches on mediaId rather than equality, so a changed copy of the same media is still found.
     * The scan is linear and returns -1 when nothing matches.
     */
    fun indexOfMediaItem(mediaItem: MediaItem): Int {
        val size = getCurrentList().size
        for (index in 0 until size) {
            val item = getCurrentList()[index]
            if (item is MediaItem && mediaItem.mediaId == item.mediaId) {
                return index
            }
        }
        return -1
    }

    companion object {
        const val VIEW_TYPE_1 = 1
        const val VIEW_TYPE_2 = 2
        const val VIEW_TYPE_3 = 3
        /**
         * Types 4 to 8 are the only ones getItemViewType produces and this class builds holders
         * for. Any other type is left to itemFactory or to the empty placeholder.
         */
        const val VIEW_TYPE_NATIVE = 4
        const val VIEW_TYPE_VIDEO = 5
        const val VIEW_TYPE_IMAGE = 6
        const val VIEW_TYPE_IMAGE_SMALL_ICON = 7
        const val VIEW_TYPE_VIDEO_SMALL_ICON = 8
        const val VIEW_TYPE_19 = 19
    }

    /**
     * Non-null only between attach and detach; used to post decoration invalidation after a diff.
     */
    protected var recyclerView: RecyclerView? = null
    var itemFactory: RecyclerViewItemFactory? = null
    /**
     * Only the first entry is ever bound, so every ad slot shows the same ad.
     */
    private val extraItems: MutableList<AdsHolder> = ArrayList()

    /**
     * Evaluated during construction, so holderListener must already return a usable request here.
     */
    private val requestBuilder = this.holderListener.getThumbnailRequest()
    var thumbnailSize: Int = 0
    /**
     * Backing store used only on API 29; the differ holds the list everywhere else.
     */
    private val legacyList = ArrayList<MediaObject>()
    /**
     * Stays true until the first diff commits, so the initial list does not trigger a decoration
     * invalidation.
     */
    private var skipDiff = true
    /**
     * Must be declared after requestBuilder and the other fields and before init, because the
     * initializer block uses it.
     */
    private val differ: AsyncListDiffer<MediaObject> = this.createDiffer()

    init {
        // 29 is Q. On that level the differ never receives lists, and submitList calls
        // differListener itself.
        if (Build.VERSION.SDK_INT != 29) {
            differ.addListListener(differListener)
        }
    }

    fun setExtraItems(extras: List<AdsHolder>) {
        extraItems.clear()
        extraItems.addAll(extras)
    }

    fun getFirstExtraItem(): AdsHolder? {
        return extraItems.firstOrNull()
    }

    fun submitList(list: List<MediaObject>?) {
        // on API 29 the list is held here and the listener is notified directly
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // Copied before clearing because legacyList is the very object getCurrentList returns;
            // the copy keeps the old contents for the listener.
            val previous = ArrayList(getCurrentList())
            legacyList.clear()
            if (list != null) {
                legacyList.addAll(list)
            }
            // A full refresh without diffing, so rows on this path get no item animations.
            notifyDataSetChanged()
            // A null submission empties the list and is reported to the listener as an empty list,
            // never as null.
            @Suppress("NAME_SHADOWING")
            val list = list ?: emptyList()
            differListener.onCurrentListChanged(previous, list)
        } else {
            // Passing null clears the differ's list. The callback runs once the new list has been
            // committed and the adapter has been notified.
            differ.submitList(list) {
                if (skipDiff) {
                    skipDiff = false
                } else {
                    // Posted so that decorations recompute their offsets on a later frame, after
                    // RecyclerView has taken in the new positions.
                    recyclerView?.let { it.post { it.invalidateItemDecorations() } }
                }
            }
        }
    }

    /**
     * Treat the result as read-only. The differ's list rejects changes, and editing legacyList
     * directly skips every adapter notification.
     */
    fun getCurrentList(): MutableList<MediaObject> {
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            legacyList
        } else {
            differ.currentList
        }
    }

    override fun getItemCount(): Int {
        return getCurrentList().size
    }

    /**
     * Media rows use mediaId and groups use groupId. Other rows and out-of-range positions fall
     * back to super, which gives RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long {
        // getItemAt may return null, and a null item falls through to the else branch.
        with(getItemAt(position)) {
            return when(this) {
                is MediaItem -> {
                    mediaId.toLong()
                }
                is GroupItem -> {
                    groupId
                }
                else -> {
                    super.getItemId(position)
                }
            }
        }
    }

    /**
     * Selection mode chooses between the plain layout and the small-icon layout, so toggling it
     * changes a tile's type the next time it is rebound, for example after refreshAll.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position)
        return if (item is ImageItem) {
            // image item
            if (holderListener.isSelectionMode())
                VIEW_TYPE_IMAGE_SMALL_ICON
            else
                VIEW_TYPE_IMAGE
        } else if (item is VideoItem) {
            // video item
            if (holderListener.isSelectionMode())
                VIEW_TYPE_VIDEO_SMALL_ICON
            else
                VIEW_TYPE_VIDEO

        } else if (item is MediaPosition) {
            VIEW_TYPE_NATIVE
        } else {
            // super returns 0. No branch of createNewViewHolder handles 0, so unless itemFactory
            // does, the row gets the empty placeholder.
            super.getItemViewType(position)
        }
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // image item
            VIEW_TYPE_IMAGE -> createImageHolder(
                inflater.inflate(
                    R.layout.holder_media_item_image,
                    parent,
                    false
                )
            )
            // image item with small icon
            VIEW_TYPE_IMAGE_SMALL_ICON -> createImageHolder(
                inflater.inflate(
                    R.layout.holder_media_item_image_with_small_icon,
                    parent,
                    false
                )
            )
            VIEW_TYPE_NATIVE -> NativeAdHolder(inflater.inflate(R.layout.holder_native_item, parent, false))
            // video item
            VIEW_TYPE_VIDEO -> createVideoHolder(
                inflater.inflate(
                    R.layout.holder_media_item_video,
                    parent,
                    false
                )
            )
            // video item with small icon
            VIEW_TYPE_VIDEO_SMALL_ICON -> createVideoHolder(
                inflater.inflate(
                    R.layout.holder_media_item_video_with_small_icon,
                    parent,
                    false
                )
            )
            // other types get an empty placeholder holder
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Holder and item must match in kind. Any other pairing, a placeholder for example, is left
     * unbound, and an out-of-range position binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mediaObject = getItemAt(position)
        if (mediaObject != null) {
            if (holder is BaseMediaHolder && mediaObject is MediaItem) {
                holder.bind((mediaObject))
            } else if (holder is NativeAdHolder && mediaObject is MediaPosition) {
                // This passes null when setExtraItems has not supplied any ads.
                holder.bindAd(getFirstExtraItem())
            }
        }
    }

    /**
     * itemFactory gets the first chance at every view type; a null from it falls back to the
     * built-in layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val custom = itemFactory?.createViewHolder(parent, viewType)
        if (custom != null) {
            return custom
        }
        return createNewViewHolder(parent, viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    // creates the holder for image items
    fun createImageHolder(itemView: View): BaseMediaHolder {
        return ImageMediaHolder(itemView, holderListener)
    }

    // creates the holder for video items
    open fun createVideoHolder(itemView: View): BaseMediaHolder {
        return VideoMediaHolder(itemView, holderListener)
    }

    /**
     * Same type mapping as createNewViewHolder, but for a view the factory has already inflated;
     * unknown types return null.
     */
    override fun inflateViewHolder(itemView: View, viewType: Int): RecyclerView.ViewHolder? {
        return when (viewType) {
            // image item
            VIEW_TYPE_IMAGE -> createImageHolder(itemView)
            // image item with small icon
            VIEW_TYPE_IMAGE_SMALL_ICON -> createImageHolder(itemView)
            // video item
            VIEW_TYPE_VIDEO -> createVideoHolder(itemView)
            // video item with small icon
            VIEW_TYPE_VIDEO_SMALL_ICON -> createVideoHolder(itemView)
            VIEW_TYPE_NATIVE -> NativeAdHolder(itemView)
            // not handled here
            else -> null
        }
    }

    /**
     * Tile-like rows take one column, and everything else fills the whole row, including ad slots
     * and out-of-range positions. With spanCount 4, an image takes 1 span and a timeline header
     * takes 4.
     */
    fun createSpanSizeLookup(layoutManager: GridLayoutManager): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (val item = getItemAt(position)) {
                    is MediaItem2,
                    is MenuEntry,
                    is MediaSelection,
                    is MediaItem -> 1

                    else -> {
                        layoutManager.spanCount
                    }
                }
            }
        }
    }

    /**
     * Called from createDiffer during construction, before the instance is fully set up.
     */
    fun createDiffCallback(): DiffUtil.ItemCallback<MediaObject> {
        return ItemDiffCallback()
    }

    /**
     * The differ posts its updates directly to this adapter.
     */
    fun createDiffer(): AsyncListDiffer<MediaObject> {
        return AsyncListDiffer(this, createDiffCallback())
    }

    /**
     * Returns null instead of throwing. For a list of size 3, position 3 or -1 yields null.
     */
    fun getItemAt(position: Int): MediaObject? {
        return if (position in 0 until getCurrentList().size) {
            getCurrentList()[position]
        } else null
    }

    /**
     * Rebinds every row without structural changes, which also re-evaluates view types after a
     * change of selection mode.
     */
    fun refreshAll() {
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * areItemsTheSame decides whether a row keeps its identity, and areContentsTheSame decides
     * whether it is rebound. Two items of different classes are never the same.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<MediaObject>() {
        override fun areContentsTheSame(
                oldItem: MediaObject,
                newItem: MediaObject
        ): Boolean {
            return when {
                oldItem is MediaItem && newItem is MediaItem -> {
                    // Relies on MediaItem's equals; any difference it detects causes a rebind.
                    oldItem == newItem
                }
                oldItem is TimeLineGroupItem && newItem is TimeLineGroupItem -> {
                    // A timeline group changes only when its date or timeline type changes.
                    oldItem.date == newItem.date && oldItem.timeLineType == newItem.timeLineType
                }
                // Marker rows have no content to compare, so a kept marker is never rebound.
                // MediaPosition, MenuEntry and MediaItem2 fall to else and are always reported as
                // changed.
                oldItem is MediaSize && newItem is MediaSize -> {
                    true
                }
                oldItem is MediaSelection && newItem is MediaSelection -> {
                    true
                }
                oldItem is MediaPlaceholder && newItem is MediaPlaceholder -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        override fun areItemsTheSame(
                oldItem: MediaObject,
                newItem: MediaObject
        ): Boolean {
            return when {
                oldItem is MediaItem && newItem is MediaItem -> {
                    oldItem.mediaId == newItem.mediaId
                }
                oldItem is TimeLineGroupItem && newItem is TimeLineGroupItem -> {
                    // Group identity is decided entirely by TimeLineGroupItem.isSameGroup.
                    oldItem.isSameGroup(newItem)
                }
                oldItem is MediaSize && newItem is MediaSize -> {
                    // A size row is the same row when both of its dimensions match.
                    oldItem.width == newItem.width && oldItem.height == newItem.height
                }
                oldItem is MediaPosition && newItem is MediaPosition -> {
                    // An ad slot keeps its identity as long as its position field is unchanged.
                    oldItem.position == newItem.position
                }
                oldItem is MediaSelection && newItem is MediaSelection -> {
                    // Any two rows of this type and of those below count as the same row, so a
                    // list is expected to hold at most one of each for moves to diff correctly.
                    true
                }
                oldItem is MenuEntry && newItem is MenuEntry -> {
                    true
                }
                oldItem is MediaItem2 && newItem is MediaItem2 -> {
                    true
                }
                oldItem is MediaPlaceholder && newItem is MediaPlaceholder -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    }
}
