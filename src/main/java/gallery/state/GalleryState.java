package gallery.state;

import androidx.lifecycle.l0_2;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.List;

import yy.k_2;

/**
 * Global state shared through static observable holders.
 */
public final class GalleryState {
    /**
     * All state lives in static fields, so every instance and every getter shares the same
     * holders.
     */
    @k_2
    public static final GalleryState INSTANCE = new GalleryState(0);

    @k_2
    public static final l0_2<Integer> selectedCount = new l0_2<>(0);
    @k_2
    public static final l0_2<List<MediaItem>> mediaItems = new l0_2<>(0);
    @k_2
    public static final l0_2<List<MediaItem>> albumItems = new l0_2<>(0);
    @k_2
    public static final l0_2<Integer> scrollPosition = new l0_2<>(0);
    @k_2
    public static final l0_2<List<MediaItem>> selectedItems = new l0_2<>(0);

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
    @k_2
    public final l0_2<Integer> getSelectedCount() {
        return selectedCount;
    }

    /**
     * All of the {@link MediaItem}.
     *
     * @return All of the {@link MediaItem}.
     */
    @k_2
    public final l0_2<List<MediaItem>> getMediaItems() {
        return mediaItems;
    }

    /**
     * All of the Album.
     *
     * @return All of the Album.
     */
    @k_2
    public final l0_2<List<MediaItem>> getAlbumItems() {
        return albumItems;
    }

    /**
     * The scroll position.
     *
     * @return the scroll position.
     */
    @k_2
    public final l0_2<Integer> getScrollPosition() {
        return scrollPosition;
    }

    /**
     * The MediaItem which is selected .
     *
     * @return {@link MediaItem} which is selected .
     */
    @k_2
    public final l0_2<List<MediaItem>> getSelectedItems() {
        return selectedItems;
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public GalleryState(int i) {
    }
}
