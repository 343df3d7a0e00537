package gallery.state;

import androidx.lifecycle.MutableLiveData;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Global state shared through static observable holders.
 */
public final class GalleryState {
    /**
     * All state lives in static fields, so every instance and every getter shares the same
     * holders.
     */
    @NotNull
    public static final GalleryState INSTANCE = new GalleryState(0);

    @NotNull
    public static final MutableLiveData<Integer> selectedCount = new MutableLiveData<>();
    @NotNull
    public static final MutableLiveData<List<MediaItem>> mediaItems = new MutableLiveData<>();
    @NotNull
    public static final MutableLiveData<List<MediaItem>> albumItems = new MutableLiveData<>();
    @NotNull
    public static final MutableLiveData<Integer> scrollPosition = new MutableLiveData<>();
    @NotNull
    public static final MutableLiveData<List<MediaItem>> selectedItems = new MutableLiveData<>();

    /**
     * Constructing more instances creates no separate state; they all expose the same static
     * holders.
     */
    public GalleryState() {
    }

    /**
     * Count of the selected items.
     *
     * @return Count of the selected items.
     */
    @NotNull
    public final MutableLiveData<Integer> getSelectedCount() {
        return selectedCount;
    }

    /**
     * All of the {@link MediaItem}.
     *
     * @return All of the {@link MediaItem}.
     */
    @NotNull
    public final MutableLiveData<List<MediaItem>> getMediaItems() {
        return mediaItems;
    }

    /**
     * All of the Album.
     *
     * @return All of the Album.
     */
    @NotNull
    public final MutableLiveData<List<MediaItem>> getAlbumItems() {
        return albumItems;
    }

    /**
     * The scroll position.
     *
     * @return the scroll position.
     */
    @NotNull
    public final MutableLiveData<Integer> getScrollPosition() {
        return scrollPosition;
    }

    /**
     * The MediaItem which is selected .
     *
     * @return {@link MediaItem} which is selected .
     */
    @NotNull
    public final MutableLiveData<List<MediaItem>> getSelectedItems() {
        return selectedItems;
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public GalleryState(int i) {
    }
}
